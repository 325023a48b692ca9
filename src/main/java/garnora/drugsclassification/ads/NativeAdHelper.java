/*
 * Requests one native ad for the given unit id and, on success, stores it in Constents.nativeAd,
 * replacing any earlier ad; a failed request writes nothing, so the previous value stays.
 */
package garnora.drugsclassification.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHelper {
    public static void loadNativeAd(Context context ,String nativeAdId) {



        new AdLoader.Builder(context, nativeAdId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAds) {
                        Constents.nativeAd = nativeAds;

                    }
                })



                .build().loadAd(new AdRequest.Builder().build());
    }



}
