// Stand-in for the Google Mobile Ads SDK (no ad server exists here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

public class AdError {
}
