/*
 * Ad stand-in for an ad request.
 */
package com.google.android.gms.ads;

public class d_2 {
}
