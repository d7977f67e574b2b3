/*
 * Converts AccountInfoResponse to and from the tagged parcel format, with field 1 holding
 * versionCode and field 2 the typed user list. write frames the fields with an object header;
 * readFromParcel walks the fields up to the header's end and passes them to the package-private
 * constructor, so both methods must agree on the ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Creator (de)serializer for {@link AccountInfoResponse}.
 */
public class AccountInfoResponseCreator implements Parcelable.Creator<AccountInfoResponse> {

  static void write(AccountInfoResponse value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeTypedList(out, 2, value.getUsers(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public AccountInfoResponse readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    ArrayList<AccountUserInfo> users = null;

    // Fields may arrive in any order and unknown ids are skipped, so extra fields from a newer
    // writer are tolerated; a missing field keeps its default here, versionCode 0 and users null.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          users = SafeParcelReader.createTypedList(in, header, AccountUserInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new AccountInfoResponse(versionCode, users);
  }

  public AccountInfoResponse[] newArrayOf(int size) {
    return new AccountInfoResponse[size];
  }

  @Override
  public AccountInfoResponse createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public AccountInfoResponse[] newArray(int size) {
    return newArrayOf(size);
  }
}
