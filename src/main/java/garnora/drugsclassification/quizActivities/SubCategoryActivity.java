/*
 * Shows the subcategories of one category, taken from the intent's "name" and "image" extras, in a
 * searchable one-column list with a banner ad, and runs the "take test" flow for that category. A
 * tap on take test reads the saved take-test rows and the category's questions from the Room
 * database. If saved rows exist, it offers resume or restart; otherwise it shows a practice popup
 * (under 50 questions) or a default/custom test popup. Starting a test writes timer values to
 * shared preferences and the question count to static Constents fields. It then shows a loaded
 * interstitial before opening QuizActivity with status "Active" (resume) or "Inactive" (new).
 */
package garnora.drugsclassification.quizActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.drugsclassification.R;
import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.QuestionsRoom;
import garnora.drugsclassification.RoomDatabase.QuizDao;
import garnora.drugsclassification.RoomDatabase.StartQuiz;
import garnora.drugsclassification.adapter.AdapterSubCategory;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.modelClasses.SubCategoryModelClass;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tvToolbar,tvTakeTest;
    int image;
    EditText edSearch;
    AdapterSubCategory adapter;
    ImageButton backPress;
    Spinner spinnerQuestion,spinnerTime;
    /**
     * questions and time are set only by the spinner listeners in allertCustomQuiz; strType is the
     * fixed key passed to both getQuestionsTakeTest and leaveTakeTest.
     */
    String questions,time,strCategory,strType="taketest";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Replaced with the category's questions on every take-test tap; its size picks the popup and
     * is shown as the total in the custom-test dialog.
     */
    List<QuestionsRoom> quizQuestionTakeTest = new ArrayList<QuestionsRoom>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        recyclerView = findViewById(R.id.rcy_sub_category);
        tvToolbar = findViewById(R.id.tv_toolbar_subcate);
        backPress = findViewById(R.id.back_press);
        edSearch = findViewById(R.id.ed_search_subcategory);
        tvTakeTest = findViewById(R.id.tv_take_test_subcategory);
        // Defaults to 0 when the extra is absent and is handed to the adapter unchanged.
        image = getIntent().getIntExtra("image",0);
        // Used as the question query key and later copied into Constents.categoryTakeTest.
        strCategory = getIntent().getStringExtra("name");
        // The quiz timer values are written to this file.
        sharedPreferences = getSharedPreferences("timerTakeTest",Context.MODE_PRIVATE);
        // One editor is kept for the activity's lifetime; every start path writes its timer values
        // through it.
        editor = sharedPreferences.edit();

        backPress.setOnClickListener(v -> {
            onBackPressed();
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters on every edit; an empty box matches every item, because contains("")
                // is true.
                filter(editable.toString());

            }
        });

        AdView adView = findViewById(R.id.subCategory_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Creates the adapter that filter() pushes its results into.
        readData();

        tvTakeTest.setOnClickListener(v -> {

            // A fresh database is built and closed on each tap, and main-thread queries make the
            // lookups synchronous. On a schema version with no migration, Room drops and recreates
            // the tables.
            AppDatabase quizRoom = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,"db_quiz_app")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
            QuizDao dao = quizRoom.quizDao();

            List<StartQuiz> listQuestionTakeTest = dao.getQuestionsTakeTest(strType);

            // clear() empties the old list object before the field is pointed at the list the DAO
            // returns.
            quizQuestionTakeTest.clear();
            quizQuestionTakeTest = dao.getQuestionByCategory(strCategory);
            quizRoom.close();

            // Any saved take-test row leads to the resume/restart dialog instead of a new test.
            if (listQuestionTakeTest.size()>0){

                    int j=0;

                    // position after the last question that is no longer active
                    for (int k=0; k<listQuestionTakeTest.size(); k++){
                        if (!listQuestionTakeTest.get(k).getAnswerStatus().equals("active")){
                            j=k+1;
                        }
                    }

                    methodQuizAllert(j);


            }else{
                // Below 50 category questions only the practice popup appears; at 50 or more the
                // default or custom test is offered.
                if (quizQuestionTakeTest.size()<50){
                    takeTestPracticePopup();
                }else{
                    takeTestPopup();
                }
            }
        });

    }

    /**
     * Lets the user pick a question count and a time in minutes; Start stays blocked until neither
     * spinner shows its placeholder.
     */
    private void allertCustomQuiz() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_create_test);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        spinnerQuestion = dialog.findViewById(R.id.spinner_select_questions);
        spinnerTime = dialog.findViewById(R.id.spinner_select_time);
        TextView tvTotalQuestion = dialog.findViewById(R.id.tv_total_question_create_test);
        TextView tvStart = dialog.findViewById(R.id.tv_start_create_test);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        // The count comes from the most recent take-test tap, not from a new query.
        tvTotalQuestion.setText(String.valueOf(quizQuestionTakeTest.size()));
        methodSpinnerQuestions();
        methodSpinnerTimes();

        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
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

            // The first spinner entries are placeholders, so these exact strings mean nothing was
            // chosen yet.
            if (questions.equals("Select No. Questions")){
                Toast.makeText(this, "Select Questions", Toast.LENGTH_SHORT).show();
            }
            else if (time.equals("Select Time")){
                Toast.makeText(this, "Select Time", Toast.LENGTH_SHORT).show();
            }
            else{
                dialog.cancel();
                // timerMin and totalMinute both get the chosen minutes and the seconds start at
                // "00"; commit() writes at once, and apply() then queues the same values again.
                editor.putString("timerMin",time);
                editor.putString("timerSec","00");
                editor.putString("totalMinute",time);
                editor.commit();
                editor.apply();
                // Only the entries "10" to "50" pass the checks above, so picking "30" sets 30
                // questions.
                Constents.quizTotalQuestion = Integer.parseInt(questions);

                // "Inactive" marks a new test rather than a resumed one.
                checkAds("Inactive");
            }

        });

    }

    /**
     * Offers a default test, using Constents.defaultTime and 20 questions, or hands off to the
     * custom dialog.
     */
    private void takeTestPopup() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvStartDefault = dialog.findViewById(R.id.tv_start_by_default);
        TextView tvStartCustom = dialog.findViewById(R.id.tv_start_with_custom);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        tvStartCustom.setOnClickListener(v -> {

            dialog.cancel();
            allertCustomQuiz();
        });

        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });

        tvStartDefault.setOnClickListener(v -> {
            dialog.cancel();
            editor.putString("timerMin",Constents.defaultTime);
            editor.putString("timerSec","00");
            editor.putString("totalMinute",Constents.defaultTime);
            editor.commit();
            editor.apply();
            Constents.quizTotalQuestion = 20;

            checkAds("Inactive");

        });

    }

    /**
     * Both controls only dismiss the dialog; no test is started from here.
     */
    private void takeTestPracticePopup() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_take_test_practice);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView btmTakeTestPractice = dialog.findViewById(R.id.tv_take_test_pratice);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        btmTakeTestPractice.setOnClickListener(v -> {
            dialog.cancel();
        });

        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });

    }

    /**
     * Shows the loaded interstitial first and moves to the quiz once it is dismissed or fails to
     * show. Without a loaded ad, the quiz opens at once.
     */
    private void checkAds(String quizStatus) {
        // adsCount is reset before showing and increased on dismissal. Only dismissal and show
        // failure continue to the quiz.
        if (Constents.orignalInterstitialAd!=null){
            Constents.adsCount = 0;
            Constents.orignalInterstitialAd.show(SubCategoryActivity.this);
            // The shared ad reference is cleared when the ad shows, is dismissed or fails, so each
            // loaded interstitial is shown at most once.
            Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Constents.adsCount++;
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    getToNext(quizStatus);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Constents.orignalInterstitialAd = null;
                    Constents.requestPermission = true;
                    getToNext(quizStatus);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Constents.orignalInterstitialAd=null;
                }
            });

        }else{
            getToNext(quizStatus);
        }
    }

    private void getToNext(String quizStatus) {
        // The category travels in a static field, while the intent carries only the status and the
        // type "category".
        Constents.categoryTakeTest = strCategory;
        startActivity(new Intent(SubCategoryActivity.this,QuizActivity.class).putExtra("status",quizStatus).putExtra("type","category"));
    }

    /**
     * solvedQuestion is the position after the last answered question, as computed from the saved
     * statuses.
     */
    private void methodQuizAllert(int solvedQuestion) {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_allert_quiz_status);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView btnLeaveQuiz = dialog.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView btnContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);
        TextView tvStatus = dialog.findViewById(R.id.tv_quiz_status_popup);

        // solvedQuestion is the j value computed in the take-test tap handler.
        tvStatus.setText("You have done already "+String.valueOf(solvedQuestion)+" Questions if you want resume, then click Resume otherwise click on Restart");

        imgClose.setOnClickListener(v -> {
            dialog.cancel();
        });

        // Restart calls leaveTakeTest for "taketest" rows, then shows the same popup choice as a
        // fresh tap, using the question list from that tap. This builder has no
        // destructive-migration fallback, unlike the one in onCreate.
        btnLeaveQuiz.setOnClickListener(v -> {
            dialog.cancel();

            AppDatabase quizRoom = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,"db_quiz_app")
                    .allowMainThreadQueries()
                    .build();
            QuizDao dao = quizRoom.quizDao();
            dao.leaveTakeTest(strType);
            quizRoom.close();

            if (quizQuestionTakeTest.size()<50){
                takeTestPracticePopup();
            }else{
                takeTestPopup();
            }

        });

        // Resume skips the timer and count setup and opens the quiz with status "Active".
        btnContinue.setOnClickListener(v -> {
            dialog.cancel();
            checkAds("Active");
        });

    }

    /**
     * Case-insensitive substring match over the full static list, so clearing the box restores
     * every item; "ant" matches "Antacids".
     */
    private void filter(String text) {
        ArrayList<SubCategoryModelClass> filteredList = new ArrayList<>();

        for (SubCategoryModelClass item : Constents.subCategoryListForRcy) {

            if (item.getSubCategoryName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        adapter.filterList(filteredList);
    }

    private void readData() {

        // A span count of 1 gives a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The static list stays the unfiltered source; filter() always builds new lists from it
        // rather than from what is shown.
        adapter = new AdapterSubCategory(this,Constents.subCategoryListForRcy,image);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The placeholder text must equal the string checked in the Start handler exactly; the other
     * entries are question counts parsed as integers.
     */
    private void methodSpinnerQuestions() {
        List<String> questions = new ArrayList<String>();

        questions.add("Select No. Questions");
        questions.add("10");
        questions.add("20");
        questions.add("30");
        questions.add("40");
        questions.add("50");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner,questions);
        dataAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerQuestion.setAdapter(dataAdapter);

    }

    /**
     * Values are minutes, stored as timerMin and totalMinute; the placeholder must match the
     * "Select Time" check.
     */
    private void methodSpinnerTimes() {
        List<String> times = new ArrayList<String>();

        times.add("Select Time");
        times.add("10");
        times.add("20");
        times.add("30");
        times.add("40");
        times.add("50");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner,times);
        dataAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        spinnerTime.setAdapter(dataAdapter);

    }
}
