/*
 * Robolectric tests that walk the practice flow with real clicks, from MainActivity through the
 * category and subcategory lists to PracticeActivity. They then check the shown text, the popups
 * and the rows left in the Room database. The helpers category and practice chain these screens
 * through TestSupport.next, and each test starts from the state setUp gives it. The expected
 * counts and names depend on the bundled question data and string arrays.
 */
package garnora.drugsclassification;

import static garnora.drugsclassification.TestSupport.next;
import static garnora.drugsclassification.TestSupport.option;
import static garnora.drugsclassification.TestSupport.row;
import static garnora.drugsclassification.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.QuizDao;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.quizActivities.McqCategoryActivity;
import garnora.drugsclassification.quizActivities.PracticeActivity;
import garnora.drugsclassification.quizActivities.SubCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 7: categories, subcategories and the practice itself. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    MainActivity main;

    @Before
    public void setUp() {
        // Called before MainActivity is built, so the activity starts from the static state
        // TestSupport sets in Constents.
        TestSupport.resetConstents();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens its own handle on the same db_quiz_app file the activities use, so assertions see
     * their writes.
     */
    private QuizDao dao() {
        return Room.databaseBuilder(main.getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao();
    }

    /**
     * Taps the row at the given index in the category list and returns the subcategory screen it
     * opens.
     */
    private SubCategoryActivity category(int position) {
        main.findViewById(R.id.practice_quiz_btn).performClick();
        McqCategoryActivity categories = next(main, McqCategoryActivity.class);
        row(categories.findViewById(R.id.rcy_category), position).performClick();
        return next(categories, SubCategoryActivity.class);
    }

    private PracticeActivity practice(SubCategoryActivity subcategories, int position) {
        row(subcategories.findViewById(R.id.rcy_sub_category), position).performClick();
        return next(subcategories, PracticeActivity.class);
    }

    /** The mark beside an option: "Right", "Wrong" or nothing. */
    private String status(View card) {
        // The card's second child is the status text that PracticeActivity sets to Right, Wrong or
        // empty.
        return ((TextView) ((ViewGroup) card).getChildAt(1)).getText().toString();
    }

    @Test
    public void practiceMarksAnswersAndEndsWithScore() {
        SubCategoryActivity subcategories = category(1);
        RecyclerView list = subcategories.findViewById(R.id.rcy_sub_category);
        // Category 1 has three subcategories; each row shows its question count, and the last has
        // none.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] counts = {"4", "2", "0"};
        for (int i = 0; i < 3; i++) {
            assertEquals(counts[i], ((TextView) row(list, i).findViewById(R.id.tv_total_question)).getText().toString());
        }

        PracticeActivity practice = practice(subcategories, 1);
        // The chosen subcategory has two questions, so the counter starts at 1/2.
        assertEquals("1/2", text(practice, R.id.tv_current_question));
        View right = option(practice, true);
        right.performClick();
        assertEquals("Right", status(right));
        practice.findViewById(R.id.tv_next_question).performClick();

        View wrong = option(practice, false);
        wrong.performClick();
        assertEquals("Wrong", status(wrong));
        // A wrong pick also marks the correct card.
        assertEquals("Right", status(option(practice, true)));
        practice.findViewById(R.id.tv_next_question).performClick();

        // With nothing skipped, the last Next goes straight to the score, and the practice rows
        // are deleted.
        assertEquals(View.VISIBLE, practice.findViewById(R.id.layout_quiz_end).getVisibility());
        assertEquals("Score: 1 of 2", text(practice, R.id.tv_grade));
        assertEquals(0, dao().getQuizQuestions("Chemotherapy", "Antifungals and Antivirals", "practice").size());
    }

    @Test
    public void subcategoryWithoutQuestionsShowsNoData() {
        SubCategoryActivity subcategories = category(1);
        // A subcategory with no questions shows a popup instead of starting PracticeActivity.
        row(subcategories.findViewById(R.id.rcy_sub_category), 2).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("There is no data.", ((TextView) popup.findViewById(R.id.tv_description_popup)).getText().toString());
        assertNull(shadowOf(subcategories).getNextStartedActivity());
    }

    @Test
    public void resumeGoesOnFromTheCountedQuestionAndRestartStartsAgain() {
        // Answers the first question right, skips the second, answers the third wrong and leaves.
        // Three questions then count as done, so the resume starts at 4/10.
        SubCategoryActivity subcategories = category(0);
        PracticeActivity practice = practice(subcategories, 0);
        option(practice, true).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();
        option(practice, false).performClick();
        practice.onBackPressed();
        assertTrue(practice.isFinishing());

        row(subcategories.findViewById(R.id.rcy_sub_category), 0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.tv_quiz_status_popup)).getText().toString()
                .startsWith("You have done already 3 Questions"));
        popup.findViewById(R.id.btn_continue_quiz_status_allert).performClick();
        PracticeActivity resumed = next(subcategories, PracticeActivity.class);
        assertEquals("4/10", text(resumed, R.id.tv_current_question));
        // Pre goes back to the third question, whose wrong pick was kept in the database.
        resumed.findViewById(R.id.tv_pre_question).performClick();
        assertEquals("Wrong", status(option(resumed, false)));

        row(subcategories.findViewById(R.id.rcy_sub_category), 0).performClick();
        // Choosing leave on the resume prompt starts a fresh practice: the counter is at 1/10,
        // nothing is marked, and all ten new rows come back as unanswered.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_quiz_status_allert).performClick();
        PracticeActivity restarted = next(subcategories, PracticeActivity.class);
        assertEquals("1/10", text(restarted, R.id.tv_current_question));
        assertEquals("", status(option(restarted, true)));
        assertEquals(10, dao().getSkippedQuestions("General Pharmacology", "Pharmacokinetics").size());
    }

    @Test
    public void skippedQuestionsComeBackAtTheEnd() {
        PracticeActivity practice = practice(category(1), 1);
        // Skips question 1 and answers question 2 right, so the end popup offers one skipped
        // question.
        practice.findViewById(R.id.tv_next_question).performClick();
        option(practice, true).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("You skipped 1 questions. Answer them now?",
                ((TextView) popup.findViewById(R.id.tv_skip_question_end_quiz)).getText().toString());
        popup.findViewById(R.id.tv_yes_skip_question_end_quiz).performClick();
        // After Yes only the skipped row is shown; answering it right gives 2 of 2, since the
        // score counts every row.
        assertEquals("1/1", text(practice, R.id.tv_current_question));
        option(practice, true).performClick();
        practice.findViewById(R.id.tv_next_question).performClick();
        assertEquals("Score: 2 of 2", text(practice, R.id.tv_grade));
    }

    @Test
    public void categorySearchFiltersByName() {
        main.findViewById(R.id.practice_quiz_btn).performClick();
        McqCategoryActivity categories = next(main, McqCategoryActivity.class);
        RecyclerView list = categories.findViewById(R.id.rcy_category);
        EditText search = categories.findViewById(R.id.ed_search_category);
        // Matching ignores case, so CHEMO finds Chemotherapy; clearing the text brings both
        // categories back.
        search.setText("CHEMO");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chemotherapy", ((TextView) row(list, 0).findViewById(R.id.tv_category_name)).getText().toString());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void adThatFailsToShowStillOpensCategoryAndPractice() {
        main.findViewById(R.id.practice_quiz_btn).performClick();
        McqCategoryActivity categories = next(main, McqCategoryActivity.class);
        // Each tap meets a stored interstitial that fails to show; idleMainLooper runs any queued
        // main-thread work before the next screen is checked.
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        row(categories.findViewById(R.id.rcy_category), 0).performClick();
        ShadowLooper.idleMainLooper();
        SubCategoryActivity subcategories = next(categories, SubCategoryActivity.class);
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        row(subcategories.findViewById(R.id.rcy_sub_category), 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1/10", text(next(subcategories, PracticeActivity.class), R.id.tv_current_question));
    }
}
