/*
 * Converts ProviderUserInfo to and from the tagged parcel format, with id 1 for versionCode and 2
 * through 6 for federatedId, displayName, photoUrl, providerId and rawUserInfo. It is reached
 * through ProviderUserInfo.CREATOR, including when ProviderUserInfoListCreator writes and reads
 * its typed list of entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de)serializer for {@link ProviderUserInfo}.
 */
public class ProviderUserInfoCreator implements Parcelable.Creator<ProviderUserInfo> {

  /**
   * finishObjectHeader needs the position returned here to complete the header, so every field
   * write must sit between the two calls.
   */
  static void write(ProviderUserInfo value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeString(out, 2, value.getFederatedId(), false);
    SafeParcelWriter.writeString(out, 3, value.getDisplayName(), false);
    SafeParcelWriter.writeString(out, 4, value.getPhotoUrl(), false);
    SafeParcelWriter.writeString(out, 5, value.getProviderId(), false);
    SafeParcelWriter.writeString(out, 6, value.getRawUserInfo(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public ProviderUserInfo readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    String federatedId = null;
    String displayName = null;
    String photoUrl = null;
    String providerId = null;
    String rawUserInfo = null;

    // Walks the tagged fields up to the end read from the header. A missing field stays null and
    // versionCode stays 0, and unknown ids are skipped.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          federatedId = SafeParcelReader.createString(in, header);
          break;
        case 3:
          displayName = SafeParcelReader.createString(in, header);
          break;
        case 4:
          photoUrl = SafeParcelReader.createString(in, header);
          break;
        case 5:
          providerId = SafeParcelReader.createString(in, header);
          break;
        case 6:
          rawUserInfo = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // Overrunning the end would misalign any following entries in an enclosing list, so the read
    // fails here.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new ProviderUserInfo(
        versionCode,
        federatedId,
        displayName,
        photoUrl,
        providerId,
        rawUserInfo);
  }

  public ProviderUserInfo[] newArrayOf(int size) {
    return new ProviderUserInfo[size];
  }

  @Override
  public ProviderUserInfo createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public ProviderUserInfo[] newArray(int size) {
    return newArrayOf(size);
  }
}
