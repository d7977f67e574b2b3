// Stand-in for the safe-parcel base class: a Parcelable whose fields are written by its creator.
package unnamed;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
