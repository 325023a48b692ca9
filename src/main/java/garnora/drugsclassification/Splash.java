/*
 * Runs the opening screen. It asks for ad consent, slides four images into view, and checks the
 * network in a loop that also starts the ad loads. About five seconds after start it either
 * reveals a Get Started button or goes straight to MainActivity, depending on whether
 * Constents.orignalInterstitialAd is non-null at that moment. All the state shared with the ad
 * helpers sits in static fields of Constents: the interstitial reference, requestPermission,
 * nativeAdsRequest, internetConnection and adsCount.
 */
package garnora.drugsclassification;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.ads.InterstitialAdsLoader;
import garnora.drugsclassification.ads.NativeAdHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class Splash extends AppCompatActivity {
    Button getStarted;
    ImageView imageDrugs, imageClass, imageDosage, imageEss;
    // Use an atomic boolean to initialize the Google Mobile Ads SDK only once.
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Kept as a field because the consent callbacks read canRequestAds from it after
     * requestConsentForm has returned.
     */
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Consent is requested before the views are looked up. Its result arrives asynchronously
        // and does not hold up the animations or the timers.
        requestConsentForm();
        getStarted = findViewById(R.id.get_started);
        imageDrugs = findViewById(R.id.image_drugs);
        imageClass = findViewById(R.id.image_class);
        imageDosage = findViewById(R.id.image_dosage);
        imageEss = findViewById(R.id.image_ess);

        // Each image starts 800 px below its place and fully transparent, then slides up and fades
        // in over 1000 ms. The start delays of 300, 500, 700 and 900 ms stagger the four images
        // 200 ms apart.
        imageDrugs.setTranslationY(800);
        imageDrugs.setAlpha(0f);
        imageDrugs.animate().translationY(0).alpha(1).setDuration(1000).setStartDelay(300).start();
        imageClass.setTranslationY(800);
        imageClass.setAlpha(0f);
        imageClass.animate().translationY(0).alpha(1).setDuration(1000).setStartDelay(500).start();
        imageDosage.setTranslationY(800);
        imageDosage.setAlpha(0f);
        imageDosage.animate().translationY(0).alpha(1).setDuration(1000).setStartDelay(700).start();
        imageEss.setTranslationY(800);
        imageEss.setAlpha(0f);
        imageEss.animate().translationY(0).alpha(1).setDuration(1000).setStartDelay(900).start();


        // The button only becomes visible through slideUp, which runs only when an interstitial
        // was present at the check. Both the dismissal and the failure path clear the static ad,
        // set requestPermission so the next successful network check loads a new one, and open
        // MainActivity.
        getStarted.setOnClickListener(v -> {
            Constents.orignalInterstitialAd.show(this);
            Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // adsCount is raised only when the ad is dismissed, not when it fails to show.
                    Constents.adsCount++;
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
//                  Interstitial ad dismissed or closed
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
//                      Interstitial ad failed to show

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Interstitial ad impression
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Constents.orignalInterstitialAd = null;

//                      Interstitial ad showed successfully
                }
            });
        });
        // Check Intenet Connection
        new Splash.TestInternet().execute();
        // After 1000 ms the first image's entry animation runs again and the 4000 ms wait in
        // nextActivity begins. The routing decision therefore comes about 5000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                imageDrugs.setVisibility(View.VISIBLE);
                imageDrugs.setTranslationY(800);
                imageDrugs.setAlpha(0f);
                imageDrugs.animate().translationY(0).alpha(1).setDuration(1000).setStartDelay(300).start();
                nextActivity();
            }
        }, 1000);

    }

    /**
     * requestConsentInfoUpdate is asynchronous. The canRequestAds check right after it sees the
     * consent state already stored on the device, so ads can start at once when consent was given
     * before. The callback path covers the case where consent is gathered now. Both paths may
     * reach initializeMobileAdsSdk, which runs the SDK setup at most once.
     */
    private void requestConsentForm() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Instantiate ConsentInformation.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // A form error is only logged. The canRequestAds check below still
                                // runs, so ads can start if consent was already sufficient.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("FadeMove", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> Log.w("FadeMove", String.format("%s: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage())));
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }


    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the earlier value. The first call sees false and goes on to
        // initialize; every later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this);
    }

    private void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a loaded interstitial leads to the Get Started button. Otherwise the splash
                // screen closes on its own and MainActivity opens.
                if (Constents.orignalInterstitialAd != null) {
                    slideUp();
                } else {
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }

            }
        }, 4000);
    }

    private void slideUp() {
        // Moves the button from 1100 px below to its laid-out position over 1000 ms. setFillAfter
        // keeps it at the end position once the animation finishes.
        TranslateAnimation slideUpAnimation = new TranslateAnimation(0, 0, 1100, 0);
        slideUpAnimation.setDuration(1000);
        slideUpAnimation.setFillAfter(true);
        getStarted.startAnimation(slideUpAnimation);
        getStarted.setVisibility(View.VISIBLE);

    }

    //____________________________________________________________Internet_________________________________________________________
    class TestInternet extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                URL url = new URL("https://www.google.com");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.connect();
                int responseCode = connection.getResponseCode();
                connection.disconnect();
                return responseCode == 200;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isConnected) {
            // Both branches start a new TestInternet, so a new check begins as soon as the
            // previous one finishes, with no delay between them. internetConnection always holds
            // the latest result.
            if (!isConnected) {
                Constents.internetConnection = false;
                new Splash.TestInternet().execute();

            } else {
                Constents.internetConnection = true;
                //___________________________________________________________Request Interstitial_______________________

                if (Constents.requestPermission) {
                    // The flag is cleared before loading, so the repeated checks start only one
                    // interstitial load. The ad callbacks in onCreate set it back to true once the
                    // current ad is used up or fails.
                    Constents.requestPermission = false;
                    InterstitialAdsLoader.loadInterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_ad_id));

                }
                //_____________________________________________________________Native_Ad___________________________________________
                if (Constents.nativeAdsRequest) {
                    // Cleared so that the native ad load starts only once. Nothing in this screen
                    // sets the flag back to true.
                    Constents.nativeAdsRequest = false;
                    NativeAdHelper.loadNativeAd(getApplicationContext(), getResources().getString(R.string.native_ad_id));

                }
                new Splash.TestInternet().execute();


            }
        }
    }
}
