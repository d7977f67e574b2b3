/*
 * Lets Gson read and write a StringList as a bare JSON array of strings: ["a","b"] maps to a
 * StringList with two entries and back, and JSON null maps to a null reference. setGson must be
 * called before either method, since both fetch the String adapter from that Gson.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Type adapter that reads and writes a {@link StringList} as a JSON array of strings.
 */
public class StringListTypeAdapter extends TypeAdapter<StringList> {
  private Gson gson;

  @Override
  public StringList read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    } else {
      // A new StringList holds a mutable ArrayList, which the loop below appends to; a list
      // rebuilt from a parcel would reject these additions.
      StringList stringList = new StringList();
      TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
      in.beginArray();
      while (in.hasNext()) {
        String value = stringAdapter.read(in);
        stringList.getValues().add(value);
      }
      in.endArray();

      return stringList;
    }
  }

  public void setGson(Gson gson) {
    this.gson = Preconditions.checkNotNull(gson);
  }

  @Override
  public void write(JsonWriter out, StringList value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
      out.beginArray();
      List<String> values = value.getValues();
      int ix = 0;
      for (int length = values != null ? values.size() : 0; ix < length; ix++) {
        String stringVal = values.get(ix);
        stringAdapter.write(out, stringVal);
      }
      out.endArray();
    }
  }
}
