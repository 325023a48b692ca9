/*
 * Runs one subcategory's practice from rows of t_quiz_room. onCreate either reloads the stored
 * 'practice' rows or copies every question of the subcategory into new ones, then shows the
 * question at position. Option taps, Next and Pre move position and call showQuestion, and every
 * answer or skip is written both to the database and to the row held in quizList. Past the end,
 * endPractice offers the skipped rows, and showScore counts the correct rows, deletes them and
 * swaps in the end layout.
 */
package garnora.drugsclassification.quizActivities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Practice of one subcategory, one question at a time. Each answer is checked at once; progress
 * lives in t_quiz_room as 'practice' rows, so Back keeps it for a later Resume.
 */
public class PracticeActivity extends AppCompatActivity {
    /**
     * Type tag stored with each row and passed to the queries, keeping practice rows apart from
     * the 'TakeTest' rows QuizActivity inserts through the same DAO method.
     */
    String strQuizType = "practice", category, subCategory;
    AppDatabase database;
    QuizDao quizDao;
    List<StartQuiz> quizList = new ArrayList<>();
    /**
     * Index into quizList of the question on screen; it equals quizList.size() once past the last
     * one.
     */
    int position = 0;
    /**
     * Letter i belongs to cardOptions[i], tvOptions[i] and tvStatus[i]. The letters are what gets
     * stored as the user's pick and compared with the correct option.
     */
    final String[] options = {"A", "B", "C", "D"};
    LinearLayout[] cardOptions;
    TextView[] tvOptions, tvStatus;
    TextView tvCurrentQuestion, tvQuestion, tvNext, tvPre, tvGrade, tvOk;
    LinearLayout layoutQuiz, layoutQuizEnd;
    ImageButton backPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        views();
        category = getIntent().getStringExtra("category");
        subCategory = getIntent().getStringExtra("subCategory");

        // Uses the same database file as QuizActivity. Main-thread queries are allowed, so every
        // DAO call below finishes before the next line runs.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        quizDao = database.quizDao();

        // The caller passes status "Active" to resume the stored rows; any other value starts
        // afresh, and a missing extra throws NullPointerException.
        if (getIntent().getStringExtra("status").equals("Active")) {
            quizList = quizDao.getQuizQuestions(category, subCategory, strQuizType);
            // Goes on after the last answered question, as the resume prompt counted it.
            for (int i = 0; i < quizList.size(); i++) {
                if (!quizList.get(i).getAnswerStatus().equals("active")) {
                    // For stored statuses correct, active, wrong, active and so on, the last row
                    // not "active" is at index 2. Position therefore becomes 3 and the counter
                    // reads 4/N, even though the second row was never answered.
                    position = i + 1;
                }
            }
        } else {
            // Each copy gets id 0, an empty pick and status "active".
            for (QuestionsRoom q : quizDao.getQuestionBySubcategory(category, subCategory)) {
                quizDao.insertQuizQuestion(new StartQuiz(0, q.getQuestion(), q.getOptionA(), q.getOptionB(),
                        q.getOptionC(), q.getOptionD(), q.getCorrectOption(), category, subCategory,
                        "", "active", strQuizType));
            }
            // Read back after inserting, so each row carries the id that userSelectedOption and
            // skipQuestion update.
            quizList = quizDao.getQuizQuestions(category, subCategory, strQuizType);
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

        // A resume after the last question, or a subcategory with no rows, goes straight to
        // endPractice.
        if (position < quizList.size()) {
            showQuestion();
        } else {
            endPractice();
        }
    }

    private void views() {
        tvCurrentQuestion = findViewById(R.id.tv_current_question);
        tvQuestion = findViewById(R.id.tv_quiz_question);
        tvNext = findViewById(R.id.tv_next_question);
        tvPre = findViewById(R.id.tv_pre_question);
        tvGrade = findViewById(R.id.tv_grade);
        tvOk = findViewById(R.id.tv_main_quiz_ok);
        layoutQuiz = findViewById(R.id.layout_quiz);
        layoutQuizEnd = findViewById(R.id.layout_quiz_end);
        backPress = findViewById(R.id.back_press);
        cardOptions = new LinearLayout[]{findViewById(R.id.cardView_optionA), findViewById(R.id.cardView_optionB),
                findViewById(R.id.cardView_optionC), findViewById(R.id.cardView_optionD)};
        tvOptions = new TextView[]{findViewById(R.id.tv_optionA_quiz), findViewById(R.id.tv_optionB_quiz),
                findViewById(R.id.tv_optionC_quiz), findViewById(R.id.tv_optionD_quiz)};
        tvStatus = new TextView[]{findViewById(R.id.tv_optionA_status), findViewById(R.id.tv_optionB_status),
                findViewById(R.id.tv_optionC_status), findViewById(R.id.tv_optionD_status)};
    }

    /**
     * All four cards are reset first because the same views serve every question; only an answered
     * question then gets its marks back.
     */
    private void showQuestion() {
        StartQuiz quiz = quizList.get(position);
        tvCurrentQuestion.setText((position + 1) + "/" + quizList.size());
        tvQuestion.setText(quiz.getQuizQuestion());
        tvOptions[0].setText(quiz.getQuizOptionA());
        tvOptions[1].setText(quiz.getQuizOptionB());
        tvOptions[2].setText(quiz.getQuizOptionC());
        tvOptions[3].setText(quiz.getQuizOptionD());
        for (int i = 0; i < options.length; i++) {
            tvStatus[i].setText("");
            cardOptions[i].setBackgroundResource(R.drawable.bg_white);
        }
        if (!quiz.getAnswerStatus().equals("active")) {
            markAnswer(quiz);
        }
    }

    // The right option turns green and a wrong pick red.
    private void markAnswer(StartQuiz quiz) {
        // The correct letter is tested first, so a right pick shows Right in green; a wrong pick
        // marks two cards, one green and one red.
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(quiz.getQuizCorrectOption())) {
                tvStatus[i].setText("Right");
                cardOptions[i].setBackgroundResource(R.drawable.bg_green);
            } else if (options[i].equals(quiz.getQuizUserSelectedOption())) {
                tvStatus[i].setText("Wrong");
                cardOptions[i].setBackgroundResource(R.drawable.bg_red);
            }
        }
    }

    // A question is answered once; later taps change nothing.
    private void selectOption(String option) {
        // Both the database row and the in-memory row are updated, since quizList is not re-read
        // while the screen is open and showQuestion repaints from memory.
        StartQuiz quiz = quizList.get(position);
        if (quiz.getAnswerStatus().equals("active")) {
            String status = option.equals(quiz.getQuizCorrectOption()) ? "correct" : "wrong";
            quizDao.userSelectedOption(quiz.getQuizId(), option, status);
            quiz.setQuizUserSelectedOption(option);
            quiz.setAnswerStatus(status);
            markAnswer(quiz);
        }
    }

    private void nextQuestion() {
        StartQuiz quiz = quizList.get(position);
        // An unanswered question is recorded as skipped only in the database. Its in-memory status
        // stays "active", so going back with Pre still lets it be answered.
        if (quiz.getAnswerStatus().equals("active")) {
            quizDao.skipQuestion(quiz.getQuizId());
        }
        position++;
        if (position < quizList.size()) {
            showQuestion();
        } else {
            endPractice();
        }
    }

    /**
     * Offers the skipped questions again; with none left, or on No, the score is shown.
     */
    private void endPractice() {
        // Re-read from the database on each call. After Yes, skipped rows answered in the meantime
        // drop out, and the popup returns only while some are left.
        List<StartQuiz> skipped = quizDao.getSkippedQuestions(category, subCategory);
        if (skipped.isEmpty()) {
            showScore();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_practice_quiz_end);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user must choose Yes or No.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvSkip = dialog.findViewById(R.id.tv_skip_question_end_quiz);
        TextView tvYes = dialog.findViewById(R.id.tv_yes_skip_question_end_quiz);
        TextView tvNo = dialog.findViewById(R.id.tv_no_skip_question_end_quiz);
        tvSkip.setText("You skipped " + skipped.size() + " questions. Answer them now?");
        tvYes.setOnClickListener(v -> {
            dialog.cancel();
            // Only the skipped rows are shown now, so the counter reads 1/1 when one question was
            // skipped.
            quizList = skipped;
            position = 0;
            showQuestion();
        });
        tvNo.setOnClickListener(v -> {
            dialog.cancel();
            showScore();
        });
    }

    // The practice ends here, so its rows go and the next tap starts afresh.
    private void showScore() {
        // Counts over every practice row of the subcategory rather than quizList, which after Yes
        // holds only the skipped rows. For example, one right and one wrong answer give Score: 1
        // of 2.
        List<StartQuiz> allQuestions = quizDao.getQuizQuestions(category, subCategory, strQuizType);
        int correct = 0;
        for (StartQuiz quiz : allQuestions) {
            if (quiz.getAnswerStatus().equals("correct")) {
                correct++;
            }
        }
        quizDao.leaveQuiz(category, subCategory, strQuizType);
        layoutQuiz.setVisibility(View.GONE);
        layoutQuizEnd.setVisibility(View.VISIBLE);
        tvGrade.setText("Score: " + correct + " of " + allQuestions.size());
    }

    @Override
    protected void onDestroy() {
        // Closes the instance built in onCreate; each visit opens its own.
        database.close();
        super.onDestroy();
    }
}
