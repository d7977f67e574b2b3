/*
 * Converts ProviderUserInfoList to and from the tagged parcel format: field 1 is versionCode and
 * field 2 the typed list, whose entries are written and recreated through
 * ProviderUserInfo.CREATOR. AccountUserInfoCreator nests this object as its field 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Creator (de)serializer for {@link ProviderUserInfoList}.
 */
public class ProviderUserInfoListCreator implements Parcelable.Creator<ProviderUserInfoList> {

  static void write(ProviderUserInfoList value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeTypedList(out, 2, value.getProviderUserInfo(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public ProviderUserInfoList readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    ArrayList<ProviderUserInfo> providerUserInfo = null;

    // Absent or unknown fields do not stop the walk; if field 2 is missing, the list stays null
    // and the constructor turns it into an empty list.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          providerUserInfo = SafeParcelReader.createTypedList(in, header, ProviderUserInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // An overrun means the nested list consumed bytes beyond its own object, which would corrupt
    // the enclosing user's remaining fields, so reading fails.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new ProviderUserInfoList(versionCode, providerUserInfo);
  }

  public ProviderUserInfoList[] newArrayOf(int size) {
    return new ProviderUserInfoList[size];
  }

  @Override
  public ProviderUserInfoList createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public ProviderUserInfoList[] newArray(int size) {
    return newArrayOf(size);
  }
}
