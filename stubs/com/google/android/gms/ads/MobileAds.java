// Stand-in for the Google Mobile Ads SDK (no ad server exists here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to start: no ad server is reached. */
    public static void initialize(Context context) {
    }
}
