/*
 * Lists the class names from R.array.main_list as a searchable list and hands row clicks to
 * Adapter. onCreate reads an optional "folder" extra, loads a banner ad, fills the list in
 * readData and only then attaches the search listener, since filter uses the adapter that readData
 * creates. Each keystroke rebuilds a filtered list from the full modelList.
 */
package garnora.drugsclassification.classifications;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level screen listing R.array.main_list. Row clicks are handled in Adapter by the row's title in main_list.
 */
public class MainClassifications extends AppCompatActivity {
    RecyclerView recyclerView;
   Adapter adapter;
    List<Model> modelList = new ArrayList<>();
    String folder;
    ImageButton backPress;
    EditText edSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_classifications);

        edSearch = findViewById(R.id.ed_search_classification);
        Intent i = getIntent();
        // Null when the starting intent has no "folder" extra; the value becomes the link of every
        // row, and Adapter passes it on as the next screen's folder.
        folder=i.getStringExtra("folder");
        recyclerView=findViewById(R.id.rv_notes);
        backPress=findViewById(R.id.back_press);
        backPress.setOnClickListener(view -> onBackPressed());
        AdView mAdView;
        mAdView = findViewById(R.id.interview_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        readData();

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2){

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2){

            }

            @Override
            public void afterTextChanged(Editable editable){

                filter(editable.toString());

            }
        });
    }


    private void filter(String text){

        // A fresh list on each call keeps modelList whole, so clearing the search text brings back
        // every class, since empty text matches all.
        ArrayList<Model> filteredlist = new ArrayList<Model>();

        for (Model item : modelList){
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())){
                filteredlist.add(item);
            }
        }

        adapter.filterListClassification(filteredlist);

    }
    private void readData(){
        String [] title =getResources().getStringArray(R.array.main_list);
        for (int i=0;i<title.length ;i++){
            // Titles must match main_list exactly, because Adapter finds each class's drug array
            // by looking the title up there.
            modelList.add(new Model(title[i],folder));
        }


        // A one-column grid behaves as a vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

      // Adapter casts this context to an Activity to show interstitials, so the Activity itself is
      // passed.
      adapter = new Adapter(MainClassifications.this,modelList);
        recyclerView.setAdapter(adapter);


    }
}
