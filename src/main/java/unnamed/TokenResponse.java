/*
 * Holds the tokens, token type and lifetime from a token request. Gson maps them from the
 * snake_case keys named in @SerializedName, and TokenResponseCreator carries them through parcels.
 * Both numeric fields are boxed Longs and may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a token request's response.
 */
public class TokenResponse extends AbstractSafeParcelable {

  @SerializedName("refresh_token")
  private String refreshToken;

  @SerializedName("access_token")
  private String accessToken;

  @SerializedName("expires_in")
  private Long expiresIn;

  @SerializedName("token_type")
  private String tokenType;

  @SerializedName("issued_at")
  private Long issuedAt;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<TokenResponse> CREATOR = new TokenResponseCreator();

  public TokenResponse() {
    versionCode = 1;
    // issuedAt starts as the construction time in epoch milliseconds; Gson overwrites it only when
    // the JSON carries issued_at.
    issuedAt = System.currentTimeMillis();
  }

  TokenResponse(
      int versionCode,
      String refreshToken,
      String accessToken,
      Long expiresIn,
      String tokenType,
      Long issuedAt) {
    this.versionCode = versionCode;
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
    this.expiresIn = expiresIn;
    this.tokenType = tokenType;
    this.issuedAt = issuedAt;
  }

  /**
   * A missing expires_in reads as 0 rather than null.
   */
  public long getExpiresIn() {
    return expiresIn == null ? 0 : expiresIn;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public long getIssuedAt() {
    return issuedAt;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getTokenType() {
    return tokenType;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    TokenResponseCreator.write(this, out, flags);
  }
}
