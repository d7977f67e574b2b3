package dol.copypastephoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;
import unnamed.AppUtils;

/** Base of the tests that run the app: the stand-in server, the launch and waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class Hosting {
	protected StandInServer server;

	@Before
	public void startHosting() throws Exception {
		// These lists are static and would otherwise keep an earlier test's apps.
		Splash.appList.clear();
		Splash.extraApps.clear();
		server = startServer();
	}

	@After
	public void stopHosting() throws Exception {
		// Pending tasks finish while the server still answers.
		settle();
		server.stop();
	}

	/** Starts the stand-in server and points the app's URLs at it. */
	public static StandInServer startServer() throws Exception {
		// Files are served from stubs/server/www, relative to the working directory.
		StandInServer server = new StandInServer(new File("stubs/server/www"));
		AppUtils.appListUrl = server.url("/apps.json");
		AppUtils.UPLOAD_NAME_URL = server.url("/upload_name");
		AppUtils.privacyPolicyUrl = server.url("/privacy.html");
		return server;
	}

	/** Launches the manifest's launcher activity, which must be Splash. */
	public static ActivityController<Splash> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails loudly if the manifest's launcher is no longer Splash.
		if (!Splash.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("launcher is " + intent.getComponent());
		}
		// setup runs create, start and resume, so Splash is on screen when returned.
		return Robolectric.buildActivity(Splash.class, intent).setup();
	}

	/** Runs the main looper, while background tasks go on, until done holds or 10 s pass. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling runs results posted from background threads, such as onPostExecute. The 20 ms
			// sleep gives those threads time, for about 500 rounds in all.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** Lets the queued AsyncTasks finish and deliver their results. */
	public static void settle() throws Exception {
		// Three rounds, because results delivered in one round may queue more tasks, such as icon
		// loads.
		for (int i = 0; i < 3; i++) {
			FutureTask<Void> done = new FutureTask<Void>(() -> null);
			// SERIAL_EXECUTOR runs one task at a time in order, and AsyncTask.execute queues
			// there. Once this empty task has run, every task queued before it has run too.
			AsyncTask.SERIAL_EXECUTOR.execute(done);
			// Throws TimeoutException if the queue has not drained within 10 s.
			done.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Online is a phone on a connected wifi; offline has no active network. */
	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(online ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, online);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// Offline means no active network, which is what AppUtils.isOnline checks.
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
	}
}
