// Stand-in for the Google Mobile Ads SDK (no ad server exists here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

/** What a load that delivered no ad reports. */
public class LoadAdError extends AdError {
}
