/*
 * Holds the list of account users returned for an account-info lookup, and writes itself to a
 * Parcel through AccountInfoResponseCreator, which rebuilds it with the package-private
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents GetAccountInfo request's response.
 */
public class AccountInfoResponse extends AbstractSafeParcelable {

  private List<AccountUserInfo> users;
  @JsonExclude
  public final int versionCode;

  public static final Parcelable.Creator<AccountInfoResponse> CREATOR = new AccountInfoResponseCreator();

  public AccountInfoResponse() {
    versionCode = 1;
    users = new ArrayList<AccountUserInfo>();
  }

  /**
   * Used by the parcel reader: a null list becomes an empty list and any other list is wrapped
   * read-only, so getUsers on such an instance never returns null but rejects additions.
   */
  AccountInfoResponse(int versionCode,
                      List<AccountUserInfo> users) {
    this.versionCode = versionCode;
    this.users = users == null ? Collections.<AccountUserInfo>emptyList()
        : Collections.unmodifiableList(users);
  }

  public List<AccountUserInfo> getUsers() {
    return this.users;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    AccountInfoResponseCreator.write(this, out, flags);
  }
}
