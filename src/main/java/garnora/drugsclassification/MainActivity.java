/*
 * Home screen of a drug-reference app that links menu tiles to the classification, dosage,
 * essential-drug and practice-quiz screens, and prepares a timed test. Each tile except the
 * dictionary and test tiles passes through the same interstitial gate. That gate shows the shared
 * ad from Constents only when it is loaded and adsCount is 0; otherwise it advances the counter
 * and opens the screen at once. The test tile reloads every question from string-array resources
 * into a Room database on the main thread, then picks a dialog: resume or restart, a practice
 * notice, or default or custom setup. The setup choice is written to the "timerTakeTest"
 * preferences and Constents.quizTotalQuestion before QuizActivity opens.
 */
package garnora.drugsclassification;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.QuestionsRoom;
import garnora.drugsclassification.RoomDatabase.QuizDao;
import garnora.drugsclassification.RoomDatabase.StartQuiz;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.classifications.MainClassifications;
import garnora.drugsclassification.dosage.EssentialDrugs;
import garnora.drugsclassification.dosage.MainDosage;
import garnora.drugsclassification.quizActivities.McqCategoryActivity;
import garnora.drugsclassification.quizActivities.PopupExitApp;
import garnora.drugsclassification.quizActivities.QuizActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Bound in views(), so views() must run before any listener in onCreate touches these tiles.
     */
    LinearLayout classificationBtn,dosageBtn,essentilaBtn,quizBtn,testBtn,dictionaryBtn;
    /**
     * Filled by saveQuestionsInRoomDatabase with every stored question. allertCustomQuiz later
     * reads its size, so the custom dialog shows the count from the most recent reload.
     */
    List<QuestionsRoom> quizQuestionTakeTest = new ArrayList<>();
    /**
     * strType is the key passed to leaveTakeTest when the user restarts. questions holds the
     * current question-spinner text and is only set once that spinner reports a selection.
     */
    String strType = "taketest", questions;
    /**
     * Built in views() and not cancelable by touch or back, so it stays up until
     * saveQuestionsInRoomDatabase dismisses it.
     */
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * One editor is kept for the activity's lifetime and reused by both the default and the custom
     * test setup.
     */
    SharedPreferences.Editor editor;
    Spinner spinnerQuestion, spinnerTime;
    /**
     * Holds the current time-spinner text, which is either the "Select Time" placeholder or a
     * minute count such as "20".
     */
    String time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // views() runs right after the layout is inflated, because findViewById needs the content
        // view and every listener below uses the fields it sets.
        setContentView(R.layout.activity_main);
        views();
        MobileAds.initialize(this);

        // The template view is made visible only inside this callback, so it is shown only after a
        // native ad is actually delivered.
        AdLoader adLoader = new AdLoader.Builder(this,getResources().getString(R.string.native_ad_id))
                .forNativeAd(nativeAd -> {
                    // Show the ad.
                    NativeTemplateStyle firstStyles = new NativeTemplateStyle.Builder()
                            .build();
                    TemplateView firstNativeAd=findViewById(R.id.native_ads);

                    firstNativeAd.setStyles(firstStyles);
                    firstNativeAd.setNativeAd(nativeAd);
                    firstNativeAd.setVisibility(View.VISIBLE);

                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());




        // Both toasts are queued, so the second appears after the first one ends.
        dictionaryBtn.setOnClickListener(view -> {
            Toast.makeText(this, "We will add active in next update", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Keep up to date with app", Toast.LENGTH_SHORT).show();
        });
        // Ad gate. Take adsClick as 2, for instance, with an ad loaded. At count 0 the ad shows
        // and a dismissal raises the count to 1. Later clicks with a loaded ad move 1→2, then 2→0
        // with no ad, then show again at 0. A failed show does not raise the count, so the next
        // loaded ad is tried again at 0.
        quizBtn.setOnClickListener(view -> {
            if (Constents.orignalInterstitialAd != null) {
                if (Constents.adsCount == 0) {
                    Constents.orignalInterstitialAd.show(this);
                    // Navigation happens in onAdDismissedFullScreenContent, so the next screen
                    // opens only after the ad is closed, or at once if it fails to show.
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Constents.adsCount++;
                            // Clearing the shared reference makes every other gate skip straight
                            // to navigation until some other code stores a new ad.
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this,McqCategoryActivity.class));

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this,McqCategoryActivity.class));
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // The reference is also cleared as soon as the ad is on screen, so a
                            // second tap during the ad cannot try to show it again.
                            Constents.orignalInterstitialAd = null;
                        }
                    });

                } else {
                    // Counting only happens while an ad is loaded. With no ad the outer else
                    // navigates without touching adsCount.
                    if (Constents.adsCount == Constents.adsClick) {
                        Constents.adsCount = 0;
                    } else {
                        Constents.adsCount++;
                    }
                    startActivity(new Intent(MainActivity.this,McqCategoryActivity.class));
                }
            } else {
                startActivity(new Intent(MainActivity.this,McqCategoryActivity.class));
            }

        });
        // The handler is bound to the main thread's looper, so the database work still runs on the
        // UI thread. The 500 ms delay gives the progress dialog time to draw before that blocking
        // work begins.
        testBtn.setOnClickListener(view -> {
            progressDialog.show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveQuestionsInRoomDatabase();
                }
            }, 500);
        });
        // Same gate as the quiz tile, but it opens MainClassifications with the "folder" extra set
        // to "no".
        classificationBtn.setOnClickListener(view -> {
            if (Constents.orignalInterstitialAd != null) {
                if (Constents.adsCount == 0) {
                    Constents.orignalInterstitialAd.show(this);
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Constents.adsCount++;
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, MainClassifications.class).putExtra("folder", "no"));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, MainClassifications.class).putExtra("folder", "no"));
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Constents.orignalInterstitialAd = null;
                        }
                    });

                } else {
                    if (Constents.adsCount == Constents.adsClick) {
                        Constents.adsCount = 0;
                    } else {
                        Constents.adsCount++;
                    }
                    startActivity(new Intent(MainActivity.this, MainClassifications.class).putExtra("folder", "no"));
                }
            } else {
                startActivity(new Intent(MainActivity.this, MainClassifications.class).putExtra("folder", "no"));
            }
        });

        // Same gate, opening MainDosage with the "folder" extra "dd".
        dosageBtn.setOnClickListener(view -> {
            if (Constents.orignalInterstitialAd != null) {
                if (Constents.adsCount == 0) {
                    Constents.orignalInterstitialAd.show(this);
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Constents.adsCount++;
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, MainDosage.class).putExtra("folder", "dd"));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, MainDosage.class).putExtra("folder", "dd"));
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Constents.orignalInterstitialAd = null;
                        }
                    });

                } else {
                    if (Constents.adsCount == Constents.adsClick) {
                        Constents.adsCount = 0;
                    } else {
                        Constents.adsCount++;
                    }
                    startActivity(new Intent(MainActivity.this, MainDosage.class).putExtra("folder", "dd"));
                }
            } else {
                startActivity(new Intent(MainActivity.this, MainDosage.class).putExtra("folder", "dd"));
            }
        });
        // Same gate, opening EssentialDrugs with the "folder" extra "ed".
        essentilaBtn.setOnClickListener(view -> {
            if (Constents.orignalInterstitialAd != null) {
                if (Constents.adsCount == 0) {
                    Constents.orignalInterstitialAd.show(this);
                    Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Constents.adsCount++;
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, EssentialDrugs.class).putExtra("folder", "ed"));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Constents.orignalInterstitialAd = null;
                            Constents.requestPermission = true;
                            startActivity(new Intent(MainActivity.this, EssentialDrugs.class).putExtra("folder", "ed"));
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Constents.orignalInterstitialAd = null;
                        }
                    });

                } else {
                    if (Constents.adsCount == Constents.adsClick) {
                        Constents.adsCount = 0;
                    } else {
                        Constents.adsCount++;
                    }
                    startActivity(new Intent(MainActivity.this, EssentialDrugs.class).putExtra("folder", "ed"));
                }
            } else {
                startActivity(new Intent(MainActivity.this, EssentialDrugs.class).putExtra("folder", "ed"));
            }
        });

    }

    /**
     * Also sets Constents.splashScreen to false each time the home screen is created, and opens
     * the "timerTakeTest" preferences that both test setups write to.
     */
    public void views() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Test is starting..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        sharedPreferences = getSharedPreferences("timerTakeTest", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Constents.splashScreen=false;
        classificationBtn = findViewById(R.id.classification_btn);
        dosageBtn = findViewById(R.id.dosage_btn);
        essentilaBtn = findViewById(R.id.essentials_btn);
        quizBtn = findViewById(R.id.practice_quiz_btn);
        testBtn = findViewById(R.id.test_btn);
        dictionaryBtn = findViewById(R.id.drugs_dictionary_btn);
    }

    /**
     * Rebuilds the question table from resources on every test tap, then decides which dialog to
     * show. It must run on the thread that owns progressDialog, because it dismisses that dialog
     * itself.
     */
    private void saveQuestionsInRoomDatabase() {
        // These are parallel arrays indexed by the same i, up to the question count. Each of the
        // other seven arrays needs at least as many entries as questions, or the loop throws
        // ArrayIndexOutOfBoundsException.
        final String[] arrQuestion = getResources().getStringArray(R.array.questions);
        final String[] arrOptionA = getResources().getStringArray(R.array.optionA);
        final String[] arrOptionB = getResources().getStringArray(R.array.optionB);
        final String[] arrOptionC = getResources().getStringArray(R.array.optionC);
        final String[] arrOptionD = getResources().getStringArray(R.array.optionD);
        final String[] arrCorrectOption = getResources().getStringArray(R.array.correctOption);
        final String[] arrQuestionCategory = getResources().getStringArray(R.array.questionCategory);
        final String[] arrQuestionSubcategory = getResources().getStringArray(R.array.questionSubcategory);
        final int arrayLenth = arrQuestion.length;

        // Main-thread queries are allowed because the code runs synchronously from the handler.
        // Destructive migration means a schema change drops the stored data instead of failing to
        // open.
        AppDatabase database = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        QuizDao quizDao = database.quizDao();
        QuestionsRoom questionsRoom;
        List<QuestionsRoom> quizQuestions = quizDao.checkQuestionsForTakeTest();

        // Any existing rows are wiped before the insert, so repeated taps do not add duplicate
        // copies of the question set.
        if (quizQuestions.size() > 0) {
            quizDao.deleteAllQuestion();
        }

        for (int i = 0; i < arrayLenth; i++) {
            questionsRoom = new QuestionsRoom(0,
                    arrQuestion[i],
                    arrOptionA[i],
                    arrOptionB[i],
                    arrOptionC[i],
                    arrOptionD[i],
                    arrCorrectOption[i],
                    arrQuestionCategory[i],
                    arrQuestionSubcategory[i],
                    "Pending");
            // Every row starts with the status "Pending", whatever state the previous copy had.
            quizDao.insertQuestion(questionsRoom);
        }

        // These rows are read after the reload. A non-empty result is what sends the user to the
        // resume-or-restart dialog.
        List<StartQuiz> retrieveQuestionsTake =
                quizDao.getQuestionsTakeTest(Constents.quizType);

        quizQuestionTakeTest.clear();
        // The list is replaced by the DAO's result, so the clear() above only affects the old list
        // object.
        quizQuestionTakeTest = quizDao.getAllQuestion();
        // The database is closed before any dialog opens. The restart button opens its own
        // instance later.
        database.close();

        progressDialog.dismiss();

        if (retrieveQuestionsTake.size() > 0) {
            int solvedQuestion = 0;
            // solvedQuestion ends up as the 1-based position of the last row whose status is not
            // "active", not as a count. For statuses [done, active, done, active] the loop sets it
            // to 1, then 3, so the dialog reports 3.
            for (int i = 0; i < retrieveQuestionsTake.size(); i++) {
                if (!retrieveQuestionsTake.get(i).getAnswerStatus().equals("active")) {
                    solvedQuestion = i + 1;
                }
            }
            methodQuizAllert(solvedQuestion);
        }
        else if (quizQuestionTakeTest.size() < 50) {
            takeTestPracticePopup();
        } else {
            takeTestPopup();

        }
    }

    /**
     * Both the text link and the close icon only cancel the dialog. No quiz is started from here.
     */
    private void takeTestPracticePopup() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test_practice);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvTakeTestPractice = dialog.findViewById(R.id.tv_take_test_pratice);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        tvTakeTestPractice.setOnClickListener(view -> {
            dialog.cancel();
        });
        imgClose.setOnClickListener(view -> {
            dialog.cancel();
        });
    }

    /**
     * Restart clears the saved test through leaveTakeTest and reopens the setup dialog. Resume
     * skips setup and goes through the ad gate with the status "Active".
     */
    private void methodQuizAllert(int solvedQuestion) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_allert_quiz_status);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView btnLeave = dialog.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView btnContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);
        TextView tvStatus = dialog.findViewById(R.id.tv_quiz_status_popup);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);
        // The number comes from saveQuestionsInRoomDatabase's scan, so it is the position of the
        // last non-active row.
        tvStatus.setText("You have done already " + String.valueOf(solvedQuestion) +
                " Questions if you want resume, then click Resume otherwise click on Restart");

        imgClose.setOnClickListener(view -> {
            dialog.cancel();
        });
        btnLeave.setOnClickListener(v -> {
            dialog.cancel();
            // This builder has no destructive-migration fallback, unlike the one in
            // saveQuestionsInRoomDatabase, but it opens the same "db_quiz_app" file.
            AppDatabase database = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries()
                    .build();
            QuizDao quizDao = database.quizDao();
            quizDao.leaveTakeTest(strType);
            database.close();
            // After the saved test is cleared, the user goes straight to choosing a default or
            // custom test.
            takeTestPopup();
        });
        btnContinue.setOnClickListener(v -> {
            dialog.cancel();
            checkAds("Active");
        });
    }

    /**
     * Same counter rules as the menu buttons. The status is forwarded unchanged to QuizActivity,
     * either at once or after the ad is dismissed or fails to show.
     */
    private void checkAds(String status) {
        if (Constents.orignalInterstitialAd != null){
            if (Constents.adsCount ==0) {
                Constents.orignalInterstitialAd.show(this);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;
                        getToNext(status);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;
                        getToNext(status);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        Constents.orignalInterstitialAd = null;
                    }
                });

            } else {
                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount++;
                }

                getToNext(status);
            }
        } else {
            getToNext(status);
        }
    }

    /**
     * Every test launch from this screen passes the type "all". Only the status differs: "Active"
     * for a resume, "Inactive" for a new test.
     */
    private void getToNext(String status) {
        startActivity(new Intent(MainActivity.this, QuizActivity.class)
                .putExtra("status", status)
                .putExtra("type", "all"));
    }

    /**
     * The default path stores Constents.defaultTime as both the remaining and the total minutes
     * and sets 20 questions. The custom path opens allertCustomQuiz.
     */
    private void takeTestPopup() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvDefault = dialog.findViewById(R.id.tv_start_by_default);
        TextView tvCustom = dialog.findViewById(R.id.tv_start_with_custom);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        tvCustom.setOnClickListener(v -> {
            dialog.cancel();
            allertCustomQuiz();
        });
        imgClose.setOnClickListener(v -> dialog.cancel());
        tvDefault.setOnClickListener(v -> {
            dialog.cancel();
            // Store the test time shown on the start quiz screen
            editor.putString("timerMin", Constents.defaultTime);
            editor.putString("timerSec", "00");
            editor.putString("totalMinute", Constents.defaultTime);
            // commit() writes synchronously, so the values are on disk before QuizActivity can
            // read them. apply() then queues the same unchanged values again.
            editor.commit();
            editor.apply();
            // This is set before checkAds, so the count is already in place even when navigation
            // waits for the ad to be dismissed.
            Constents.quizTotalQuestion=20;
            checkAds("Inactive");
        });
    }

    /**
     * The spinners are stored in fields because methodSpinnerQuestions and methodSpinnerTimes set
     * their adapters through those fields, so the lookups must come first.
     */
    private void allertCustomQuiz() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_create_test);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        spinnerQuestion = dialog.findViewById(R.id.spinner_select_questions);
        spinnerTime = dialog.findViewById(R.id.spinner_select_time);
        TextView tvTotalQuestion = dialog.findViewById(R.id.tv_total_question_create_test);
        TextView tvStart = dialog.findViewById(R.id.tv_start_create_test);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        // This shows the size of the list from the latest reload in saveQuestionsInRoomDatabase,
        // which always runs before this dialog can open.
        tvTotalQuestion.setText(String.valueOf(quizQuestionTakeTest.size()));
        methodSpinnerQuestions();
        methodSpinnerTimes();

        imgClose.setOnClickListener(view -> {
            dialog.cancel();});

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection replaces the shared field. The start button reads the latest
                // value rather than the spinner itself.
                questions = spinnerQuestion.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                time = spinnerTime.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        tvStart.setOnClickListener(v -> {
            // The placeholder strings must match the first entries added in methodSpinnerQuestions
            // and methodSpinnerTimes exactly. Otherwise the placeholder would reach
            // Integer.parseInt.
            if (questions.equals("Select No. Questions")) {
                Toast.makeText(this, "Select Questions", Toast.LENGTH_SHORT).show();
            } else if (time.equals("Select Time")) {
                Toast.makeText(this, "Select Time", Toast.LENGTH_SHORT).show();
            } else {
                // Choosing "30" questions and "20" minutes, for example, stores timerMin "20",
                // timerSec "00" and totalMinute "20", and sets quizTotalQuestion to 30.
                dialog.cancel();
                // Store the test time shown on the start quiz screen
                editor.putString("timerMin", time);
                editor.putString("timerSec", "00");
                editor.putString("totalMinute", time);
                editor.commit();
                editor.apply();
                // This parse succeeds because every non-placeholder entry in the question spinner
                // is a whole number.
                Constents.quizTotalQuestion=Integer.parseInt(questions);
                checkAds("Inactive");
            }
        });
    }

    /**
     * Entry 0 is the placeholder that the start button rejects. The other five entries are
     * question counts in steps of 10.
     */
    private void methodSpinnerQuestions() {
        List<String> questions = new ArrayList<>();
        questions.add("Select No. Questions");
        questions.add("10");
        questions.add("20");
        questions.add("30");
        questions.add("40");
        questions.add("50");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (this, R.layout.spinner, questions);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerQuestion.setAdapter(arrayAdapter);
    }

    /**
     * The time choices mirror the question choices: a placeholder, then minute counts from 10 to
     * 50. The chosen text is stored as-is as the minute value.
     */
    private void methodSpinnerTimes() {
        List<String> time = new ArrayList<>();
        time.add("Select Time");
        time.add("10");
        time.add("20");
        time.add("30");
        time.add("40");
        time.add("50");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (this, R.layout.spinner, time);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerTime.setAdapter(arrayAdapter);
    }

    /**
     * Back does not finish the activity directly. It shows the exit popup under the tag
     * "popup_exit", and that popup decides what happens next.
     */
    @Override
    public void onBackPressed() {
        PopupExitApp.getInstance().show(getSupportFragmentManager(), "popup_exit");
    }
}
