package com.torreza.colorlightsflashing;

import com.google.android.gms.ads.AdListener;

/**
 * Holds the activity so onAdClosed() can request the next interstitial through it.
 */
class AdClosedListener extends AdListener{
    final MainActivity activity;
    AdClosedListener(MainActivity activity){
        super();
        this.activity=activity;
    }

    // reloads the interstitial ad
    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
