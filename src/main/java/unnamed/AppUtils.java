package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Settings and helpers shared by the screens.
 */
public class AppUtils {
	/** The photo handed from the crop to Final_Activity. */
	public static Bitmap bitmap;

	public static String prefsName = "copypastephoto";
	public static String nativeAdId = "copypastephoto_native";
	public static String interstitialAdId = "copypastephoto_interstitial";
	public static String rateUrl = "market://details?id=dol.copypastephoto";

	// The app's server; the start and the tests point these at the stand-in server's port.
	public static String appListUrl = "http://localhost:8080/apps.json";
	/**
	 * The URLs are not final because Hosting.startServer points them at the server it runs.
	 */
	public static String UPLOAD_NAME_URL = "http://localhost:8080/upload_name";
	public static String privacyPolicyUrl = "http://localhost:8080/privacy.html";

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network getActiveNetworkInfo returns null. A network that is still
		// connecting also counts as offline.
		return info != null && info.isConnected();
	}

	public static void onStartClick(Activity activity) {
		showInterstitial(activity);
	}

	public static void onAlbumClick(Activity activity) {
		showInterstitial(activity);
	}

	/** Loads an interstitial and shows it once loaded. */
	private static void showInterstitial(Activity activity) {
		// Each call makes a new ad. It is shown only once loaded, and on an error nothing is
		// shown.
		final InterstitialAd interstitialAd = new InterstitialAd(activity, interstitialAdId);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();
			}

			public void onError(Ad ad, AdError error) {
			}

			public void onAdClicked(Ad ad) {
			}

			public void onInterstitialDisplayed(Ad ad) {
			}

			public void onInterstitialDismissed(Ad ad) {
			}
		});
		interstitialAd.loadAd();
	}
}
