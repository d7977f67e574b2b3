package dol.copypastephoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import unnamed.AppUtils;

/** Test helpers: the stand-in server, the launch as the manifest gives it, and waiting. */
public class Hosting {

	/** Starts the stand-in server and points the app's URLs at it. */
	public static StandInServer startServer() throws Exception {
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
		if (!Splash.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("launcher is " + intent.getComponent());
		}
		return Robolectric.buildActivity(Splash.class, intent).setup();
	}

	/** Runs the main looper, while background tasks go on, until done holds or 10 s pass. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			Thread.sleep(20);
		}
		return false;
	}
}
