package garnora.drugsclassification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garnora.drugsclassification.ads.Constents;

import org.robolectric.shadows.ShadowLooper;

/** Shared by the screen tests: a fresh Constents and a tap on a list row. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Constents is static, so each test starts from the values the app starts with. */
    public static void resetConstents() {
        Constents.orignalInterstitialAd = null;
        Constents.nativeAd = null;
        Constents.adsCount = 0;
        Constents.requestPermission = true;
        Constents.nativeAdsRequest = true;
        Constents.subCategoryListForRcy.clear();
        Constents.categoryTakeTest = null;
        Constents.quizTotalQuestion = 0;
    }

    public static View row(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
