/*
 * Carries the email, new email and request type of an email action request. Gson reads and writes
 * the fields under the JSON keys named in @SerializedName, and EmailActionRequestCreator handles
 * parcel transport.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The request of email action request.
 */
public class EmailActionRequest extends AbstractSafeParcelable {

  @SerializedName("email")
  private String email;

  @SerializedName("newEmail")
  private String newEmail;

  @SerializedName("requestType")
  private String requestType;

  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<EmailActionRequest> CREATOR = new EmailActionRequestCreator();

  /**
   * Leaves all three strings null; there are no setters, so they are filled only by Gson or by the
   * package-private constructor.
   */
  public EmailActionRequest() {
    versionCode = 1;
  }

  EmailActionRequest(int versionCode,
                     String email,
                     String newEmail,
                     String requestType) {
    this.versionCode = versionCode;
    this.email = email;
    this.newEmail = newEmail;
    this.requestType = requestType;
  }

  public String getEmail() {
    return email;
  }

  public String getNewEmail() {
    return newEmail;
  }

  public String getRequestType() {
    return requestType;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    EmailActionRequestCreator.write(this, out, flags);
  }
}
