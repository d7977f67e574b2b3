/*
 * Holds the result of an auth-URI creation call: the URI, a registered flag, a provider id, an
 * existing-provider flag and the list of all providers. Gson maps the JSON keys named in
 * @SerializedName, and CreateAuthUriResponseCreator carries it through parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents CreateAuthUri request's response.
 */
public class CreateAuthUriResponse extends AbstractSafeParcelable {

  @SerializedName("authUri")
  private String authUri;

  @SerializedName("registered")
  private boolean registered;

  @SerializedName("providerId")
  private String providerId;

  @SerializedName("forExistingProvider")
  private boolean forExistingProvider;

  @SerializedName("allProviders")
  private StringList allProviders;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<CreateAuthUriResponse> CREATOR = new CreateAuthUriResponseCreator();

  public CreateAuthUriResponse() {
    versionCode = 1;
    allProviders = StringList.create();
  }

  /**
   * Parcel-read constructor. allProviders is never left null: a null argument yields
   * StringList.create(), and otherwise copyOf builds a new StringList with a mutable copy of the
   * values, so the stored object is never the one passed in.
   */
  CreateAuthUriResponse(
      int versionCode,
      String authUri,
      boolean registered,
      String providerId,
      boolean forExistingProvider,
      StringList allProviders) {
    this.versionCode = versionCode;
    this.authUri = authUri;
    this.registered = registered;
    this.providerId = providerId;
    this.forExistingProvider = forExistingProvider;
    this.allProviders = allProviders == null ? StringList.create() : StringList.copyOf(allProviders);
  }

  public StringList getAllProviders() {
    return allProviders;
  }

  public String getAuthUri() {
    return authUri;
  }

  public boolean isRegistered() {
    return registered;
  }

  public String getProviderId() {
    return providerId;
  }

  public boolean isForExistingProvider() {
    return forExistingProvider;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    CreateAuthUriResponseCreator.write(this, out, flags);
  }
}
