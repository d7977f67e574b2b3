/*
 * Wraps a list of ProviderUserInfo entries so it can travel as one parcelable object through
 * ProviderUserInfoListCreator. Lists from the public constructor, create or copyOf are mutable
 * ArrayLists; those from the parcel-read constructor are read-only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProviderUserInfoList extends AbstractSafeParcelable {

  private List<ProviderUserInfo> providerUserInfo;

  public final int versionCode;

  public static final Parcelable.Creator<ProviderUserInfoList> CREATOR = new ProviderUserInfoListCreator();

  public ProviderUserInfoList() {
    versionCode = 1;
    providerUserInfo = new ArrayList<ProviderUserInfo>();
  }

  /**
   * Null and empty inputs both become the shared empty list; either way the resulting list rejects
   * additions.
   */
  ProviderUserInfoList(int versionCode,
                       List<ProviderUserInfo> providerUserInfo) {
    this.versionCode = versionCode;
    if (providerUserInfo == null || providerUserInfo.isEmpty()) {
      this.providerUserInfo = Collections.emptyList();
    } else {
      this.providerUserInfo = Collections.unmodifiableList(providerUserInfo);
    }
  }

  public static ProviderUserInfoList create() {
    return new ProviderUserInfoList();
  }

  /**
   * Shallow copy: the new list is a fresh mutable ArrayList but holds the same ProviderUserInfo
   * objects.
   */
  public static ProviderUserInfoList copyOf(ProviderUserInfoList value) {
    List<ProviderUserInfo> list = value.getProviderUserInfo();
    ProviderUserInfoList copy = new ProviderUserInfoList();
    if (list != null) {
      copy.getProviderUserInfo().addAll(list);
    }
    return copy;
  }

  public List<ProviderUserInfo> getProviderUserInfo() {
    return providerUserInfo;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    ProviderUserInfoListCreator.write(this, out, flags);
  }
}
