/*
 * Shows the essential drugs list from the essentials_main_list resource in a single-column
 * RecyclerView backed by DrugsAdapter, with a banner ad and a search box. onCreate reads the
 * "folder" extra first, because readData builds each row as a Model of a title and that folder and
 * then creates the adapter. Each edit of the search text runs filter, which passes a matching
 * subset of the full list to the adapter.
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
import garnora.drugsclassification.classifications.DrugsAdapter;
import garnora.drugsclassification.classifications.Model;

import java.util.ArrayList;
import java.util.List;

public class EssentialDrugs extends AppCompatActivity {

    EditText edSearch;
    RecyclerView recyclerView;
    List<Model> modelList = new ArrayList<>();
    DrugsAdapter adapter;
    ImageButton backPress;
    /**
     * Taken from the launching Intent; it is null if the extra is absent, and every row gets this
     * same value.
     */
    String folder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_drugs);
        edSearch = findViewById(R.id.ed_search_essential);
        recyclerView    =   findViewById(R.id.rv_notes);
        backPress       =   findViewById(R.id.back_press);
        backPress.setOnClickListener(view -> onBackPressed());

        Intent intent = getIntent();
        folder = intent.getStringExtra("folder");
        //banner ad (AdView)
        AdView adView = findViewById(R.id.interview_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Has to run before the search listener is attached, since filter calls the adapter that
        // readData creates.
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
     * Case-insensitive substring match. A new list is built each time and modelList is never
     * changed, so clearing the text brings back every row. Empty text matches all rows.
     */
    private void filter(String text) {

        ArrayList<Model> filteredlist = new ArrayList<>();

        for (Model item : modelList) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {

                filteredlist.add(item);
            }
        }
        adapter.filterListDrug(filteredlist);
    }
    private void readData() {
        // below line is to add the titles to our array list.
        String[] title = getResources().getStringArray(R.array.essentials_main_list);

        // Builds one Model per title, all sharing folder. An empty resource array gives an empty
        // list and no rows.
        for (int i = 0; i < title.length; i++) {
            modelList.add(new Model(title[i],folder));
        }

        // A GridLayoutManager with a span of 1 lays the rows out as one vertical column.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DrugsAdapter(EssentialDrugs.this,modelList);
        recyclerView.setAdapter(adapter);


    }



}
