/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: there is no ad service here, so
 * initialization does nothing and every ad load ends with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
