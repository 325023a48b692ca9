/*
 * Runs a timed multiple-choice test from 'TakeTest' rows of t_quiz_room. onCreate either draws a
 * shuffled set or reloads the stored one, sets position after the last answered row, starts the
 * countdown and shows a question. Answers can be changed and are written to the database at once,
 * while Next records skips. The test ends either by passing the last question, through endTest's
 * offer of the skipped rows, or when the timer runs out and calls timeOver. In every case
 * showResult stops the timer, scores from the database and deletes the rows, and popup builds
 * every dialog here.
 */
package garnora.drugsclassification.quizActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import garnora.drugsclassification.R;
import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.QuestionsRoom;
import garnora.drugsclassification.RoomDatabase.QuizDao;
import garnora.drugsclassification.RoomDatabase.StartQuiz;
import garnora.drugsclassification.ads.Constents;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The timed test. Its questions are 'TakeTest' rows of category Constents.quizType, and the time
 * left is kept in the "timerTakeTest" preferences, so leaving keeps both for a later Resume.
 */
public class QuizActivity extends AppCompatActivity {
    AppDatabase database;
    QuizDao quizDao;
    List<StartQuiz> quizList;
    int position = 0;
    /**
     * The name the rows were stored under, "all" or a category name. It is taken from the first
     * row and used in the skipped and correct queries.
     */
    String subCategory;
    final String[] options = {"A", "B", "C", "D"};
    LinearLayout[] cardOptions;
    TextView[] tvOptions;
    TextView tvTimer, tvCurrentQuestion, tvQuestion, tvNext, tvPre, tvGrade, tvPerc, tvOk;
    LinearLayout layoutQuiz, layoutQuizEnd;
    ImageButton backPress;
    SharedPreferences sharedPreferences;
    /**
     * A single editor reused by every tick of the timer.
     */
    SharedPreferences.Editor editor;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        views();
        sharedPreferences = getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Uses the same database file as PracticeActivity, with queries run synchronously on the
        // main thread.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        quizDao = database.quizDao();

        // Status "Active" resumes the stored rows. Any other value builds a new test after
        // leaveTakeTest clears old rows of this type, so the two sets don't mix. A missing status
        // extra throws NullPointerException.
        if (!getIntent().getStringExtra("status").equals("Active")) {
            // A new test: Constents.quizTotalQuestion questions drawn at random, all under one
            // subcategory named after where the test was started.
            quizDao.leaveTakeTest(Constents.quizType);
            String testName = "all";
            List<QuestionsRoom> questions = quizDao.getAllQuestion();
            // Only type "category" narrows the pool, to the questions of
            // Constents.categoryTakeTest; any other type keeps all questions. A missing type extra
            // throws NullPointerException.
            if (getIntent().getStringExtra("type").equals("category")) {
                testName = Constents.categoryTakeTest;
                questions = quizDao.getQuestionByCategory(testName);
            }
            // Shuffling and then taking the first quizTotalQuestion rows gives a random draw
            // without repeats. With a total of 10 and only 6 questions available, 6 rows are
            // stored.
            Collections.shuffle(questions);
            for (int i = 0; i < Constents.quizTotalQuestion && i < questions.size(); i++) {
                QuestionsRoom q = questions.get(i);
                quizDao.insertQuizQuestion(new StartQuiz(0, q.getQuestion(), q.getOptionA(), q.getOptionB(),
                        q.getOptionC(), q.getOptionD(), q.getCorrectOption(), Constents.quizType, testName,
                        "", "active", "TakeTest"));
            }
        }
        // Read back on both paths, so the rows carry their database ids.
        quizList = quizDao.getQuestionsTakeTest(Constents.quizType);
        // Needs at least one row; an empty result here throws IndexOutOfBoundsException.
        subCategory = quizList.get(0).getQuizSubcategory();
        // A resumed test goes on after the last answered question, as the resume prompt counted it.
        for (int i = 0; i < quizList.size(); i++) {
            if (!quizList.get(i).getAnswerStatus().equals("active")) {
                position = i + 1;
            }
        }

        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            cardOptions[i].setOnClickListener(v -> selectOption(option));
        }
        tvNext.setOnClickListener(v -> nextQuestion());
        tvPre.setOnClickListener(v -> {
            if (position > 0) {
                position--;
                showQuestion();
            }
        });
        tvOk.setOnClickListener(v -> finish());
        backPress.setOnClickListener(v -> onBackPressed());

        // The timer starts even when position is already past the end, since endTest may still
        // offer skipped rows to answer.
        startTimer();
        if (position < quizList.size()) {
            showQuestion();
        } else {
            endTest();
        }
    }

    private void views() {
        tvTimer = findViewById(R.id.tv_timer_quiz);
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
        tvQuestion = findViewById(R.id.tv_quiz_question);
        tvNext = findViewById(R.id.tv_next_question);
        tvPre = findViewById(R.id.tv_pre_question);
        tvGrade = findViewById(R.id.tv_grade);
        tvPerc = findViewById(R.id.tv_perc_certificate);
        tvOk = findViewById(R.id.tv_main_quiz_ok);
        layoutQuiz = findViewById(R.id.layout_quiz);
        layoutQuizEnd = findViewById(R.id.layout_quiz_end);
        backPress = findViewById(R.id.back_press);
        cardOptions = new LinearLayout[]{findViewById(R.id.cardView_optionA), findViewById(R.id.cardView_optionB),
                findViewById(R.id.cardView_optionC), findViewById(R.id.cardView_optionD)};
        tvOptions = new TextView[]{findViewById(R.id.tv_optionA_quiz), findViewById(R.id.tv_optionB_quiz),
                findViewById(R.id.tv_optionC_quiz), findViewById(R.id.tv_optionD_quiz)};
    }

    /**
     * Counts down from the stored minutes and seconds, writing the time left back at each tick.
     */
    private void startTimer() {
        // The stored values are two-digit strings, so "05" and "30" give 5*60+30 = 330 seconds.
        // With no stored minutes, Constents.defaultTime is used, and seconds default to 00. A
        // value that is not a number throws NumberFormatException.
        long seconds = Long.parseLong(sharedPreferences.getString("timerMin", Constents.defaultTime)) * 60
                + Long.parseLong(sharedPreferences.getString("timerSec", "00"));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the first tick shows the full time: 329990 ms left gives
                // (329990+999)/1000 = 330, shown as 05:30, where plain division would show 05:29.
                long left = (millisUntilFinished + 999) / 1000;
                String min = String.format(Locale.US, "%02d", left / 60);
                String sec = String.format(Locale.US, "%02d", left % 60);
                tvTimer.setText(min + ":" + sec);
                // Saving on every tick means a resumed test starts again from the last time shown,
                // not from the full time.
                editor.putString("timerMin", min);
                editor.putString("timerSec", sec);
                editor.apply();
            }

            @Override
            public void onFinish() {
                tvTimer.setText("00:00");
                timeOver();
            }
        }.start();
    }

    private void showQuestion() {
        StartQuiz quiz = quizList.get(position);
        tvCurrentQuestion.setText((position + 1) + "/" + quizList.size());
        tvQuestion.setText(quiz.getQuizQuestion());
        tvOptions[0].setText(quiz.getQuizOptionA());
        tvOptions[1].setText(quiz.getQuizOptionB());
        tvOptions[2].setText(quiz.getQuizOptionC());
        tvOptions[3].setText(quiz.getQuizOptionD());
        markSelected(quiz);
    }

    // Only the user's pick is marked; the right answer shows in the score alone.
    private void markSelected(StartQuiz quiz) {
        // Only the picked letter of an answered row gets the stroke background. Every other card
        // is reset to white, which also clears the previous question's mark.
        for (int i = 0; i < options.length; i++) {
            boolean picked = !quiz.getAnswerStatus().equals("active")
                    && options[i].equals(quiz.getQuizUserSelectedOption());
            cardOptions[i].setBackgroundResource(picked ? R.drawable.bg_stroke_app : R.drawable.bg_white);
        }
    }

    // The answer may be changed until the test ends.
    private void selectOption(String option) {
        StartQuiz quiz = quizList.get(position);
        // There is no "active" check here, so a later tap overwrites both the pick and its correct
        // or wrong status.
        String status = option.equals(quiz.getQuizCorrectOption()) ? "correct" : "wrong";
        quizDao.userSelectedOption(quiz.getQuizId(), option, status);
        quiz.setQuizUserSelectedOption(option);
        quiz.setAnswerStatus(status);
        markSelected(quiz);
    }

    private void nextQuestion() {
        StartQuiz quiz = quizList.get(position);
        if (quiz.getAnswerStatus().equals("active")) {
            // Only unanswered rows are recorded as skipped; an answered row keeps its answer when
            // passed.
            quizDao.skipQuestionTakeTest(quiz.getQuizId());
        }
        position++;
        if (position < quizList.size()) {
            showQuestion();
        } else {
            endTest();
        }
    }

    /**
     * Offers the skipped questions again; with none left, or on No, the score is shown.
     */
    private void endTest() {
        // Constents.quizType and subCategory fill the category and subcategory arguments, matching
        // how the rows were stored.
        List<StartQuiz> skipped = quizDao.getSkippedQuestions(Constents.quizType, subCategory);
        if (skipped.isEmpty()) {
            showResult();
            return;
        }
        Dialog dialog = popup(R.layout.popup_quiz_end);
        TextView tvSkip = dialog.findViewById(R.id.tv_skip_question_end_quiz);
        TextView tvYes = dialog.findViewById(R.id.tv_yes_skip_question_end_quiz);
        TextView tvNo = dialog.findViewById(R.id.tv_no_skip_question_end_quiz);
        tvSkip.setText("You skipped " + skipped.size() + " questions. Answer them now?");
        tvYes.setOnClickListener(v -> {
            dialog.cancel();
            // After Yes only the skipped rows are shown, and Next on the last of them calls
            // endTest again, which re-reads what is still skipped.
            quizList = skipped;
            position = 0;
            showQuestion();
        });
        tvNo.setOnClickListener(v -> {
            dialog.cancel();
            showResult();
        });
    }

    /**
     * The popup can't be cancelled, so OK is the only way on, and it always leads to showResult.
     */
    private void timeOver() {
        Dialog dialog = popup(R.layout.layout_allert_time_over);
        TextView tvOkPopup = dialog.findViewById(R.id.tv_ok_popup);
        tvOkPopup.setOnClickListener(v -> {
            dialog.cancel();
            showResult();
        });
    }

    /**
     * Each popup fills the width, sits on a transparent window and is not cancelable unless the
     * caller changes that. It is shown before returning, so callers can look up its buttons and
     * wire them.
     */
    private Dialog popup(int layout) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    // The test ends here, so its rows go.
    private void showResult() {
        // Stops the countdown so onFinish can no longer open the time-over popup over the result
        // screen.
        countDownTimer.cancel();
        // Both counts are read before leaveTakeTest deletes the rows. The total covers the whole
        // test, even after a pass over the skipped rows only.
        int total = quizDao.getQuestionsTakeTest(Constents.quizType).size();
        int correct = quizDao.checkCorrectOptionTakeTest(Constents.quizType, subCategory).size();
        quizDao.leaveTakeTest(Constents.quizType);
        layoutQuiz.setVisibility(View.GONE);
        layoutQuizEnd.setVisibility(View.VISIBLE);
        tvGrade.setText(correct + " of " + total + " correct");
        // Integer division truncates: 7 correct of 9 gives 700/9 = 77%.
        tvPerc.setText(correct * 100 / total + "%");
    }

    @Override
    public void onBackPressed() {
        // Leaving keeps the rows and the time left, so the test can be resumed.
        Dialog dialog = popup(R.layout.layout_allert_leave_quiz);
        // Unlike the other popups, this one can be dismissed with Back, which keeps the test
        // going.
        dialog.setCancelable(true);
        TextView tvNo = dialog.findViewById(R.id.tv_leave_quiz_app_no);
        TextView tvYes = dialog.findViewById(R.id.tv_leave_quiz_app_yes);
        tvNo.setOnClickListener(v -> dialog.cancel());
        tvYes.setOnClickListener(v -> {
            dialog.cancel();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the ticks from writing to the preferences and the views once the
        // activity is gone.
        countDownTimer.cancel();
        database.close();
        super.onDestroy();
    }
}
