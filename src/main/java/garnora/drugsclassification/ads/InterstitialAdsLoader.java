/*
 * Loads a Google Mobile Ads interstitial and leaves the result in the shared static
 * Constents.orignalInterstitialAd, where later code reads it.
 */
package garnora.drugsclassification.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsLoader {
    /**
     * Starts an asynchronous load; a loaded ad is kept in Constents.orignalInterstitialAd.
     */
    public static void loadInterstitialAd(Context context, String adUnitId) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Constents.orignalInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load clears any ad left from an earlier load, so readers find
                        // null rather than that older ad.
                        Constents.orignalInterstitialAd = null;
                    }
                });
    }
}
