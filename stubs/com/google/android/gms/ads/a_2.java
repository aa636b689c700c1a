/*
 * Ad stand-in for the ad listener base.
 */
package com.google.android.gms.ads;

public class a_2 {

    public a_2() {
    }

    // onAdClosed
    public void a() {
    }
}
