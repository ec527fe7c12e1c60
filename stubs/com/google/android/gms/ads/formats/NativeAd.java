/*
 * Stand-in for the Google Mobile Ads SDK's native ad: no ad server fills one here.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
