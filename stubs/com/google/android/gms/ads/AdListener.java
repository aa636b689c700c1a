/*
 * Ad stand-in for the ad listener base.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
