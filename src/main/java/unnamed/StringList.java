/*
 * Wraps a list of strings as a parcelable object; CreateAuthUriResponse uses it for allProviders,
 * and StringListTypeAdapter maps it to JSON. The public constructors copy their input into a new
 * mutable ArrayList, while the package-private one used by StringListCreator keeps the list
 * read-only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringList extends AbstractSafeParcelable {

  @SerializedName("values")
  private List<String> values;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<StringList> CREATOR = new StringListCreator();

  public StringList() {
    this(null);
  }

  StringList(int versionCode,
             List<String> values) {
    this.versionCode = versionCode;
    if (values == null || values.isEmpty()) {
      this.values = Collections.emptyList();
    } else {
      this.values = Collections.unmodifiableList(values);
    }
  }

  public StringList(List<String> values) {
    versionCode = 1;
    this.values = new ArrayList<>();
    if (values != null && !values.isEmpty()) {
      this.values.addAll(values);
    }
  }

  public static StringList create() {
    return new StringList(null);
  }

  /**
   * A null argument gives an empty StringList; otherwise the values are copied, so later changes
   * to either list do not affect the other.
   */
  public static StringList copyOf(StringList value) {
    List<String> list = value != null ? value.getValues() : null;
    return new StringList(list);
  }

  public List<String> getValues() {
    return values;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    StringListCreator.write(this, out, flags);
  }
}
