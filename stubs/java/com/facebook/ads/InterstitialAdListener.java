// Stand-in for the ad network SDK's InterstitialAdListener: the ad service is not rebuilt here.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
