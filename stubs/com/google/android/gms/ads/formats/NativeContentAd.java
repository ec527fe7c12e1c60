/*
 * Stand-in for the Google Mobile Ads SDK's content native ad: no ad server fills one here.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
