/*
 * Stand-in for the Google Mobile Ads SDK's ad listener: AdLoader reports its failures here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
