package garnora.drugsclassification;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.drugsclassification.ads.Constents;

/**
 * Shows one classification page from the bundled assets, and asks for confirmation before leaving
 * through the back button.
 */
public class ClassificationWebview extends AppCompatActivity {

    WebView classificationWebview;

    String link;
    String linkurl;
    String title;
    TextView titleTv;


    AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_webview);


        // loading ads

        adView = findViewById(R.id.banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // ******************************************************************
        /*
         this is a title of that classification which you clicked*/

        classificationWebview= findViewById(R.id.classification_webview);
        Intent intent = getIntent();
        title= intent.getStringExtra("title");
        titleTv= findViewById(R.id.title);
        titleTv.setText(title);

        /*
         this is a link from where you came here*/
        link = intent.getStringExtra("link");

        /*
         if there is no link, the page is named after the title alone*/
        if(link.equals("no")){
             linkurl=title;
        }

        /*
         if you came with a link then this make sure that your url will be setup with link and then title*/
        else{
            linkurl = link+"/"+title;
        }


        /*
         use the value of linkurl string inside assets folder of project and using URl make your web view work*/
        classificationWebview.getSettings().setJavaScriptEnabled(true);
        String url = "file:///android_asset/"+linkurl+".html";
        classificationWebview.loadUrl(url);
        // Page links then open inside this WebView rather than in an outside browser.
        classificationWebview.setWebViewClient(new WebViewClient());

    }
    @Override
    public void onBackPressed() {

        // Back shows a confirmation popup instead of leaving.
        popupLeave();

    }

    private void popupLeave() {
        // creating popup asking whether to leave the page
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_leave_page);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window lets only the popup layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        // creating views
        TextView no = dialog.findViewById(R.id.tv_no_leave_design);
        TextView yes = dialog.findViewById(R.id.tv_yes_leave_design);


        // set on clicks setOnClickListener
        no.setOnClickListener(view -> dialog.cancel());

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before any ad is shown over the page.
                dialog.cancel();
                checkAdsOnLeavePage();
            }
        });
    }

    private void checkAdsOnLeavePage() {

        if(Constents.orignalInterstitialAd != null)
        {
            Constents.orignalInterstitialAd.show(this);

            // The page closes when the ad is dismissed or fails to show; the other callbacks only
            // pass on to super.
            Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    Constents.adsCount++;
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    // Calls the default back handling directly, because this class's override
                    // would only open the leave popup again.
                    ClassificationWebview.super.onBackPressed();

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    ClassificationWebview.super.onBackPressed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // The shared ad is cleared once shown, so it is never shown twice.
                    Constents.orignalInterstitialAd = null;
                }
            });
        }
        else {
            // With no loaded ad the page closes at once, without the usual override.
            super.onBackPressed();
        }
    }
}
