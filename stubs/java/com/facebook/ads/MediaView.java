// Stand-in for the ad network SDK's MediaView: shows the ad's media as a solid colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd ad) {
		setBackgroundColor(Color.rgb(3, 169, 244));
	}
}
