/*
 * Converts CreateAuthUriResponse to and from the tagged parcel format, with ids 1 versionCode, 2
 * authUri, 3 registered, 4 providerId, 5 forExistingProvider and 6 allProviders as a nested
 * StringList. The two methods must agree on these ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de)serializer for {@link CreateAuthUriResponse}.
 */
public class CreateAuthUriResponseCreator implements Parcelable.Creator<CreateAuthUriResponse> {

  static void write(CreateAuthUriResponse value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeString(out, 2, value.getAuthUri(), false);
    SafeParcelWriter.writeBoolean(out, 3, value.isRegistered());
    SafeParcelWriter.writeString(out, 4, value.getProviderId(), false);
    SafeParcelWriter.writeBoolean(out, 5, value.isForExistingProvider());
    SafeParcelWriter.writeParcelable(out, 6, value.getAllProviders(), flags, false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  /**
   * These defaults stand for absent fields. For example, a parcel carrying only field 1 gives null
   * strings and both flags false, and the constructor replaces the null provider list with an
   * empty one.
   */
  public CreateAuthUriResponse readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    StringList allProviders = null;
    String authUri = null;
    String providerId = null;
    boolean registered = false;
    boolean forExistingProvider = false;

    // Each pass reads one header, which carries the field id, and dispatches on that id; unknown
    // ids are skipped whole, so fields added by a newer writer do not derail the walk.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          authUri = SafeParcelReader.createString(in, header);
          break;
        case 3:
          registered = SafeParcelReader.readBoolean(in, header);
          break;
        case 4:
          providerId = SafeParcelReader.createString(in, header);
          break;
        case 5:
          forExistingProvider = SafeParcelReader.readBoolean(in, header);
          break;
        case 6:
          allProviders = SafeParcelReader.createParcelable(in, header, StringList.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // A position past the end taken from the object header means the data overran the object, so
    // the read fails rather than returning a partial response.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new CreateAuthUriResponse(
        versionCode,
        authUri,
        registered,
        providerId,
        forExistingProvider,
        allProviders);
  }

  public CreateAuthUriResponse[] newArrayOf(int size) {
    return new CreateAuthUriResponse[size];
  }

  @Override
  public CreateAuthUriResponse createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public CreateAuthUriResponse[] newArray(int size) {
    return newArrayOf(size);
  }
}
