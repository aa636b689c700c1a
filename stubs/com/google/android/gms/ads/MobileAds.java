/*
 * Ad stand-in for the ads SDK's entry point: there are no ads to initialise here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
