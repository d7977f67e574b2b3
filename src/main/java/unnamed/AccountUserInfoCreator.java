/*
 * Converts AccountUserInfo to and from the tagged parcel format: 1 versionCode, 2 localId, 3
 * email, 4 emailVerified, 5 displayName, 6 photoUrl, 7 the nested provider list and 8
 * passwordHash. write and readFromParcel must keep these ids in step, and renumbering breaks the
 * reading of parcels written with the old ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de)serializer for {@link AccountUserInfo}.
 */
public class AccountUserInfoCreator implements Parcelable.Creator<AccountUserInfo> {

  static void write(AccountUserInfo value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeString(out, 2, value.getLocalId(), false);
    SafeParcelWriter.writeString(out, 3, value.getEmail(), false);
    SafeParcelWriter.writeBoolean(out, 4, value.isEmailVerified());
    SafeParcelWriter.writeString(out, 5, value.getDisplayName(), false);
    SafeParcelWriter.writeString(out, 6, value.getPhotoUrl(), false);
    // The provider list goes out as a nested object, and ProviderUserInfoListCreator opens and
    // closes its own header inside this one.
    SafeParcelWriter.writeParcelable(out, 7, value.getProviderUserInfo(), flags, false);
    SafeParcelWriter.writeString(out, 8, value.getPasswordHash(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  /**
   * Absent fields keep the defaults set below. For example, a parcel carrying only field 1 yields
   * null strings, emailVerified false and, through the constructor, an empty provider list.
   */
  public AccountUserInfo readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    String localId = null;
    String email = null;
    String displayName = null;
    String photoUrl = null;
    String passwordHash = null;
    ProviderUserInfoList providerUserInfo = null;
    boolean emailVerified = false;
    int versionCode = 0;

    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          localId = SafeParcelReader.createString(in, header);
          break;
        case 3:
          email = SafeParcelReader.createString(in, header);
          break;
        case 4:
          emailVerified = SafeParcelReader.readBoolean(in, header);
          break;
        case 5:
          displayName = SafeParcelReader.createString(in, header);
          break;
        case 6:
          photoUrl = SafeParcelReader.createString(in, header);
          break;
        case 7:
          providerUserInfo = SafeParcelReader.createParcelable(in, header, ProviderUserInfoList.CREATOR);
          break;
        case 8:
          passwordHash = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // The loop stops once the position reaches or passes the end, so any inequality means the last
    // field overran the object, and the read fails rather than returning a partly read user.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new AccountUserInfo(
        versionCode,
        localId,
        email,
        emailVerified,
        displayName,
        photoUrl,
        providerUserInfo,
        passwordHash);
  }

  public AccountUserInfo[] newArrayOf(int size) {
    return new AccountUserInfo[size];
  }

  @Override
  public AccountUserInfo createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public AccountUserInfo[] newArray(int size) {
    return newArrayOf(size);
  }
}
