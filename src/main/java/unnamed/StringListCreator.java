/*
 * Converts StringList to and from the tagged parcel format, with field 1 for versionCode and field
 * 2 for the string list. It rebuilds through the package-private constructor, so a StringList read
 * from a parcel holds a read-only list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StringListCreator implements Parcelable.Creator<StringList> {

  static void write(StringList value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeStringList(out, 2, value.getValues(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public StringList readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    ArrayList<String> values = null;

    // Reads fields until the header's end and skips unknown ids; a missing field 2 leaves values
    // null, which the constructor turns into an empty list.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          values = SafeParcelReader.createStringList(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // A position past the end means an overrun, so the read fails instead of returning a value.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new StringList(versionCode, values);
  }

  public StringList[] newArrayOf(int size) {
    return new StringList[size];
  }

  @Override
  public StringList createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public StringList[] newArray(int size) {
    return newArrayOf(size);
  }
}
