/*
 * Lists the PNG files in the album folder on external storage, newest first by modification time,
 * in a grid that shows its empty view when there are none. Final_Activity also writes its saves
 * through albumFolder, so both screens use the same folder.
 */
package dol.copypastephoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My Album: the saved pictures, newest first.
 */
public class MyCreationActivity extends Activity {

	/** The album folder, where Final_Activity saves the pictures. */
	public static File albumFolder() {
		return new File(Environment.getExternalStorageDirectory(), "CopyPastePhoto");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_creation);

		// listFiles returns null when the folder does not exist or cannot be read, for instance
		// before the first save. That case becomes an empty list below.
		File[] found = albumFolder().listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".png");
			}
		});
		List<File> pictures = new ArrayList<File>(found == null ? Collections.<File>emptyList() : Arrays.asList(found));
		Collections.sort(pictures, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Comparing b before a gives descending order. A file modified at 2000 ms sorts
				// ahead of one modified at 1000 ms.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});

		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setEmptyView(findViewById(R.id.no_pictures));
		grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view can be cast back to ImageView because this adapter only creates
				// ImageViews. Each cell is a fixed 300-pixel-high row, and the file is decoded
				// again on every getView call; a file that fails to decode gives a null bitmap and
				// an empty cell.
				ImageView picture = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				picture.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
				picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
				picture.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
				return picture;
			}
		});
	}
}
