/*
 * Lists the subcategories of one category, with the count of bundled questions for each. On a tap,
 * it rebuilds that subcategory's rows in the question table from string-array resources. If saved
 * 'practice' rows exist for it, a dialog offers to resume with status 'Active' or to delete them
 * and start with 'Inactive'. Otherwise the practice starts directly with 'Inactive'. Each start
 * goes through checkAds, which may show the interstitial first; getToNext then opens
 * PracticeActivity only if the question table has rows for the subcategory. Each step opens its
 * own Room database on the main thread and closes it after its queries. The category and
 * subCategory fields carry the tapped row from one step to the next.
 */
package garnora.drugsclassification.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.drugsclassification.R;
import garnora.drugsclassification.RoomDatabase.AppDatabase;
import garnora.drugsclassification.RoomDatabase.QuestionsRoom;
import garnora.drugsclassification.RoomDatabase.QuizDao;
import garnora.drugsclassification.RoomDatabase.StartQuiz;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.modelClasses.SubCategoryModelClass;
import garnora.drugsclassification.quizActivities.PracticeActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterSubCategory extends RecyclerView.Adapter<AdapterSubCategory.viewHolder> {

    /**
     * Fixed quiz type used to look up, resume and delete saved attempts in t_quiz_room from this
     * screen.
     */
    String strQuizType = "practice";
    Context context;
    List<SubCategoryModelClass>subCategoryList;
    /**
     * Shared by binding, the click handler and the database steps; binding later rows overwrites
     * them, so the click handler sets them again from the tapped row before use.
     */
    String category;
    String subCategory;
    /**
     * One image drawn on every row.
     */
    int categotyImage;

    public AdapterSubCategory(Context context, List<SubCategoryModelClass> subCategoryList,int categotyImage) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.categotyImage = categotyImage;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_subcategory, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSubCategory.viewHolder holder, int position) {

        Glide
                .with(context)
                .load(categotyImage)
                .into(holder.imageView);


        holder.tvSubCategory.setText(subCategoryList.get(position).getSubCategoryName());

        // Set here only so checkQuestions counts for this row; the count comes back as a string
        // for the TextView.
        category = subCategoryList.get(position).getCategoryId();
        subCategory = subCategoryList.get(position).getSubCategoryName();
        String questions = checkQuestions();

        holder.tvTotalQuestion.setText(questions);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                category = subCategoryList.get(position).getCategoryId();
                subCategory = subCategoryList.get(position).getSubCategoryName();

                getQuestions();
            }
        });
    }



    private void getQuestions() {

    // The eight arrays are read in parallel, with index i of each describing the same question, so
    // every array must be at least as long as questions, which sets size.
    String[] questions =  context.getResources().getStringArray(R.array.questions);
    String[] optionA = context.getResources().getStringArray(R.array.optionA);
    String[] optionB = context.getResources().getStringArray(R.array.optionB);
    String[] optionC = context.getResources().getStringArray(R.array.optionC);
    String[] optionD = context.getResources().getStringArray(R.array.optionD);
    String[] correctOption = context.getResources().getStringArray(R.array.correctOption);
    String[] category = context.getResources().getStringArray(R.array.questionCategory);
    String[] subCategory = context.getResources().getStringArray(R.array.questionSubcategory);

    int size = questions.length;

    // allowMainThreadQueries lets these calls run on the UI thread, and
    // fallbackToDestructiveMigration lets Room drop and recreate the tables, losing saved rows,
    // when the stored schema version has no migration to 2.
    AppDatabase database = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,"db_quiz_app").allowMainThreadQueries().fallbackToDestructiveMigration().build();

    QuizDao quizDao = database.quizDao();

    List<QuestionsRoom>questionsByCategory = quizDao.getQuestionBySubcategory(this.category,this.subCategory);

        // Deleting and then reinserting makes the subcategory's rows match the resources again,
        // each reinserted row carrying 'Pending'.
        if (questionsByCategory.size() > 0){
        quizDao.deleteQuestionsBySubcategory(this.category,this.subCategory);
        }

            for (int i = 0;i<size;i++){

                // The local arrays shadow the fields, so this.category and this.subCategory are
                // the tapped values and category[i] the resource values. Example: with 40 resource
                // questions of which 5 match, 5 rows are inserted.
                if (this.category.equals(category[i]) && this.subCategory.equals(subCategory[i])){

                    QuestionsRoom quiz = new QuestionsRoom(0,questions[i],optionA[i],optionB[i],optionC[i],optionD[i],correctOption[i],category[i],subCategory[i],"Pending");
                    quizDao.insertQuestion(quiz);
                }
            }


            // Saved practice rows in t_quiz_room, not the question table, decide whether to ask
            // about resuming.
            List<StartQuiz> status = quizDao.getQuizQuestions(this.category,this.subCategory,strQuizType);
            database.close();

            // Example: statuses X, active, Y, where X and Y are anything but 'active', give
            // questiomNum 3, because the last non-active row is the third; two 'active' rows give
            // 0.
            if (status.size() > 0){

                int questiomNum = 0;

                // counts up to the last question that is not left active
                for (int i = 0 ;i<status.size();i++){

                    if (!status.get(i).getAnswerStatus().equals("active")){
                        questiomNum = i+1;
                    }
                }
                methodQuizAllert(strQuizType,questiomNum);
            }else {

                checkAds("Inactive");
            }

    }

    /**
     * The dialog has three ways out. Close only dismisses it. Leave deletes this attempt's rows
     * and starts fresh with 'Inactive'. Continue resumes with 'Active', but only for the practice
     * type.
     */
    private void methodQuizAllert(String strType,int questiomNum) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_quiz_status);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView quizStatus =  dialog.findViewById(R.id.tv_quiz_status_popup);

        TextView btnLeave =  dialog.findViewById(R.id.btn_leave_quiz_status_allert);

        TextView btnContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);

        String strStatus = "You have done already "+ String.valueOf(questiomNum) +" Questions if you want resume, then click Resume otherwise click on Restart";


        quizStatus.setText(strStatus);

        ImageView closeImageView = dialog.findViewById(R.id.img_close_popup);


        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
                AppDatabase database = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,"db_quiz_app").allowMainThreadQueries().build();

                QuizDao quizDao = database.quizDao();

                // Deletes only rows of this type, so attempts of other quiz types for the same
                // subcategory stay stored.
                quizDao.leaveQuiz(category,subCategory,strType);
                database.close();
                dialog.cancel();

                checkAds("Inactive");

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();

                // For any other type the dialog closes and nothing starts.
                if (strType.equals("practice")){
                    checkAds("Active");
                }
            }
        });
    }

    /**
     * Same ad rotation as AdapterCategory.checkAd. status is passed on to PracticeActivity once
     * the ad is dismissed or fails to show.
     */
    private void checkAds(String status) {
        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0) {

                Constents.orignalInterstitialAd.show((Activity) context);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;

                        // When the ad is shown, status reaches getToNext only through this
                        // callback or the failure callback below.
                        getToNext(status);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
        }else {
            getToNext(status);
        }
    }

    /**
     * Rechecks the question table instead of the resources, so an empty subcategory shows the
     * no-data popup instead of opening PracticeActivity. The intent carries the keys 'status',
     * 'category' and 'subCategory'.
     */
    private void getToNext(String status) {

        // --> Practice Set <--

        AppDatabase database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "db_quiz_app").allowMainThreadQueries().fallbackToDestructiveMigration().build();

        QuizDao quizDao = database.quizDao();

        List<QuestionsRoom>questionsByCategory = quizDao.getQuestionBySubcategory(category,subCategory);
        database.close();

        if (questionsByCategory.size() > 0){

            Intent intent = new Intent(context,PracticeActivity.class)
                    .putExtra("status",status)
                    .putExtra("category",category)
                    .putExtra("subCategory",subCategory);

            context.startActivity(intent);

        }else {

            notAvailablePopup();

        }

    }

    private void notAvailablePopup() {

        // The OK button and the close icon both only dismiss this dialog.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_no_questions);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView ok = dialog.findViewById(R.id.tv_ok_popup);
        TextView description = dialog.findViewById(R.id.tv_description_popup);
        ImageView imgClose = dialog.findViewById(R.id.img_close_popup);

        description.setText("There is no data.");

        ok.setOnClickListener(v -> dialog.cancel());
        imgClose.setOnClickListener(v -> dialog.cancel());
    }


    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvSubCategory,tvTotalQuestion;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.subcategory_img);
            tvSubCategory = itemView.findViewById(R.id.tv_subcategory_name);
            tvTotalQuestion = itemView.findViewById(R.id.tv_total_question);

        }
    }

    /**
     * Counts resource entries whose category and subcategory both match the current fields; only
     * the size is used, so 3 matches give "3". It reads both arrays again on every bind.
     */
    private String checkQuestions() {

        String[] category = context.getResources().getStringArray(R.array.questionCategory);
        String[] subCategory = context.getResources().getStringArray(R.array.questionSubcategory);

        List<String> list = new ArrayList<>();
        for (int i=0;i<category.length;i++){
            if (this.category.equals(category[i])&& this.subCategory.equals(subCategory[i])){
                list.add(category[i]);
            }
        }
        return String.valueOf(list.size());
    }


    /**
     * Swaps the list reference and rebinds every row, which also recomputes each row's count.
     */
    public void filterList(ArrayList<SubCategoryModelClass> modelClassArrayList) {
        subCategoryList = modelClassArrayList;
        notifyDataSetChanged();
    }
}
