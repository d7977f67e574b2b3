// Stand-in for the safe-parcel writer, in a field format of its own: each field is its int id,
// the int byte length of its value, then the value; an object is a field with id OBJECT_HEADER
// whose value holds the object's fields. A null value with writeNull false writes no field.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
  static final int OBJECT_HEADER = 0x4f45;

  private static int beginField(Parcel out, int id) {
    // The library's writer sets the id's high 16 bits before a size int, and packs small sizes
    // such as an int's 4 into the header itself; this stub always writes the bare id and then a
    // size int.
    out.writeInt(id);
    out.writeInt(0);
    return out.dataPosition();
  }

  private static void finishField(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }

  private static boolean writeNullField(Parcel out, int id, Object value, boolean writeNull) {
    if (value == null && writeNull) {
      finishField(out, beginField(out, id));
    }
    return value == null;
  }

  public static int beginObjectHeader(Parcel out) {
    return beginField(out, OBJECT_HEADER);
  }

  public static void finishObjectHeader(Parcel out, int start) {
    finishField(out, start);
  }

  public static void writeInt(Parcel out, int id, int value) {
    int start = beginField(out, id);
    out.writeInt(value);
    finishField(out, start);
  }

  public static void writeBoolean(Parcel out, int id, boolean value) {
    writeInt(out, id, value ? 1 : 0);
  }

  public static void writeLongObject(Parcel out, int id, Long value, boolean writeNull) {
    if (writeNullField(out, id, value, writeNull)) return;
    int start = beginField(out, id);
    out.writeLong(value);
    finishField(out, start);
  }

  public static void writeString(Parcel out, int id, String value, boolean writeNull) {
    if (writeNullField(out, id, value, writeNull)) return;
    int start = beginField(out, id);
    out.writeString(value);
    finishField(out, start);
  }

  public static void writeStringList(Parcel out, int id, List<String> values, boolean writeNull) {
    if (writeNullField(out, id, values, writeNull)) return;
    int start = beginField(out, id);
    out.writeStringList(values);
    finishField(out, start);
  }

  public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
    if (writeNullField(out, id, value, writeNull)) return;
    int start = beginField(out, id);
    value.writeToParcel(out, flags);
    finishField(out, start);
  }

  public static <T extends Parcelable> void writeTypedList(Parcel out, int id, List<T> values, boolean writeNull) {
    if (writeNullField(out, id, values, writeNull)) return;
    int start = beginField(out, id);
    out.writeInt(values.size());
    for (T value : values) {
      out.writeInt(value == null ? 0 : 1);
      if (value != null) value.writeToParcel(out, 0);
    }
    finishField(out, start);
  }
}
