/*
 * Holds one linked identity provider's data for a user: federated id, display name, photo URL,
 * provider id and raw user info, all as plain strings. Gson maps them from JSON and
 * ProviderUserInfoCreator carries them through parcels. There are getters only, so values come
 * from Gson or from the package-private constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents IdP data contained in GetAccountInfo response.
 */
public class ProviderUserInfo extends AbstractSafeParcelable {

  @SerializedName("federatedId")
  private String federatedId;

  @SerializedName("displayName")
  private String displayName;

  @SerializedName("photoUrl")
  private String photoUrl;

  @SerializedName("providerId")
  private String providerId;

  @SerializedName("rawUserInfo")
  private String rawUserInfo;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new ProviderUserInfoCreator();

  public ProviderUserInfo() {
    versionCode = 1;
  }

  /**
   * Stores every argument as given, nulls included; unlike the list-holding classes, no field gets
   * a default here.
   */
  ProviderUserInfo(int versionCode,
                   String federatedId,
                   String displayName,
                   String photoUrl,
                   String providerId,
                   String rawUserInfo) {
    this.versionCode = versionCode;
    this.federatedId = federatedId;
    this.displayName = displayName;
    this.photoUrl = photoUrl;
    this.providerId = providerId;
    this.rawUserInfo = rawUserInfo;
  }

  public String getFederatedId() {
    return federatedId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getProviderId() {
    return providerId;
  }

  public String getRawUserInfo() {
    return rawUserInfo;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    ProviderUserInfoCreator.write(this, out, flags);
  }
}
