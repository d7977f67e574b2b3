/*
 * Runs Splash and Exit against the server that Hosting starts before each test and checks the app
 * grid. An online start fills it with ten apps and saves that list and the two extra apps. An
 * offline start shows the saved list, or no adapter when nothing is saved. A click opens an app's
 * link only while online. After a connectivity broadcast the list is fetched four seconds later. A
 * server that is down or returns no JSON leaves an empty adapter. The exit screen shows and opens
 * the extra apps, falling back to the saved copy.
 */
package dol.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdItem;

public class AppGridTest extends Hosting {

	private static GridView grid(Splash splash) {
		return (GridView) splash.findViewById(R.id.gridview1);
	}

	/** Launches Splash and waits until its grid shows the ten apps of the first page. */
	private Splash launchLoaded() throws Exception {
		Splash splash = launch().get();
		// assertTrue turns a 10-second timeout in waitFor into a test failure instead of returning
		// a half-loaded screen.
		assertTrue(waitFor(() -> grid(splash).getAdapter() != null && grid(splash).getAdapter().getCount() == 10));
		return splash;
	}

	@Test
	public void onlineStartFillsTheGridAndSavesBothLists() throws Exception {
		Splash splash = launchLoaded();
		assertEquals(2, Splash.extraApps.size());
		// The saved lists follow the in-memory ones: ten apps under appListKey, and two under
		// gridListKey, the key Exit reads.
		assertEquals(10, Splash.loadAppList(splash, Splash.appListKey).size());
		assertEquals(2, Splash.loadAppList(splash, Splash.gridListKey).size());

		GridView grid = grid(splash);
		// The first cell's icon must be a BitmapDrawable, that is, fetched by the adapter's loader
		// and no longer the placeholder, before its name is compared with the adapter's first
		// item.
		assertTrue(waitFor(() -> grid.getChildCount() > 0
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.app_icon)).getDrawable() instanceof BitmapDrawable));
		AdItem first = (AdItem) grid.getAdapter().getItem(0);
		assertEquals(first.getAppName(), ((TextView) grid.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
	}

	@Test
	public void offlineStartShowsTheSavedListOrNothing() throws Exception {
		setOnline(false);
		// With no network and nothing saved yet, Splash sets no adapter at all, so getAdapter
		// returns null rather than an empty adapter.
		assertNull(grid(launch().get()).getAdapter());

		setOnline(true);
		launchLoaded();
		// Clearing the in-memory list after an online load makes the offline launch rebuild the
		// grid from the saved copy.
		Splash.appList.clear();
		setOnline(false);
		ListAdapter saved = grid(launch().get()).getAdapter();
		assertEquals(10, saved.getCount());
	}

	@Test
	public void itemClickOpensTheAppLinkOnline() throws Exception {
		Splash splash = launchLoaded();
		// Drops the activities started during launch, so getNextStartedActivity returns the one
		// started by the click.
		shadowOf(splash).clearNextStartedActivities();
		// performItemClick with a null view calls the grid's listener for position 3 directly,
		// with no touch needed.
		grid(splash).performItemClick(null, 3, 3);
		Intent open = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Splash.appList.get(3).getAppLink(), open.getDataString());

		setOnline(false);
		grid(splash).performItemClick(null, 3, 3);
		assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
		// Offline, the click only shows a toast and starts nothing.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void networkBackFetchesTheListFourSecondsLater() throws Exception {
		setOnline(false);
		Splash splash = launch().get();
		// On a phone without mobile data, wifi going off is no crash.
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
		// Broadcasts are delivered only when the main looper is idled, which is why each send is
		// followed by idleMainLooper.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.wifi.WIFI_STATE_CHANGED"));
		ShadowLooper.idleMainLooper();
		setOnline(true);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		ShadowLooper.idleMainLooper();
		// Right after the connectivity broadcast the grid still has no adapter, because the fetch
		// is due four seconds later. Advancing the looper clock by 4 s releases it, and waitFor
		// then lets the background fetch finish.
		assertNull(grid(splash).getAdapter());
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(waitFor(() -> Splash.appList.size() == 10 && grid(splash).getAdapter().getCount() == 10));
	}

	@Test
	public void serverDownOrNoJsonLeavesTheGridEmpty() throws Exception {
		// Points the list URL at an HTML page, so the request succeeds but the body is not JSON.
		unnamed.AppUtils.appListUrl = server.url("/privacy.html");
		Splash noJson = launch().get();
		assertTrue(waitFor(() -> grid(noJson).getAdapter() != null));
		// settle drains pending AsyncTasks, so a late result cannot change the count after the
		// assertion.
		settle();
		assertEquals(0, grid(noJson).getAdapter().getCount());

		// With the server stopped, the fetch cannot connect and the grid again gets an empty
		// adapter. A new server is started at the end because Hosting's @After stops whatever the
		// server field holds.
		server.stop();
		Splash down = launch().get();
		assertTrue(waitFor(() -> grid(down).getAdapter() != null));
		settle();
		assertEquals(0, grid(down).getAdapter().getCount());
		server = startServer();
	}

	@Test
	public void exitShowsTheExtraAppsAndClosesOrReturns() throws Exception {
		Splash splash = launchLoaded();
		// Back on Splash starts Exit instead of finishing.
		splash.onBackPressed();
		Intent exitIntent = shadowOf(splash).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());

		// Exit is built from the captured intent, because Robolectric only records started
		// activities and does not launch them.
		Exit exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		GridView grid = (GridView) exit.findViewById(R.id.exit_grid);
		// AdItem does not override equals, so this compares references. It shows that the grid
		// holds the very objects in Splash.extraApps.
		assertEquals(Splash.extraApps.get(0), grid.getAdapter().getItem(0));
		grid.performItemClick(null, 1, 1);
		assertEquals(Splash.extraApps.get(1).getAppLink(), shadowOf(exit).getNextStartedActivity().getDataString());
		exit.findViewById(R.id.yes).performClick();
		assertTrue(exit.isFinishing());

		// Without the extra apps in memory, the list saved under gridListKey is shown.
		Splash.extraApps.clear();
		exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		// The two apps come from the copy saved under gridListKey during the online launch.
		assertEquals(2, ((GridView) exit.findViewById(R.id.exit_grid)).getAdapter().getCount());
		setOnline(false);
		((GridView) exit.findViewById(R.id.exit_grid)).performItemClick(null, 0, 0);
		// Offline, a click on the fallback list shows a toast instead of starting an activity.
		assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
		exit.findViewById(R.id.no).performClick();
		assertTrue(exit.isFinishing());
	}
}
