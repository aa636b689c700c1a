/*
 * Ad stand-in for the ad request builder.
 */
package com.google.android.gms.ads;

public class f {

    // addTestDevice
    public f b(String deviceId) {
        return this;
    }

    // build
    public d_2 a() {
        return new d_2();
    }
}
