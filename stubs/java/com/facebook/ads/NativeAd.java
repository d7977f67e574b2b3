// Stand-in for the ad network SDK's NativeAd: no network; loadAd reports onAdLoaded on the main
// thread, the texts are plain stand-in words, and a registered view's click reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
	public enum MediaCacheFlag { ALL }

	/** The stand-in's icon: a solid colour. */
	public static class Image {
		final int color;

		Image(int color) {
			this.color = color;
		}
	}

	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(MediaCacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdLoaded(NativeAd.this);
			}
		});
	}

	/**
	 * These are fixed words here; the SDK returns the loaded ad's own title, body and call to
	 * action.
	 */
	public String getAdTitle() {
		return "Sample Ad";
	}

	public String getAdBody() {
		return "Stand-in ad text";
	}

	public String getAdCallToAction() {
		return "Learn More";
	}

	public Image getAdIcon() {
		return new Image(Color.rgb(255, 152, 0));
	}

	public static void downloadAndDisplayImage(Image image, ImageView view) {
		view.setImageDrawable(new android.graphics.drawable.ColorDrawable(image.color));
	}

	public void registerViewForInteraction(View container, List<View> clickableViews) {
		for (View view : clickableViews) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onAdClicked(NativeAd.this);
				}
			});
		}
	}
}
