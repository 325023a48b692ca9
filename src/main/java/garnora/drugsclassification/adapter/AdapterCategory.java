/*
 * Shows category cards in a RecyclerView. On a tap, it gathers that category's subcategories into
 * the shared Constents.subCategoryListForRcy, then opens SubCategoryActivity with the category's
 * name and image. Navigation runs through checkAd, which uses the shared counters adsCount and
 * adsClick to decide whether to show the stored interstitial first. The activity opens after that
 * ad is dismissed or fails to show, or at once when no ad is shown. categoryName and categoryImg
 * are set in the click handler and read later by goToNext, so they must be assigned before checkAd
 * runs.
 */
package garnora.drugsclassification.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.drugsclassification.R;
import garnora.drugsclassification.ads.Constents;
import garnora.drugsclassification.modelClasses.CategoryModelClass;
import garnora.drugsclassification.modelClasses.SubCategoryModelClass;
import garnora.drugsclassification.quizActivities.SubCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.viewHolder> {
    Context context;
    List<CategoryModelClass>categoryList;
    /**
     * Full subcategory list for every category; taps filter it, and the list itself is never
     * changed here.
     */
    List<SubCategoryModelClass>subCategoryList;
    /**
     * Last tapped category, kept in fields because goToNext may run later from an ad callback
     * instead of inside the click.
     */
    String categoryName;
    int categoryImg;

    public AdapterCategory(Context context, List<CategoryModelClass> categoryList, List<SubCategoryModelClass> subCategoryList) {
        this.context = context;
        this.categoryList = categoryList;
        this.subCategoryList = subCategoryList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The image value from getCategoryImage is loaded here and later passed on as the int
        // extra 'image'.
        Glide
                .with(context)
                .load(categoryList.get(position).getCategoryImage())
                .into(holder.imageView);
        holder.tvCategoryName.setText(categoryList.get(position).getCategoryName());


            holder.itemView.setOnClickListener(view -> {

                // The list is read when the tap happens, so after filterList the tap uses the
                // filtered entry at that position.
                categoryName = categoryList.get(position).getCategoryName();

                // Cleared first so the shared list holds only the tapped category's subcategories
                // and nothing from an earlier tap.
                Constents.subCategoryListForRcy.clear();

                for (int i=0;i<subCategoryList.size();i++){

                    // Subcategories are matched by comparing their categoryId with the category
                    // name, so both must use the same string; a category with no match leaves the
                    // shared list empty.
                    if (categoryName.equals(subCategoryList.get(i).getCategoryId())){

                        String categoryId = subCategoryList.get(i).getCategoryId();
                        String subCatgeoryName = subCategoryList.get(i).getSubCategoryName();

                        Constents.subCategoryListForRcy.add(new SubCategoryModelClass(categoryId,subCatgeoryName));
                    }
                }
                categoryImg = categoryList.get(position).getCategoryImage();

                checkAd();


        });
    }

    /**
     * With adsCount 0 a loaded ad is shown and navigation waits for its dismissal or failure to
     * show. Otherwise adsCount steps up and wraps to 0 once it equals adsClick. Example with
     * adsClick 2: after an ad the count is 1, then 2, then 0, so the next ad comes on the third
     * tap. With no ad loaded the count stays as it is.
     */
    private void checkAd() {

        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0) {

                Constents.orignalInterstitialAd.show((Activity) context);
                // The callback is attached right after show() and drives navigation, since in this
                // branch goToNext runs only from the dismiss or failure events.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // Moving the count off 0 starts the gap before the next ad; the reference
                        // is cleared so later taps take the no-ad branch until an ad is stored
                        // again.
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;

                        goToNext();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failure to show leaves adsCount at 0, so the next stored ad is shown
                        // on the next tap.
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;
                        goToNext();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Cleared as soon as the ad appears, so a second tap while the ad is open
                        // skips the ad and navigates at once.
                        Constents.orignalInterstitialAd = null;
                    }
                });

            } else {

                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount++;
                }
                goToNext();
            }
        }else {
            goToNext();
        }
    }

    private void goToNext() {
        // Extras carry the tapped category's name and image under the keys 'name' and 'image'.
        Intent intent = new Intent(context, SubCategoryActivity.class)
                .putExtra("name",categoryName)
                .putExtra("image",categoryImg);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvCategoryName;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.category_img);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }

    /**
     * Replaces the list reference instead of copying it, and redraws every row.
     */
    public void filterList(ArrayList<CategoryModelClass> modelClassArrayList) {
        categoryList = modelClassArrayList;
        notifyDataSetChanged();
    }
}
