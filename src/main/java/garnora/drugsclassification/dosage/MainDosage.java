/*
 * Shows the chapter list in a single-column RecyclerView, with a banner ad and a search box.
 * onCreate reads the "folder" extra and loads the banner. readData then builds one Model per
 * chapter_list title with that folder and hands the list to DosageAdapter. Each change to the
 * search text runs filter, which passes the matching subset to filterListDosage while modelList
 * keeps every chapter.
 */
package garnora.drugsclassification.dosage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import garnora.drugsclassification.R;
import garnora.drugsclassification.classifications.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chapters from chapter_list. Tapping a row is handled by DosageAdapter, which picks the
 * chapter array by the row's title in chapter_list.
 */
public class MainDosage extends AppCompatActivity {

    RecyclerView recyclerView;
    List<Model> modelList = new ArrayList<>();
    DosageAdapter adapter;
    EditText edSearch;
    ImageButton backPress;
    /**
     * Taken from the launching Intent; it is null if missing, and it is stored unchanged in every
     * chapter row's Model.
     */
    String folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dosage);
        recyclerView = findViewById(R.id.rv_notes);
        backPress    = findViewById(R.id.back_press);
        edSearch     =  findViewById(R.id.ed_search_dosage);

        backPress.setOnClickListener(view -> onBackPressed());

        Intent intent = getIntent();
         folder = intent.getStringExtra("folder");
        //banner ad (AdView)
        AdView adView = findViewById(R.id.interview_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Creates the adapter, so it has to come before the text listener whose filter calls
        // adapter.
        readData();
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });

    }

    /**
     * Case-insensitive substring match that builds a new list each time and never edits modelList,
     * so empty text keeps every chapter. Matched rows keep their chapter_list order, since the
     * loop walks modelList in order.
     */
    private void filter(String text) {

        ArrayList<Model> filteredlist = new ArrayList<>();

        for (Model item : modelList) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {

                filteredlist.add(item);
            }
        }
        adapter.filterListDosage(filteredlist);

    }

    private void readData() {
        // below line is to add the titles to our array list.
        String[] title = getResources().getStringArray(R.array.chapter_list);

        // Adds titles in chapter_list order, the same order that DosageAdapter's index lookup uses
        // to pick ch1 to ch14.
        for (int i = 0; i < title.length; i++) {
            modelList.add(new Model(title[i],folder));
        }

        // A span of 1 makes the grid a single vertical column.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DosageAdapter(MainDosage.this,modelList);
        recyclerView.setAdapter(adapter);


    }


}
