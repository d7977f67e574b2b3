/*
 * Runs the start screen of a photo app: it loads a native ad, asks for camera and storage
 * permissions, and wires buttons to pick a photo, open MyCreationActivity, rate the app or open
 * the privacy policy. A picked image is copied into tempPhotoFile, cropped by CropImage, then
 * decoded into AppUtils.bitmap before Final_Activity starts. A grid shows a promoted app list that
 * AppListLoader fetches as JSON; the list lives in the static appList and extraApps and is cached
 * as Gson JSON in the default SharedPreferences, so an offline start can show the cached copy.
 * NetworkReceiver and scheduleRetry fetch again when a connection appears, gated by listLoaded,
 * while syncGmFlag uploads the app name once, tracked by a "gm" preference.
 */
package dol.copypastephoto;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import unnamed.AdItem;
import unnamed.AppGridAdapter;
import unnamed.AppUtils;
import unnamed.JsonFetcher;
import unnamed.NameUploadTask;

public class Splash extends Activity implements InterstitialAdListener {

	/**
	 * Decoded from tempPhotoFile after a crop succeeds and also published through AppUtils.bitmap.
	 */
	Bitmap capturedBitmap;
	/**
	 * Holds the whole photo flow: the picked image is copied here, the path is passed to
	 * CropImage, and the cropped result is decoded from here; onCreate puts it on external storage
	 * when mounted, otherwise in the private files dir.
	 */
	File tempPhotoFile;
	private AppGridAdapter  adapter;
	private LinearLayout rateLayout;
	private TextView privacyText;
	LinearLayout myAlbumLayout;
	LinearLayout startLayout;

	private TwoWayGridView gridView;
	private InterstitialAd interstitialAd;
	private NativeAd nativeAd;
	private LinearLayout nativeAdView;
	private static LinearLayout nativeAdContainer;

	/**
	 * Static, so it outlives a recreated activity; initialize only fetches when it is empty, and
	 * it holds the items whose index is below firstPageSize.
	 */
	public static ArrayList<AdItem> appList = new ArrayList<AdItem>();
	public static ArrayList<AdItem> extraApps = new ArrayList<AdItem>();

	/**
	 * Field names parseApps reads from the fetched JSON.
	 */
	static String jsonArrayKey = "data";
	static String appNameKey = "app_name";
	static String appLinkKey = "app_link";
	static String appIconKey = "app_icon";
	static String accountLinkKey = "account_link";
	/**
	 * Preference keys holding the Gson JSON of appList and extraApps.
	 */
	public static String appListKey = "applistmain";
	public static String gridListKey = "appgridmain";

	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;

	/**
	 * gmValue is "" when unset, "0" while the name upload is pending and "1" once the upload task
	 * has been started.
	 */
	String gmValue, appName;
	BroadcastReceiver networkReceiver;
	boolean listLoading = false;
	/**
	 * Set by parseApps on a non-null response; scheduleRetry fetches only while it is false, and
	 * NetworkReceiver clears it when the device comes online.
	 */
	boolean listLoaded = false;
	int launchCount = 0;
	int retryCount = 0;
	/**
	 * Items at index 0 to firstPageSize - 1 go into appList, the rest into extraApps.
	 */
	final int firstPageSize = 10;
	final int maxPageSize = 20;

	/**
	 * Returns null when the key has never been saved, because Gson returns null for a null JSON
	 * string; callers check for that.
	 */
	public static ArrayList<AdItem> loadAppList(Context context, String key) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = mPrefs.getString(key, null);
		// The anonymous TypeToken subclass keeps the element type AdItem at runtime, so Gson
		// builds AdItem objects rather than generic maps.
		return gson.fromJson(json, new TypeToken<ArrayList<AdItem>>() {
		}.getType());
	}

	/**
	 * Needs setContentView first, since initGridView looks up the grid; then it picks one of three
	 * paths: empty list and online fetches, empty and offline shows the cache, non-empty
	 * redisplays the static list.
	 */
	private void initialize () {
		listLoading = true;
		initGridView();
		//load Apps
		if (appList.size() == 0) {
			if (AppUtils.isOnline(this)) {
				new AppListLoader(AppUtils.appListUrl, this).execute(new String[0]);
			} else {
				// Leaves the flag false so a later scheduleRetry, once online, will fetch.
				listLoaded = false;
				if (loadAppList(this, appListKey) != null) {
					System.out.println("DD-" + loadAppList(this, appListKey));
					// Shows the cached items without copying them into appList, so appList stays
					// empty and a later retry still fetches.
					showSavedList(this);
				}
			}
		} else {
			//Show app list
			showAppList(this);
		}

		networkReceiver = new NetworkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered each time initialize runs; onDestroy unregisters it.
		registerReceiver(networkReceiver, filter);
		syncGmFlag();
	}

	// ---------------------------------------------------------------------------------------------
	// NETWORK RECEIVER
	// ---------------------------------------------------------------------------------------------
	public class NetworkReceiver extends BroadcastReceiver {
		/**
		 * True only until the first broadcast, which sets listLoading.
		 */
		boolean firstEvent = true;
		@Override
		public void onReceive(final Context context, Intent intent) {
			Log.d("Network Available ", "Flag No 11");
			if (firstEvent) {
				firstEvent = false;
				listLoading = true;
				Log.d("Network Available ", "Flag No 22");
			}
			// A retry is scheduled only when Wi-Fi or mobile reports available and
			// AppUtils.isOnline also agrees.
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// getNetworkInfo returns null for a network type the device lacks.
			if ( (wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable()) ) {
				Log.d("Network Available ", "Flag No 1");
				if (AppUtils.isOnline(Splash.this)) {
					Log.d("Network Available ", "Flag No 2");
					scheduleRetry(context);
					listLoading = false;
					// The flags are cleared after posting, but the retry runs 4000 ms later on the
					// same main thread, so it sees listLoaded false; if appList already has items
					// it only redisplays them.
					listLoaded = false;
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
	 * caller owns closing them.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Example: on first launch "gm" is missing, reads as "", and is stored as "0"; if online the
	 * name upload starts and "1" is stored, and if offline it stays "0" so a later online launch
	 * uploads it.
	 */
	private void syncGmFlag() {
		// Read the stored gm flag
		prefs = getSharedPreferences(AppUtils.prefsName, MODE_PRIVATE);
		gmValue = prefs.getString("gm", "");
		//-----------------------------------------------------------
		// 1st launch - default gm value '0' added
		if (launchCount == 0 && gmValue.equals("")) {
			// insert name upload guard
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("gm", "0");
			editor.commit();
			// Re-read so gmValue matches the stored "0" for the check below.
			gmValue = prefs.getString("gm", "");
		}
		//-----------------------------------------------------------
		// Connection is available
		if (AppUtils.isOnline(this)) {
			try {
				// GM guard check
				if (gmValue.equals("0")) {
					// Upload app name
					appName = getResources().getString(R.string.app_name);
					new NameUploadTask(this).execute(appName);
					// set gm=1 so the name is uploaded only once
					prefsEditor = prefs.edit();
					prefsEditor.putString("gm", "1");
					prefsEditor.commit();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Clicking a grid cell opens the link of the appList item at that position with ACTION_VIEW;
	 * any exception, such as no handler for the URI, is swallowed.
	 */
	private void initGridView() {
		gridView = (TwoWayGridView) findViewById(R.id.gridview1);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (AppUtils.isOnline(Splash.this)) {
					try {
						Uri uri = Uri.parse(appList.get(position).getAppLink().toString());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(goToMarket);
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(Splash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void requestPermissions(){
		// Request code 1 is matched in onRequestPermissionsResult, and the results come back in
		// this same order: camera, read, write.
		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,
				android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0) {
					// Indices follow the order used in requestPermissions; "Permission Granted"
					// shows only when all three were granted.
					boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
					boolean writeAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
					if (cameraAccepted && readAccepted && writeAccepted){
						Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		}
	}

	/**
	 * Loading is asynchronous; on success the placeholder native_ad_container1 is hidden and the
	 * ad layout is built inside native_ad_container, while on error nothing changes, so the
	 * placeholder stays.
	 */
	private void loadNativeAd() {
		nativeAd = new NativeAd(this, AppUtils.nativeAdId);
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {

			}
			@Override
			public void onAdLoaded(Ad ad) {
				findViewById(R.id.native_ad_container1).setVisibility(View.GONE);
				nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
				LayoutInflater inflater = LayoutInflater.from(Splash.this);
				// With attachToRoot true, inflate returns the root, so nativeAdView is
				// nativeAdContainer itself and the lookups below search inside it.
				nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeAdContainer, true);

				ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
				TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdBody.setText(nativeAd.getAdBody());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

				NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
				nativeAdMedia.setNativeAd(nativeAd);

				// Looked up through the activity's whole view tree, so it may sit in the inflated
				// ad layout or in the splash layout.
				LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(Splash.this, nativeAd, true);
				adChoicesContainer.addView(adChoicesView);

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				// Only the title and call-to-action button are registered as clickable parts of
				// the ad.
				nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
			}
			@Override
			public void onAdClicked(Ad ad) {

			}


		});
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	/**
	 * Stops at the first permission not granted and returns false.
	 */
	public boolean hasPermissions(){
		int res = 0;
		//string array of permissions,
		String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		for (String perms : permissions){
			res = ContextCompat.checkSelfPermission(getApplicationContext(), perms);
			if (!(res == PackageManager.PERMISSION_GRANTED)){
				return false;
			}
		}
		return true;
	}

	/**
	 * The layout must be set before loadNativeAd and initialize, which look up its views; missing
	 * permissions are requested, but setup continues without waiting for the answer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		loadNativeAd();
		if (!hasPermissions()) {
			requestPermissions();
		}

		initialize();

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		startLayout = (LinearLayout) findViewById(R.id.start);
		myAlbumLayout = (LinearLayout) findViewById(R.id.myalbum);
		rateLayout = (LinearLayout) findViewById(R.id.rate1);

		privacyText = (TextView) findViewById(R.id.txtPrivacy);
		// ORing in the underline flag keeps the text's other paint flags.
		privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (AppUtils.isOnline(Splash.this)) {
					try {
						Uri uri = Uri.parse(AppUtils.privacyPolicyUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// The inner catch shows a toast when no app can open the URL; the outer
						// catch swallows anything else.
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
				}
			}
		});

		startLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.onStartClick(Splash.this);
				Intent photoPicker = new Intent(Intent.ACTION_PICK);
				photoPicker.setType("image/*");
				// Request code 10 is handled in onActivityResult, which copies the picked image
				// and starts the crop.
				startActivityForResult(photoPicker, 10);
			}
		});

		myAlbumLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent obj = new Intent(getApplicationContext(),
						MyCreationActivity.class);
				AppUtils.onAlbumClick(Splash.this);
				startActivity(obj);
			}
		});

		rateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Same pattern as the privacy link: open AppUtils.rateUrl when online, toast
				// otherwise.
				if (AppUtils.isOnline(Splash.this)) {
					try {
						Uri uri = Uri.parse(AppUtils.rateUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in initialize.
		unregisterReceiver(networkReceiver);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity is not finished here; Exit is opened with
		// FLAG_ACTIVITY_CLEAR_TOP instead.
		Intent exit = new Intent(Splash.this,Exit.class);
		exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(exit);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// Code 10 is the gallery pick and code 20 is the crop; any failure while copying the
		// picked image silently ends the flow.
		switch (requestCode) {
			case 10:
				if (resultCode == RESULT_OK) {
					try {
						final Uri imageUri = imageReturnedIntent.getData();
						// The try-with-resources closes both streams before startCrop, so the crop
						// screen reads a fully written file.
						try (InputStream is = getContentResolver().openInputStream(imageUri);
								FileOutputStream fos = new FileOutputStream(tempPhotoFile)) {
							copyStream(is, fos);
						}

						startCrop();
					} catch (Exception e) {
					}
				}
				break;

			case 20:
				if (resultCode == RESULT_OK) {

					Intent i = new Intent(Splash.this, Final_Activity.class);

					// Continues only when the crop result carries "image-path"; the bitmap is
					// decoded from tempPhotoFile, the same path sent to CropImage.
					if (imageReturnedIntent.getStringExtra("image-path") != null) {

						capturedBitmap = BitmapFactory
								.decodeFile(tempPhotoFile.getPath());
						// Final_Activity gets the image through the static AppUtils.bitmap rather
						// than as an intent extra.
						AppUtils.bitmap = capturedBitmap;
						startActivity(i);
					}

				}
				break;

		}

	}

	/**
	 * Sends tempPhotoFile to CropImage with scaling on and a 3:4 aspect ratio; the result returns
	 * under request code 20.
	 */
	private void startCrop() {
		Intent intent = new Intent(Splash.this, CropImage.class);
		intent.putExtra("image-path", tempPhotoFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, 20);
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

		// Shows the interstitial as soon as it reports loaded, guarded against a null field.
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();

		}

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}


	// ---------------------------------------------------------------------------------------------
	// LOAD APPs LIST TASK
	// ---------------------------------------------------------------------------------------------
	class AppListLoader extends AsyncTask {
		/**
		 * The URL actually fetched; fetchJson ignores its varargs and reads this field.
		 */
		String url;
		/**
		 * Used to save the parsed lists and to build the grid adapter.
		 */
		Context c;
		JSONArray jsonItems = new JSONArray();
		AppListLoader(String url, Context c) {
			this.url = url;
			this.c = c;
		}
		protected JSONObject fetchJson(String... url) {
			return new JsonFetcher().getJson(this.url);
		}

		// Expects {"data":[{"app_name", "app_link", "account_link", "app_icon"}, ...]}
		protected void parseApps(JSONObject o) {

			// A null response, a failed fetch, skips parsing and leaves listLoaded unchanged, yet
			// the grid is still refreshed with appList, which onPreExecute emptied.
			if (o != null) {
				AdItem item;
				// Set before parsing, so a JSONException part way through still counts as loaded
				// and keeps the items parsed so far.
				listLoaded =true;

				try {
					jsonItems = o.getJSONArray(jsonArrayKey);
					for (int i = 0; i < jsonItems.length(); i++) {
						item = new AdItem();
						JSONObject jsonItem = jsonItems.getJSONObject(i);
						// getString throws JSONException if any of the four keys is missing, which
						// ends the loop.
						String appName = jsonItem.getString(appNameKey);
						String appLink = jsonItem.getString(appLinkKey);
						String accountLink = jsonItem.getString(accountLinkKey);
						String appIcon = jsonItem.getString(appIconKey);
						// Fill the app item
						item.setAppName(appName);
						item.setAppLink(appLink);
						item.setAccountLink(accountLink);
						item.setAppIcon(appIcon);

						// Example with 15 items: indices 0 to 9 go to appList, 10 to 14 to
						// extraApps; each add reshuffles and saves the whole list, so the last
						// save holds the full shuffled set.
						if (i < firstPageSize) {
							appList.add(item);
							Collections.shuffle(appList);
							saveAppList(c, appList, appListKey);
						} else if (i > (firstPageSize - 1)) {
							extraApps.add(item);
							Collections.shuffle(extraApps);
							saveAppList(c, extraApps, gridListKey);
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			} // json != null

			// onPostExecute runs on the main thread, so the grid can be updated here.
			showAppList(c);

		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears the static lists so a repeated fetch does not append duplicates.
			appList.clear();
			extraApps.clear();
		}
		@Override
		protected Object doInBackground(Object[] objects) {
			return fetchJson((String[]) objects);
		}
		@Override
		protected void onPostExecute(Object o) {
			parseApps((JSONObject) o);


		}
	}

	/**
	 * Builds a new adapter each call over the static appList.
	 */
	void showAppList(Context c) {
		adapter = new AppGridAdapter(c, appList);
		gridView.setAdapter(adapter);
	}

	/**
	 * Serializes the list with Gson and commits synchronously under the given key in the default
	 * preferences.
	 */
	void saveAppList(Context context, ArrayList<AdItem> itemList, String key) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = mPrefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(itemList);
		ed.putString(key, json);
		ed.commit();

	}
	void showSavedList(Context c) {
		// Shows the cached appListKey data only; appList itself is not filled.
		AppGridAdapter savedAdapter = new AppGridAdapter(c, loadAppList(this, appListKey));
		gridView.setAdapter(savedAdapter);
	}

	/**
	 * The Handler is bound to the calling thread's looper, the main thread here, and the check
	 * runs 4000 ms later, so state changed in the meantime decides whether it fetches, redisplays
	 * or does nothing.
	 */
	public void scheduleRetry(final Context c) {
		System.out.println("DD-okok");
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			public void run() {

				if (!listLoaded && AppUtils.isOnline(Splash.this)) {
					try {
						if (appList.size() == 0) {
							new AppListLoader(AppUtils.appListUrl, c).execute(new String[0]);
						} else {
							//Show app list
							showAppList(c);
						}
					} catch (Exception e) {

					}
				}
			}
		};
		handler.postDelayed(runnable, 4000);
	}

	}
