/*
 * Drives the timed test through Robolectric: each test resets the static Constents, builds a fresh
 * MainActivity, presses the menu's Test button, idles the main looper past the load, and then taps
 * the popup that appears. Answers come from TestSupport.option, which finds the right card from
 * the resource arrays, so every score is known in advance. What a finished, resumed or left test
 * keeps is read back by opening the app's Room database under its own file name. Category tests
 * reach the same QuizActivity from SubCategoryActivity instead of the menu.
 */
package garnora.drugsclassification;

import static garnora.drugsclassification.TestSupport.next;
import static garnora.drugsclassification.TestSupport.option;
import static garnora.drugsclassification.TestSupport.row;
import static garnora.drugsclassification.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.room.Room;

import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.StartQuiz;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.quizActivities.McqCategoryActivity;
import garnora.drugsclassification.quizActivities.QuizActivity;
import garnora.drugsclassification.quizActivities.SubCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 8 to 10: the timed test from the menu or from one category, and the test itself. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Rebuilt for each test; every other screen here is opened from it, or from a screen it
     * started, through TestSupport.next.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // Runs before MainActivity is built, so the menu sets up from the starting values and not
        // from whatever an earlier test in the same JVM left behind.
        TestSupport.resetConstents();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Test button: the progress dialog, then after the load the popup it leads to. */
    private Dialog pressTest() {
        main.findViewById(R.id.test_btn).performClick();
        // Half a second of looper time lets the load behind the progress dialog post its result,
        // so the latest dialog is the popup that follows it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Starts a default test from the popup's default choice. It only works with no test pending,
     * because a pending test makes the Test button show the status popup instead, as the resume
     * test shows.
     */
    private QuizActivity defaultTest() {
        pressTest().findViewById(R.id.tv_start_by_default).performClick();
        return next(main, QuizActivity.class);
    }

    /**
     * Taps the correct card when right is true, else the card after it (D wraps to A), then moves
     * on, so each call answers exactly one question.
     */
    private void answer(QuizActivity quiz, boolean right) {
        option(quiz, right).performClick();
        quiz.findViewById(R.id.tv_next_question).performClick();
    }

    /**
     * Builds a second handle on db_quiz_app with main-thread queries allowed, so the test can read
     * synchronously the rows kept for the current Constents.quizType.
     */
    private List<StartQuiz> testRows() {
        return Room.databaseBuilder(main.getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries().build().quizDao().getQuestionsTakeTest(Constents.quizType);
    }

    @Test
    public void defaultTestCountsRightAnswersInItsScore() {
        QuizActivity quiz = defaultTest();
        // The default test holds 20 questions on a 20:00 clock.
        assertEquals("1/20", text(quiz, R.id.tv_current_question));
        assertEquals("20:00", text(quiz, R.id.tv_timer_quiz));
        // The first 15 answers are right and the last 5 wrong, giving 15 of 20 and 15/20 = 75%.
        for (int i = 0; i < 20; i++) {
            answer(quiz, i < 15);
        }
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layout_quiz_end).getVisibility());
        assertEquals("15 of 20 correct", text(quiz, R.id.tv_grade));
        assertEquals("75%", text(quiz, R.id.tv_perc_certificate));
        // A finished test leaves no stored rows, so the next Test press starts afresh.
        assertEquals(0, testRows().size());
    }

    @Test
    public void customTestAsksForBothChoices() {
        pressTest().findViewById(R.id.tv_start_with_custom).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        // Idled so the total question count is filled in before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("56", ((TextView) custom.findViewById(R.id.tv_total_question_create_test)).getText().toString());
        View start = custom.findViewById(R.id.tv_start_create_test);
        // Starting with neither spinner changed is refused with a toast; the questions spinner is
        // checked before the time spinner.
        start.performClick();
        assertEquals("Select Questions", ShadowToast.getTextOfLatestToast());
        ((Spinner) custom.findViewById(R.id.spinner_select_questions)).setSelection(1);
        // Idled after each selection so the spinner's listener has run before start is tapped
        // again.
        ShadowLooper.idleMainLooper();
        start.performClick();
        assertEquals("Select Time", ShadowToast.getTextOfLatestToast());
        ((Spinner) custom.findViewById(R.id.spinner_select_time)).setSelection(1);
        ShadowLooper.idleMainLooper();
        start.performClick();

        // Position 1 of each spinner gives 10 questions and 10:00, and exactly 10 rows are stored
        // for the test.
        QuizActivity quiz = next(main, QuizActivity.class);
        assertEquals("1/10", text(quiz, R.id.tv_current_question));
        assertEquals("10:00", text(quiz, R.id.tv_timer_quiz));
        assertEquals(10, testRows().size());
    }

    @Test
    public void leftTestResumesWithItsQuestionsAndTimeOrRestarts() {
        QuizActivity quiz = defaultTest();
        // Right, wrong, right: three questions done when the test is left.
        answer(quiz, true);
        answer(quiz, false);
        answer(quiz, true);
        // 61 seconds off the 20:00 clock leaves 18:59.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        quiz.onBackPressed();
        // Confirming the leave finishes the quiz and saves the clock in timerTakeTest as separate
        // minute and second strings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave_quiz_app_yes).performClick();
        assertTrue(quiz.isFinishing());
        SharedPreferences timer = main.getSharedPreferences("timerTakeTest", 0);
        assertEquals("18", timer.getString("timerMin", null));
        assertEquals("59", timer.getString("timerSec", null));

        // With a test pending, the Test button shows a status popup that counts the questions
        // already done.
        Dialog status = pressTest();
        assertTrue(((TextView) status.findViewById(R.id.tv_quiz_status_popup)).getText().toString()
                .startsWith("You have done already 3 Questions"));
        status.findViewById(R.id.btn_continue_quiz_status_allert).performClick();
        // The resume intent carries status Active, and the resumed quiz carries on at question 4
        // with the saved 18:59.
        Intent resume = shadowOf(main).peekNextStartedActivity();
        assertEquals("Active", resume.getStringExtra("status"));
        QuizActivity resumed = next(main, QuizActivity.class);
        assertEquals("4/20", text(resumed, R.id.tv_current_question));
        assertEquals("18:59", text(resumed, R.id.tv_timer_quiz));
        resumed.finish();

        // Leaving from the status popup drops the stored rows, so the popup that follows offers
        // the start choices again.
        pressTest().findViewById(R.id.btn_leave_quiz_status_allert).performClick();
        assertEquals(0, testRows().size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_by_default));
    }

    @Test
    public void runningOutOfTimeEndsTheTest() {
        QuizActivity quiz = defaultTest();
        answer(quiz, true);
        // Twenty minutes of looper time run the 20:00 clock down to zero.
        ShadowLooper.idleMainLooper(20, TimeUnit.MINUTES);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("Time is over.", ((TextView) over.findViewById(R.id.tv_time_over)).getText().toString());
        // Dismissing the time-over popup grades all 20 questions, so one right answer gives 1 of
        // 20 and 1/20 = 5%.
        over.findViewById(R.id.tv_ok_popup).performClick();
        assertEquals("1 of 20 correct", text(quiz, R.id.tv_grade));
        assertEquals("5%", text(quiz, R.id.tv_perc_certificate));
    }

    @Test
    public void categoryTestNeedsFiftyLoadedQuestionsOfThatCategory() {
        main.findViewById(R.id.practice_quiz_btn).performClick();
        McqCategoryActivity categories = next(main, McqCategoryActivity.class);
        row(categories.findViewById(R.id.rcy_category), 0).performClick();
        SubCategoryActivity subcategories = next(categories, SubCategoryActivity.class);
        // A practice tap loads one subcategory only: 10 questions, too few for a test.
        row(subcategories.findViewById(R.id.rcy_sub_category), 0).performClick();
        subcategories.findViewById(R.id.tv_take_test_subcategory).performClick();
        // With too few questions, take test shows the practice popup instead of the start choices.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_test_pratice));

        // The menu's Test button loads every question, 50 of them in this category.
        pressTest().findViewById(R.id.img_close_popup).performClick();
        // The Test popup was closed without starting anything, but its load stays in place, so
        // take test now offers the start choices.
        subcategories.findViewById(R.id.tv_take_test_subcategory).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_by_default).performClick();
        Intent start = shadowOf(subcategories).peekNextStartedActivity();
        // A test started from a category is marked with type category.
        assertEquals("category", start.getStringExtra("type"));
        QuizActivity quiz = next(subcategories, QuizActivity.class);
        assertEquals("1/20", text(quiz, R.id.tv_current_question));
        // Each stored question is looked up in R.array.questions, and its category is read at the
        // same index of R.array.questionCategory; all of them must belong to the category tapped
        // at row 0.
        List<String> category = Arrays.asList(main.getResources().getStringArray(R.array.questionCategory));
        List<String> questions = Arrays.asList(main.getResources().getStringArray(R.array.questions));
        for (StartQuiz row : testRows()) {
            assertEquals("General Pharmacology", category.get(questions.indexOf(row.getQuizQuestion())));
        }
    }

    @Test
    public void adThatFailsToShowStillStartsTheTest() {
        // The fake ad posts its failure to the looper, so the quiz starts only during the idle
        // that follows.
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        pressTest().findViewById(R.id.tv_start_by_default).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1/20", text(next(main, QuizActivity.class), R.id.tv_current_question));

        main.findViewById(R.id.practice_quiz_btn).performClick();
        McqCategoryActivity categories = next(main, McqCategoryActivity.class);
        row(categories.findViewById(R.id.rcy_category), 0).performClick();
        SubCategoryActivity subcategories = next(categories, SubCategoryActivity.class);
        subcategories.findViewById(R.id.tv_take_test_subcategory).performClick();
        // Set only after the take-test tap. The test begun in the first half is still pending, so
        // that tap shows the status popup, and its continue button resumes with status Active.
        Constents.orignalInterstitialAd = TestSupport.adThatFailsToShow();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue_quiz_status_allert).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Active", shadowOf(subcategories).peekNextStartedActivity().getStringExtra("status"));
        next(subcategories, QuizActivity.class);
    }
}
