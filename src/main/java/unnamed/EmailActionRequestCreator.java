/*
 * Converts EmailActionRequest to and from the tagged parcel format, with ids 1 versionCode, 2
 * email, 3 newEmail and 4 requestType. write frames the fields with an object header, and
 * readFromParcel reads them back up to the header's end before calling the package-private
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de)serializer for {@link EmailActionRequest}.
 */
public class EmailActionRequestCreator implements Parcelable.Creator<EmailActionRequest> {

  static void write(EmailActionRequest value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeString(out, 2, value.getEmail(), false);
    SafeParcelWriter.writeString(out, 3, value.getNewEmail(), false);
    SafeParcelWriter.writeString(out, 4, value.getRequestType(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public EmailActionRequest readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    String email = null;
    String newEmail = null;
    String requestType = null;

    // Fields are matched by id, not by position, so their order in the parcel does not matter. A
    // repeated id overwrites the earlier value, and an unknown id is skipped.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          email = SafeParcelReader.createString(in, header);
          break;
        case 3:
          newEmail = SafeParcelReader.createString(in, header);
          break;
        case 4:
          requestType = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // A position past the end means a field was read beyond the object's bounds; throwing here
    // keeps a damaged parcel from producing a request.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new EmailActionRequest(
        versionCode,
        email,
        newEmail,
        requestType);
  }

  public EmailActionRequest[] newArrayOf(int size) {
    return new EmailActionRequest[size];
  }

  @Override
  public EmailActionRequest createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public EmailActionRequest[] newArray(int size) {
    return newArrayOf(size);
  }
}
