/*
 * Shows one class's drug names as numbered rows and, on a click, opens ClassificationWebview with
 * the drug's title and link. Clicks run the same interstitial cycle as Adapter through the shared
 * Constents counter and ad, so clicks on either screen advance one count. filterListDrug swaps in
 * the filtered list built by DrugsListActivity.
 */
package garnora.drugsclassification.classifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.drugsclassification.ClassificationWebview;
import garnora.drugsclassification.R;
import garnora.drugsclassification.ads.Constents;

import java.util.ArrayList;
import java.util.List;

public class DrugsAdapter extends RecyclerView.Adapter<DrugsAdapter.viewHolder> {

    /**
     * Must be an Activity, since sendData casts it to show the interstitial; DrugsListActivity
     * passes itself.
     */
    Context context;
    List<Model> modelList;

    public DrugsAdapter(Context context, List<Model> modelList) {
        this.context=context;
        this.modelList=modelList;

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_classification,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Title and link come from the same Model; the link is the folder that DrugsListActivity
        // received, and every row shares it.
        holder.tvTitle.setText(modelList.get(position).getTitle());
        holder.tvChapterNo.setText(String.valueOf(position + 1));

        holder.itemView.setOnClickListener(view -> {
            String title = modelList.get(position).getTitle();
            String link = modelList.get(position).getLink();

            sendData(title,link);
        });

    }

    /**
     * Holds the given list itself and redraws every row; DrugsListActivity keeps its full list
     * separately, so later searches still start from all drugs.
     */
    public void filterListDrug(ArrayList<Model> filterllist){

        modelList=filterllist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvChapterNo;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvChapterNo = itemView.findViewById(R.id.tv_chapter_no);

        }

    }

    // shows the interstitial on the first click of each cycle, otherwise opens the page directly
    private void sendData(String title,String link){

        // With no loaded ad the click navigates directly and the counter is not changed.
        if (Constents.orignalInterstitialAd != null) {
            // At 0 an ad is due, and the page opens once the ad is dismissed or fails to show.
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show((Activity) context);



                // Dismissal and a failure to show both navigate, but only dismissal advances the
                // count, so after a failed ad the count stays at 0 for the next try.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount++;

                        // Clearing the shared ad switches both adapters to direct navigation until
                        // a new one is stored.
                        Constents.orignalInterstitialAd = null;

                        Constents.requestPermission = true;

                        getToNext(title, link);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;
                        getToNext(title, link);

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Cleared once the ad is on screen, so clicks during it take the no-ad
                        // branch.
                        Constents.orignalInterstitialAd = null;
                    }
                });



            } else if (Constents.adsCount == Constents.adsClick) {
                // At adsClick the cycle restarts: this click goes through without an ad, and the
                // next click with a loaded ad shows one.
                Constents.adsCount = 0;

                getToNext(title, link);
            } else {
                Constents.adsCount++;
                getToNext(title, link);

            }
        } else {
            getToNext(title, link);


        }
    }
    private void getToNext(String title,String link ){

        // ClassificationWebview receives the drug title under "title" and its link under "link".
        context.startActivity(new Intent(context, ClassificationWebview.class)
                .putExtra("title",title)
                .putExtra("link",link));
    }
}
