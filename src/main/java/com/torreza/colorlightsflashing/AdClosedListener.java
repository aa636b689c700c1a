package com.torreza.colorlightsflashing;

/**
 * Holds the activity so a() can request the next interstitial through it.
 */
class AdClosedListener extends com.google.android.gms.ads.a_2{
    final MainActivity activity;
    AdClosedListener(MainActivity activity){
        super();
        this.activity=activity;
    }

    // reloads the interstitial ad
    @Override
    public void a() {
        activity.loadInterstitialAd();
    }
}
