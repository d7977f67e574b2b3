/*
 * Holds one account user's id, email, verification flag, profile and linked-provider data. Gson
 * fills the private fields from the JSON keys named in @SerializedName, and AccountUserInfoCreator
 * writes it to a parcel and rebuilds it. An instance from the public constructor starts with an
 * empty, mutable provider list; one rebuilt from a parcel gets a fresh copy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents GetAccountInfo request's response user objects.
 */
public class AccountUserInfo extends AbstractSafeParcelable {


  @SerializedName("localId")
  private String localId;

  @SerializedName("email")
  private String email;

  @SerializedName("emailVerified")
  private boolean emailVerified;

  @SerializedName("displayName")
  private String displayName;

  @SerializedName("photoUrl")
  private String photoUrl;

  @SerializedName("providerUserInfo")
  private ProviderUserInfoList providerUserInfo;

  @SerializedName("passwordHash")
  private String passwordHash;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<AccountUserInfo> CREATOR = new AccountUserInfoCreator();

  public AccountUserInfo() {
    versionCode = 1;
    providerUserInfo = new ProviderUserInfoList();
  }

  /**
   * Called by the parcel reader. A null provider list becomes an empty one; otherwise copyOf
   * builds a new mutable list holding the same entries, so a read-only list read from the parcel
   * still ends up mutable here.
   */
  AccountUserInfo(int versionCode,
                  String localId,
                  String email,
                  boolean isEmailVerified,
                  String displayName,
                  String photoUrl,
                  ProviderUserInfoList providerUserInfo,
                  String passwordHash) {
    this.versionCode = versionCode;
    this.localId = localId;
    this.email = email;
    this.emailVerified = isEmailVerified;
    this.displayName = displayName;
    this.photoUrl = photoUrl;
    this.providerUserInfo = providerUserInfo == null ? ProviderUserInfoList.create() :
        ProviderUserInfoList.copyOf(providerUserInfo);
    this.passwordHash = passwordHash;
  }

  /**
   * Returns the held object itself, so changes made through it are seen by this user.
   */
  public ProviderUserInfoList getProviderUserInfo() {
    return providerUserInfo;
  }

  public String getEmail() {
    return email;
  }

  public boolean isEmailVerified() {
    return emailVerified;
  }

  public String getLocalId() {
    return localId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getPasswordHash() {
    return passwordHash;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    AccountUserInfoCreator.write(this, out, flags);
  }
}
