/*
 * Shows the drug names handed over by Adapter as a searchable list, pairing each row with the
 * folder extra as its link. onCreate reads the "array" and "folder" extras, loads a banner ad,
 * builds the list and adapter in readData, and then wires the search box to filter. The search
 * listener has to be attached after readData, because filter calls the adapter that readData
 * creates.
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

public class DrugsListActivity extends AppCompatActivity {
    String[] array;
    RecyclerView recyclerView;
   DrugsAdapter adapter;
    List<Model> modelList = new ArrayList<>();
    String folder;
    ImageButton backPress;
    EditText edSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugs_list);

        Intent i = getIntent();
        // readData reads this array's length, so the extra must be present.
        array=i.getStringArrayExtra("array");
        // Null if absent; each row uses it unchanged as its link.
        folder=i.getStringExtra("folder");
        recyclerView=findViewById(R.id.rv_notes);
        backPress=findViewById(R.id.back_press);
        edSearch = findViewById(R.id.ed_search_drug);

        backPress.setOnClickListener(view -> onBackPressed());
        AdView mAdView;
        mAdView = findViewById(R.id.interview_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        readData(array);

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


    /**
     * Case-insensitive substring match on titles. It always starts from the full modelList,
     * and empty text matches every item, restoring the full list.
     */
    private void filter(String text){

        ArrayList<Model> filteredlist = new ArrayList<Model>();

        for (Model item : modelList){
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())){
                filteredlist.add(item);
            }
        }

        // A new list is passed on every call, so modelList itself never shrinks.
        adapter.filterListDrug(filteredlist);

    }
    private void readData(String[] title){
        for (int i=0;i<title.length ;i++){
            // Every drug gets the same folder as its link; for example, an array of 3 names yields
            // 3 models that all link to that folder.
            modelList.add(new Model(title[i],folder));
        }


        // A one-column grid lays out like a vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // This Activity must be passed, because DrugsAdapter casts the context to show
        // interstitials.
        adapter = new DrugsAdapter(DrugsListActivity.this,modelList);
        recyclerView.setAdapter(adapter);


    }
}
