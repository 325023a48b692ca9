/*
 * Follows the launch from the launcher intent through Splash to MainActivity, then the menu
 * buttons and the exit popup on back. Timing is driven by idling the paused main looper by set
 * amounts. Whether an interstitial is held in the static Constents before launch decides which
 * splash path runs: moving on by itself after about five seconds, or waiting for get started.
 */
package garnora.drugsclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;


import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.classifications.MainClassifications;
import garnora.drugsclassification.dosage.EssentialDrugs;
import garnora.drugsclassification.dosage.MainDosage;
import garnora.drugsclassification.quizActivities.McqCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/** Job 1 (start from the launcher) and job 2 (main menu and leaving). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.resetConstents();
        // The network probe can't reach anything here; it is held back so it never loops.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
    }

    /**
     * Resolves the package's launcher intent, checks that it names Splash, and runs Splash through
     * a full setup with that intent.
     */
    private Splash launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("garnora.drugsclassification");
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launcher).setup();
        return controller.get();
    }

    @Test
    public void launcherOpensMainMenuAfterAboutFiveSeconds() {
        // Taken before launch so that the idle below brings the total time since launch to 4900
        // ms, whatever setup used up.
        long start = SystemClock.uptimeMillis();
        Splash splash = launch();
        // Setting up runs the entrance animations, which moves the clock on by itself.
        ShadowLooper.idleMainLooper(start + 4900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 4.9 s nothing has started; 200 ms more, 5.1 s in all, starts MainActivity and
        // finishes Splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent Splash sent, as a real launch would build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[]{R.id.classification_btn, R.id.dosage_btn, R.id.essentials_btn,
                R.id.practice_quiz_btn, R.id.test_btn, R.id.drugs_dictionary_btn}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // With no native ad held, its slot on the menu is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.native_ads).getVisibility());
    }

    @Test
    public void heldInterstitialShowsGetStartedWhoseAdLeadsToMainMenu() {
        // A held interstitial makes Splash show get started instead of moving on by itself.
        Constents.orignalInterstitialAd = new InterstitialAd();
        Splash splash = launch();
        View getStarted = splash.findViewById(R.id.get_started);
        // Six seconds is past the five-second move of the plain launch, yet nothing has started.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The tap uses the held ad: it is cleared from Constents, adsCount becomes 1, and
        // MainActivity starts after the idle.
        getStarted.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(Constents.orignalInterstitialAd);
        assertEquals(1, Constents.adsCount);
    }

    @Test
    public void adThatFailsToShowStillLeadsOnFromSplashAndEachMenuButton() {
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        Splash splash = launch();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        splash.findViewById(R.id.get_started).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.classification_btn, R.id.dosage_btn, R.id.essentials_btn, R.id.practice_quiz_btn};
        Class<?>[] screens = {MainClassifications.class, MainDosage.class, EssentialDrugs.class, McqCategoryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new failing ad before each button, since each use clears it from Constents.
            Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
            main.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertNull(Constents.orignalInterstitialAd);
        }
    }

    @Test
    public void backOpensExitPopupWhereNoStaysAndYesLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // Idled so the transaction that adds the popup_exit fragment has committed before the
        // lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("popup_exit");
        // With no native ad held, its slot in the popup is hidden.
        assertEquals(View.GONE, popup.getView().findViewById(R.id.nativeAd_exit_popup).getVisibility());
        popup.getView().findViewById(R.id.tv_no_exit_app_popup).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("popup_exit"));
        assertFalse(main.isFinishing());

        // Any NativeAd held in Constents, even an empty subclass, makes the popup show the slot.
        Constents.nativeAd = new NativeAd() { };
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("popup_exit");
        assertEquals(View.VISIBLE, popup.getView().findViewById(R.id.nativeAd_exit_popup).getVisibility());
        // Yes finishes MainActivity without any idle.
        popup.getView().findViewById(R.id.tv_yes_exit_app_popup).performClick();
        assertTrue(main.isFinishing());
    }
}
