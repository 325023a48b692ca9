/*
 * Dialog fragment that confirms leaving the app. onCreateView inflates its layout, wires the two
 * buttons and binds any loaded native ad; onStart then widens the dialog's window, which exists
 * only once the dialog has been created.
 */
package garnora.drugsclassification.quizActivities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;

import garnora.drugsclassification.R;
import garnora.drugsclassification.ads.Constents;

/**
 * Asks before leaving the app: No closes the popup, Yes closes the app. Shows the native ad held
 * in Constents when there is one.
 */
public class PopupExitApp extends DialogFragment {

    /**
     * Returns a fresh instance on each call. No arguments are passed, since the ad comes from
     * Constents.nativeAd.
     */
    public static PopupExitApp getInstance() {
        return new PopupExitApp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup_exit_app, container, false);
        TextView tvNo = view.findViewById(R.id.tv_no_exit_app_popup);
        TextView tvYes = view.findViewById(R.id.tv_yes_exit_app_popup);
        TemplateView nativeAdView = view.findViewById(R.id.nativeAd_exit_popup);

        // With no ad loaded, the template keeps the visibility its layout gives it.
        if (Constents.nativeAd != null) {
            nativeAdView.setStyles(new NativeTemplateStyle.Builder().build());
            nativeAdView.setNativeAd(Constents.nativeAd);
            nativeAdView.setVisibility(View.VISIBLE);
        }
        tvNo.setOnClickListener(v -> dismiss());
        tvYes.setOnClickListener(v -> {
            dismiss();
            // After the popup is dismissed, finishAffinity closes this activity and those below it
            // in the task that share its affinity.
            requireActivity().finishAffinity();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
