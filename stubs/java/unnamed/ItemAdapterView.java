// Stand-in for the two-way grid library's adapter view type: only its item click listener.
package unnamed;

import android.view.View;
import android.widget.Adapter;

public interface ItemAdapterView<T extends Adapter> {
	interface OnItemClickListener {
		void onItemClick(ItemAdapterView<?> parent, View view, int position, long id);
	}
}
