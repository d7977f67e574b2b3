// Stand-in for the two-way grid library's grid: a plain GridView.
package dol.copypastephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TwoWayGridView extends GridView {
	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
