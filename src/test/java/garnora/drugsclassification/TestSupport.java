package garnora.drugsclassification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import garnora.drugsclassification.ads.Constents;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Shared by the screen tests: a fresh Constents, an ad that fails to show and a tap on a list row. */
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

    /** A held interstitial that reports it failed to show, as a real one can. */
    public static InterstitialAd adThatFailsToShow() {
        return new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
            }
        };
    }

    /** Opens the screen that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The card of the option that R.array.correctOption gives for the shown question. */
    public static View option(Activity quiz, boolean right) {
        String question = ((TextView) quiz.findViewById(R.id.tv_quiz_question)).getText().toString();
        int index = Arrays.asList(quiz.getResources().getStringArray(R.array.questions)).indexOf(question);
        String correct = quiz.getResources().getStringArray(R.array.correctOption)[index];
        int[] cards = {R.id.cardView_optionA, R.id.cardView_optionB, R.id.cardView_optionC, R.id.cardView_optionD};
        int pick = "ABCD".indexOf(correct);
        return quiz.findViewById(cards[right ? pick : (pick + 1) % 4]);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView recyclerView, int position) {
        // Laid out tall enough for every row of the lists here to be bound.
        ShadowLooper.idleMainLooper();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
