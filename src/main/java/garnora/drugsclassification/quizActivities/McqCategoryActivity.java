/*
 * Builds the category and subcategory lists from string resources, hands both to AdapterCategory
 * for a one-column list, and narrows the shown categories as the search text changes. readData
 * runs before the search watcher is added, so adapter is already set when filter first uses it.
 * The subcategory list is passed whole and is never filtered here.
 */
package garnora.drugsclassification.quizActivities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import garnora.drugsclassification.R;
import garnora.drugsclassification.adapter.AdapterCategory;
import garnora.drugsclassification.modelClasses.CategoryModelClass;
import garnora.drugsclassification.modelClasses.SubCategoryModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quiz categories of R.array.categories. A tap is handled by AdapterCategory, which
 * opens the category's subcategories.
 */
public class McqCategoryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    EditText edSearch;
    ImageButton backPress;
    AdapterCategory adapter;
    List<CategoryModelClass> categoryList = new ArrayList<>();
    /**
     * The full list of every subcategory, built once in readData and handed unfiltered to the
     * adapter.
     */
    List<SubCategoryModelClass> subCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_category);
        recyclerView = findViewById(R.id.rcy_category);
        edSearch = findViewById(R.id.ed_search_category);
        backPress = findViewById(R.id.back_press);
        backPress.setOnClickListener(v -> onBackPressed());

        AdView adView = findViewById(R.id.category_banner_adView);
        adView.loadAd(new AdRequest.Builder().build());

        readData();

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke rebuilds the shown list from
                // categoryList; typing CHEMO, for example, leaves only Chemotherapy.
                filter(editable.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match over the full category list; empty text shows every row.
     */
    private void filter(String text) {
        ArrayList<CategoryModelClass> filteredList = new ArrayList<>();
        for (CategoryModelClass item : categoryList) {
            if (item.getCategoryName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter gets a new list each time while categoryList stays whole, so deleting text
        // brings rows back.
        adapter.filterList(filteredList);
    }

    private void readData() {
        String[] categories = getResources().getStringArray(R.array.categories);
        // subcategories and categoriesBySubCategory are parallel: entry i names the category of
        // subcategory i.
        String[] subcategories = getResources().getStringArray(R.array.subcategories);
        String[] categoriesBySubCategory = getResources().getStringArray(R.array.categoriesBySubCategory);

        for (String category : categories) {
            categoryList.add(new CategoryModelClass(category, R.drawable.quiz));
        }
        // The loop runs over subcategories.length, so categoriesBySubCategory must be at least as
        // long. A shorter array throws ArrayIndexOutOfBoundsException, and any extra entries are
        // ignored.
        for (int i = 0; i < subcategories.length; i++) {
            subCategoryList.add(new SubCategoryModelClass(categoriesBySubCategory[i], subcategories[i]));
        }

        // One span makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Created once here; filter later only swaps the list it shows through filterList.
        adapter = new AdapterCategory(this, categoryList, subCategoryList);
        recyclerView.setAdapter(adapter);
    }
}
