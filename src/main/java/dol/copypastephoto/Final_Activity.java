package dol.copypastephoto;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;
import unnamed.DrawView;

/**
 * Shows the cropped photo, lets the user cut a piece out of it in cropDialog, move it, and save
 * the result to My Album.
 */
public class Final_Activity extends Activity {
	/** Holds the photo as its background and the cut-outs as its children. */
	public static LinearLayout upperLayout;
	/** Shows a DrawView over the photo, where the user draws round the piece to cut out. */
	public static Dialog cropDialog;

	/**
	 * AppUtils.bitmap must be set before this starts, because the background, the layout size and
	 * the DrawView all read it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		upperLayout = (LinearLayout) findViewById(R.id.upperLayout);
		upperLayout.setBackground(new BitmapDrawable(getResources(), AppUtils.bitmap));
		// The photo's own size, as DrawView shows it, so that a cut-out lies where it was drawn.
		upperLayout.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.bitmap.getWidth(), AppUtils.bitmap.getHeight()));

		// The dialog opens at once, full screen over this layout, so drawing the outline comes
		// before the editor.
		cropDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		cropDialog.setContentView(new DrawView(this, AppUtils.bitmap));
		cropDialog.show();

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * Draws the layout, the photo and its cut-outs, at its laid-out size into a new PNG in the
	 * album folder.
	 */
	private void save() {
		Bitmap picture = Bitmap.createBitmap(upperLayout.getWidth(), upperLayout.getHeight(),
				Bitmap.Config.ARGB_8888);
		upperLayout.draw(new Canvas(picture));
		File folder = MyCreationActivity.albumFolder();
		folder.mkdirs();
		// The millisecond time keeps file names apart, so a new save does not replace an earlier
		// one. MyCreationActivity lists only names ending in .png.
		File file = new File(folder, "photo_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			Toast.makeText(this, "Saved to My Album", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
		}
	}
}
