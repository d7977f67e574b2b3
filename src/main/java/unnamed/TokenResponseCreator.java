/*
 * Converts TokenResponse to and from the tagged parcel format, with ids 1 versionCode, 2
 * refreshToken, 3 accessToken, 4 expiresIn, 5 tokenType and 6 issuedAt. write and readFromParcel
 * must keep these ids in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de)serializer for {@link TokenResponse}.
 */
public class TokenResponseCreator implements Parcelable.Creator<TokenResponse> {

  static void write(TokenResponse value, Parcel out, int flags) {
    int dataPosition = SafeParcelWriter.beginObjectHeader(out);

    SafeParcelWriter.writeInt(out, 1, value.versionCode);
    SafeParcelWriter.writeString(out, 2, value.getRefreshToken(), false);
    SafeParcelWriter.writeString(out, 3, value.getAccessToken(), false);
    // The getter turns a null expiresIn into 0, so field 4 is written as 0 and read back as a Long
    // of 0, not null; a round trip loses the difference between absent and zero.
    SafeParcelWriter.writeLongObject(out, 4, value.getExpiresIn(), false);
    SafeParcelWriter.writeString(out, 5, value.getTokenType(), false);
    SafeParcelWriter.writeLongObject(out, 6, value.getIssuedAt(), false);

    SafeParcelWriter.finishObjectHeader(out, dataPosition);
  }

  public TokenResponse readFromParcel(Parcel in) {
    int dataPosition = SafeParcelReader.validateObjectHeader(in);
    int versionCode = 0;
    Long issuedAt = null;
    Long expiresIn = null;
    String refreshToken = null;
    String accessToken = null;
    String tokenType = null;

    // Unknown ids are skipped and absent fields keep the defaults below; for example, a parcel
    // without field 6 gives a TokenResponse whose issuedAt is null.
    while (in.dataPosition() < dataPosition) {
      int header = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(header);
      switch (field) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          refreshToken = SafeParcelReader.createString(in, header);
          break;
        case 3:
          accessToken = SafeParcelReader.createString(in, header);
          break;
        case 4:
          expiresIn = SafeParcelReader.readLongObject(in, header);
          break;
        case 5:
          tokenType = SafeParcelReader.createString(in, header);
          break;
        case 6:
          issuedAt = SafeParcelReader.readLongObject(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    // A position past the end means a field was read beyond the object, and the read fails rather
    // than returning a token response with misread values.
    if (in.dataPosition() != dataPosition) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + dataPosition, in);
    }

    return new TokenResponse(
        versionCode,
        refreshToken,
        accessToken,
        expiresIn,
        tokenType,
        issuedAt);
  }

  public TokenResponse[] newArrayOf(int size) {
    return new TokenResponse[size];
  }

  @Override
  public TokenResponse createFromParcel(Parcel in) {
    return readFromParcel(in);
  }

  @Override
  public TokenResponse[] newArray(int size) {
    return newArrayOf(size);
  }
}
