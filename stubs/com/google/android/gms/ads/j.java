/*
 * Ad stand-in for the interstitial: a load makes it ready at once, and showing it closes it at
 * once, which tells its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    private a_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
    }

    // setAdListener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // loadAd
    public void a(d_2 request) {
        loaded = true;
    }

    // isLoaded
    public boolean a() {
        return loaded;
    }

    // show
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
