/*
 * Holds app-wide mutable state as static fields that any class can read and write. The two list
 * adapters use the ad fields below to space interstitials between row clicks.
 */
package garnora.drugsclassification.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import garnora.drugsclassification.modelClasses.SubCategoryModelClass;

import java.util.ArrayList;
import java.util.List;

public class Constents {
    public static boolean internetConnection = false;
    public static List<SubCategoryModelClass> subCategoryListForRcy = new ArrayList<SubCategoryModelClass>();
    public static String subcategoryTakeTest =null;
    public static String categoryTakeTest =null;
    public static int quizTotalQuestion;
    public static String quizType  = "taketest";




    public static String defaultTime = "20";
    public static boolean requestPermission = true;

    public static boolean splashScreen = true;
    public static int adsClick = 4;
    /**
     * Counts clicks since the last interstitial. At 0 an ad is due, and on reaching adsClick it
     * resets to 0 without showing one.
     */
    public static int adsCount = 0;

    /**
     * Both adapters show this only while it is non-null and clear it once it is shown, dismissed
     * or fails.
     */
    public static InterstitialAd orignalInterstitialAd ;

    public static boolean nativeAdsRequest = true;
    public static NativeAd nativeAd = null;

}
