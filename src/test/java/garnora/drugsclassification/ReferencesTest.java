/*
 * Checks the reference screens reached from the main menu: classifications, dosage chapters and
 * essential drugs, each a list that opens a DrugsListActivity or a ClassificationWebview page.
 * Rows are tapped through TestSupport.row after a forced layout. Each screen a tap starts is built
 * from its intent through TestSupport.next. Expected rows come from string arrays in the app
 * resources, and each drug named in them must have an HTML page in assets. The later tests cover
 * search filtering, the leave popup on a page and interstitials that fail to show.
 */
package garnora.drugsclassification;

import static garnora.drugsclassification.TestSupport.next;
import static garnora.drugsclassification.TestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.classifications.DrugsListActivity;
import garnora.drugsclassification.classifications.MainClassifications;
import garnora.drugsclassification.dosage.EssentialDrugs;
import garnora.drugsclassification.dosage.MainDosage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Jobs 3 to 6: classifications, dosage, essential drugs and their pages; the dictionary button. */
@RunWith(RobolectricTestRunner.class)
public class ReferencesTest {
    MainActivity main;
    /**
     * Main screen resources, used to read the expected string arrays by id or by name.
     */
    Resources res;

    @Before
    public void setUp() {
        TestSupport.resetConstents();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        res = main.getResources();
    }

    private RecyclerView list(Activity screen) {
        // The menu lists and the drug lists alike keep their rows in a RecyclerView with this id.
        return screen.findViewById(R.id.rv_notes);
    }

    private String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the row, checks the drug list it opens, and that each drug of it has its page. */
    private DrugsListActivity openList(Activity screen, int position, int arrayId, String folder) throws IOException {
        row(list(screen), position).performClick();
        DrugsListActivity drugs = next(screen, DrugsListActivity.class);
        String[] expected = res.getStringArray(arrayId);
        // Exactly one row for each entry of the expected array.
        assertEquals(expected.length, list(drugs).getAdapter().getItemCount());
        for (String drug : expected) {
            // A folder of "no" means the pages sit at the root of assets; otherwise they sit under
            // that folder, so folder dd and drug Foo give dd/Foo.html. A missing page makes open
            // throw IOException, which fails the test.
            main.getAssets().open((folder.equals("no") ? "" : folder + "/") + drug + ".html").close();
        }
        return drugs;
    }

    private ClassificationWebview openPage(DrugsListActivity drugs, String url) {
        // Opens the first drug's page, then checks that the page title repeats the row title and
        // that the WebView loaded url + drug + ".html".
        String drug = title(list(drugs), 0);
        row(list(drugs), 0).performClick();
        ClassificationWebview page = next(drugs, ClassificationWebview.class);
        assertEquals(drug, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url + drug + ".html", shadowOf((WebView) page.findViewById(R.id.classification_webview)).getLastLoadedUrl());
        return page;
    }

    @Test
    public void classificationListsEachClassAndOpensItsDrugPages() throws IOException {
        main.findViewById(R.id.classification_btn).performClick();
        MainClassifications classes = next(main, MainClassifications.class);
        // Given in the order of main_list, so row i must open the array at index i.
        int[] arrays = {R.array.ans, R.array.cns, R.array.pns, R.array.cvs, R.array.git, R.array.renal,
                R.array.respiratory, R.array.autocoids, R.array.anticancer, R.array.antibacterial,
                R.array.antifungel, R.array.antitrapazol, R.array.antiviral};
        String[] mainList = res.getStringArray(R.array.main_list);
        assertEquals(13, list(classes).getAdapter().getItemCount());
        for (int i = 0; i < arrays.length; i++) {
            assertEquals(mainList[i], title(list(classes), i));
            // Chapter numbers count from 1.
            assertEquals(String.valueOf(i + 1), ((TextView) row(list(classes), i).findViewById(R.id.tv_chapter_no)).getText().toString());
            openList(classes, i, arrays[i], "no");
        }
        // Row 3 is the CVS class, whose pages load straight from the asset root.
        openPage(openList(classes, 3, R.array.cvs, "no"), "file:///android_asset/");
    }

    @Test
    public void dosageChapterOpensItsArrayAndDosagePages() throws IOException {
        main.findViewById(R.id.dosage_btn).performClick();
        MainDosage chapters = next(main, MainDosage.class);
        assertEquals(14, list(chapters).getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            // Chapter arrays are looked up by name, ch1 to ch14, so row i maps to ch(i+1). A
            // missing name gives 0 from getIdentifier, and getStringArray(0) then throws.
            openList(chapters, i, res.getIdentifier("ch" + (i + 1), "array", main.getPackageName()), "dd");
        }
        openPage(openList(chapters, 0, R.array.ch1, "dd"), "file:///android_asset/dd/");
    }

    @Test
    public void essentialDrugOpensItsPage() throws IOException {
        main.findViewById(R.id.essentials_btn).performClick();
        EssentialDrugs essentials = next(main, EssentialDrugs.class);
        String[] drugs = res.getStringArray(R.array.essentials_main_list);
        assertTrue(drugs.length >= 3);
        assertEquals(drugs.length, list(essentials).getAdapter().getItemCount());
        for (String drug : drugs) {
            // Essential drug pages sit under ed/ in assets.
            main.getAssets().open("ed/" + drug + ".html").close();
        }
        // Row 1 is tapped, so the URL must end in drugs[1]; unlike openPage, only the URL is
        // checked.
        row(list(essentials), 1).performClick();
        ClassificationWebview page = next(essentials, ClassificationWebview.class);
        assertEquals("file:///android_asset/ed/" + drugs[1] + ".html",
                shadowOf((WebView) page.findViewById(R.id.classification_webview)).getLastLoadedUrl());
    }

    @Test
    public void dictionaryButtonOnlyShowsItsTwoToasts() {
        main.findViewById(R.id.drugs_dictionary_btn).performClick();
        // Two toasts with this message last, and no screen is started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Keep up to date with app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchFiltersIgnoringCaseAndFilteredRowsOpenTheirOwnArrays() throws IOException {
        main.findViewById(R.id.classification_btn).performClick();
        MainClassifications classes = next(main, MainClassifications.class);
        EditText search = classes.findViewById(R.id.ed_search_classification);
        // Uppercase SYSTEM still matches six classes, so matching ignores case.
        search.setText("SYSTEM");
        assertEquals(6, list(classes).getAdapter().getItemCount());
        // Position 4 of the filtered list is Renal System, and it must open R.array.renal, not the
        // array at position 4 of the full list.
        assertEquals("Renal System", title(list(classes), 4));
        openList(classes, 4, R.array.renal, "no");
        // Clearing the search brings back all 13 classes.
        search.setText("");
        assertEquals(13, list(classes).getAdapter().getItemCount());

        main.findViewById(R.id.dosage_btn).performClick();
        MainDosage chapters = next(main, MainDosage.class);
        ((EditText) chapters.findViewById(R.id.ed_search_dosage)).setText("diuretic");
        assertEquals(1, list(chapters).getAdapter().getItemCount());
        DrugsListActivity drugs = openList(chapters, 0, R.array.ch9, "dd");
        ((EditText) drugs.findViewById(R.id.ed_search_drug)).setText("xyz");
        assertEquals(0, list(drugs).getAdapter().getItemCount());
    }

    @Test
    public void leavingAPageAsksFirst() throws IOException {
        main.findViewById(R.id.essentials_btn).performClick();
        EssentialDrugs essentials = next(main, EssentialDrugs.class);
        row(list(essentials), 0).performClick();
        ClassificationWebview page = next(essentials, ClassificationWebview.class);

        page.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        // No dismisses the popup and leaves the page open.
        popup.findViewById(R.id.tv_no_leave_design).performClick();
        assertFalse(popup.isShowing());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_leave_design).performClick();
        // Idled before the check so any step posted by Yes has run before the finish is tested.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void adThatFailsToShowStillOpensListsAndPagesAndLeaves() {
        main.findViewById(R.id.classification_btn).performClick();
        MainClassifications classes = next(main, MainClassifications.class);
        // A fresh failing ad goes in before each tap that uses one, because a used ad is dropped
        // from Constents, as the last assertion shows.
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        row(list(classes), 0).performClick();
        ShadowLooper.idleMainLooper();
        DrugsListActivity drugs = next(classes, DrugsListActivity.class);
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        row(list(drugs), 0).performClick();
        ShadowLooper.idleMainLooper();
        ClassificationWebview page = next(drugs, ClassificationWebview.class);

        // The page opened above stays alive and is left only at the end, through its own popup.
        main.findViewById(R.id.dosage_btn).performClick();
        MainDosage chapters = next(main, MainDosage.class);
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        row(list(chapters), 0).performClick();
        ShadowLooper.idleMainLooper();
        next(chapters, DrugsListActivity.class);

        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_leave_design).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // The failed ad used by the leave step has been cleared from Constents.
        assertNull(Constents.orignalInterstitialAd);
    }
}
