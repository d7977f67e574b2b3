/*
 * Drives one Robolectric run of the real launch path with native graphics, so drawing the decor
 * view yields real pixels for the PNG. The server is stopped in the finally block even when a wait
 * or a cast throws. label reads a button's text from the first child of its LinearLayout.
 * iconsLoaded counts a cell as ready only once its icon drawable is a BitmapDrawable instead of
 * the placeholder.
 */
package dol.copypastephoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;
import unnamed.AdItem;

/**
 * The start: runs the stand-in server, launches Splash as the manifest starts it, runs the main
 * looper until the app list and its icons have loaded, prints what the home screen shows and
 * writes it to target/splash.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = Hosting.startServer();
		try {
			Splash splash = Hosting.launch().get();
			final GridView grid = (GridView) splash.findViewById(R.id.gridview1);
			// The wait needs an adapter, at least one item, laid-out child cells and a loaded icon
			// in each of those cells. Checking the children alone would pass before the icons
			// arrive. waitFor gives up after 10 s, and the run then goes on to print whatever is
			// shown.
			Hosting.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
					&& grid.getChildCount() > 0 && iconsLoaded(grid));

			System.out.println("Copy Paste Photo, home screen:");
			System.out.println("  buttons: " + label(splash, R.id.start) + " | " + label(splash, R.id.myalbum)
					+ " | " + label(splash, R.id.rate1) + " | "
					+ ((TextView) splash.findViewById(R.id.txtPrivacy)).getText());
			TextView adTitle = (TextView) splash.findViewById(R.id.native_ad_title);
			// When native_ad_title is absent from the layout, the line prints (none).
			System.out.println("  ad: " + (adTitle == null ? "(none)" : adTitle.getText()));
			StringBuilder apps = new StringBuilder();
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// Names are joined with ", " and no leading separator. For three apps A, B and C
				// this gives "A, B, C".
				apps.append(i == 0 ? "" : ", ").append(((AdItem) grid.getAdapter().getItem(i)).getAppName());
			}
			System.out.println("  apps (" + grid.getAdapter().getCount() + "): " + apps);
			// The count is of Splash.extraApps, the list the exit screen's grid reads first.
			System.out.println("  more apps on the exit screen: " + Splash.extraApps.size());

			View screen = splash.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size. A width or height of zero here
			// would make createBitmap throw.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  screenshot: target/splash.png");
		} finally {
			server.stop();
		}
	}

	private static String label(Splash splash, int id) {
		return ((TextView) ((LinearLayout) splash.findViewById(id)).getChildAt(0)).getText().toString();
	}

	private static boolean iconsLoaded(ViewGroup grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Only the cells currently attached as the grid's children are checked, not every
			// adapter item.
			ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.app_icon);
			if (!(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return false;
		}
		return true;
	}
}
