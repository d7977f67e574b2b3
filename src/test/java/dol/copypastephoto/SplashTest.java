/*
 * Checks Splash's home screen under Robolectric with the server from Hosting. It covers the button
 * labels, the underlined privacy link, the grid, the permission request and its result toasts, and
 * the filled native ad views. It also covers the link intents with their failure toasts, and where
 * Start and My Album lead.
 */
package dol.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

public class SplashTest extends Hosting {

	private static String label(Splash splash, int id) {
		View button = splash.findViewById(id);
		// isShown is false for a view that is gone or has a hidden ancestor, so each label check
		// also proves that the button is visible.
		assertTrue(button.isShown());
		// The button must be a LinearLayout whose first child is the label's TextView; any other
		// layout throws ClassCastException here.
		return ((TextView) ((LinearLayout) button).getChildAt(0)).getText().toString();
	}

	@Test
	public void launchShowsHomeAndAsksForPermissions() {
		Splash splash = launch().get();
		assertEquals("Start", label(splash, R.id.start));
		assertEquals("My Album", label(splash, R.id.myalbum));
		assertEquals("Rate", label(splash, R.id.rate1));
		TextView privacy = (TextView) splash.findViewById(R.id.txtPrivacy);
		// Tests the underline bit in the paint flags, not the text itself.
		assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		assertTrue(splash.findViewById(R.id.gridview1).isShown());

		// A launch without granted permissions asks for all three in one request.
		assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
		int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
		// Calls the result callback directly with request code 1. The second call shows that a
		// single denied entry among three is enough for the denied toast.
		splash.onRequestPermissionsResult(1, new String[3], new int[] {ok, ok, ok});
		assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
		splash.onRequestPermissionsResult(1, new String[3], new int[] {ok, ok, no});
		assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void grantedPermissionsAreNotAskedAgain() {
		// With all three permissions granted beforehand, launch requests nothing, so the last
		// requested permission is null.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertEquals(null, shadowOf(launch().get()).getLastRequestedPermission());
	}

	@Test
	public void nativeAdFillsItsContainer() {
		Splash splash = launch().get();
		// Idling the main looper lets the callbacks posted during launch run before the views are
		// read.
		ShadowLooper.idleMainLooper();
		// The title is shown while native_ad_container1 is gone, so the title cannot sit inside
		// that container.
		assertEquals(View.GONE, splash.findViewById(R.id.native_ad_container1).getVisibility());
		TextView title = (TextView) splash.findViewById(R.id.native_ad_title);
		assertTrue(title.isShown());
		assertFalse(title.getText().toString().isEmpty());
		assertFalse(((TextView) splash.findViewById(R.id.native_ad_body)).getText().toString().isEmpty());
		assertFalse(((TextView) splash.findViewById(R.id.native_ad_call_to_action)).getText().toString().isEmpty());
		// Exactly one view has been added to ad_choices_container.
		assertEquals(1, ((LinearLayout) splash.findViewById(R.id.ad_choices_container)).getChildCount());
		assertTrue(title.hasOnClickListeners());
		assertTrue(splash.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
		// The title and the call-to-action have click listeners while the body has none, which
		// pins down which views are registered for clicks.
		assertFalse(splash.findViewById(R.id.native_ad_body).hasOnClickListeners());
	}

	@Test
	public void privacyAndRateOpenTheirLinks() {
		Splash splash = launch().get();
		shadowOf(splash).clearNextStartedActivities();
		splash.findViewById(R.id.txtPrivacy).performClick();
		Intent privacy = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(AppUtils.privacyPolicyUrl, privacy.getDataString());
		splash.findViewById(R.id.rate1).performClick();
		assertEquals("market://details?id=dol.copypastephoto", shadowOf(splash).getNextStartedActivity().getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent,
		// which is how the market-link failure toast is reached.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.findViewById(R.id.rate1).performClick();
		// The expected text, with its leading space, must match the toast exactly.
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		setOnline(false);
		splash.findViewById(R.id.txtPrivacy).performClick();
		assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
		// Offline, the privacy link only shows a toast and starts no activity.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void startPicksAPhotoAndAlbumOpensMyAlbum() {
		Splash splash = launch().get();
		splash.findViewById(R.id.start).performClick();
		Intent pick = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Start asks for a pick of any image type.
		assertEquals("image/*", pick.getType());
		splash.findViewById(R.id.myalbum).performClick();
		assertEquals(MyCreationActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
