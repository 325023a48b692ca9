/*
 * Shows the top-level classes as numbered rows and, on a click, picks that class's drug array and
 * opens DrugsListActivity with it, passing the row's link as the folder. Each click first goes
 * through sendData, which shares Constents.adsCount and Constents.orignalInterstitialAd with
 * DrugsAdapter, so clicks on both screens advance one interstitial cycle. filterListClassification
 * swaps in the filtered list that MainClassifications builds.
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

import garnora.drugsclassification.R;
import garnora.drugsclassification.ads.Constents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.viewHolder> {

    /**
     * Must be an Activity, because sendData casts it to show the interstitial and uses it to start
     * the next screen.
     */
    Context context;
    /**
     * Replaced, not edited, by filterListClassification; row numbers and clicks always refer to
     * the list currently shown.
     */
    List<Model> modelList;
    String[] titleArray;
    public Adapter(Context context, List<Model> modelList) {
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
        holder.tvTitle.setText(modelList.get(position).getTitle());
        // Numbers are positions in the shown list plus one, so after filtering they run 1, 2, 3
        // rather than keeping each class's number from the full list.
        holder.tvChapterNo.setText(String.valueOf(position + 1));

        holder.itemView.setOnClickListener(view -> {
            String title = modelList.get(position).getTitle();
            // MainClassifications set this from its own "folder" extra, so every row carries the
            // same value, which may be null.
            String folderName = modelList.get(position).getLink();

            // each class opens its own drug array, found by the class's place in the full main
            // list, so a row of a filtered list still opens its own class
            switch (Arrays.asList(context.getResources().getStringArray(R.array.main_list)).indexOf(title)) {
                // A title missing from main_list gives indexOf -1, and indexes past 12 have no
                // case either, so such a click does nothing.
                case 0:
                    titleArray = context.getResources().getStringArray(R.array.ans);
                    sendData(titleArray, folderName);
                    break;

                case 1:
                    titleArray = context.getResources().getStringArray(R.array.cns);
                    sendData(titleArray, folderName);
                    break;
                case 2:
                    titleArray = context.getResources().getStringArray(R.array.pns);
                    sendData(titleArray, folderName);
                    break;
                case 3:
                    titleArray = context.getResources().getStringArray(R.array.cvs);
                    sendData(titleArray, folderName);
                    break;
                case 4:
                    titleArray = context.getResources().getStringArray(R.array.git);
                    sendData(titleArray, folderName);
                    break;
                case 5:
                    titleArray = context.getResources().getStringArray(R.array.renal);
                    sendData(titleArray, folderName);
                    break;
                case 6:
                    titleArray = context.getResources().getStringArray(R.array.respiratory);
                    sendData(titleArray, folderName);
                    break;

                case 7:
                    titleArray = context.getResources().getStringArray(R.array.autocoids);
                    sendData(titleArray, folderName);
                    break;
                case 8:
                    titleArray = context.getResources().getStringArray(R.array.anticancer);
                    sendData(titleArray, folderName);
                    break;
                case 9:
                    titleArray = context.getResources().getStringArray(R.array.antibacterial);
                    sendData(titleArray, folderName);
                    break;
                case 10:
                    titleArray = context.getResources().getStringArray(R.array.antifungel);
                    sendData(titleArray, folderName);
                    break;
                case 11:
                    titleArray = context.getResources().getStringArray(R.array.antitrapazol);
                    sendData(titleArray, folderName);
                    break;
                case 12:
                    titleArray = context.getResources().getStringArray(R.array.antiviral);
                    sendData(titleArray, folderName);
                    break;



            }
        });

    }

    /**
     * Keeps a reference to the given list rather than copying it, then redraws every row; the
     * caller builds a new list on each call, so its full list is untouched.
     */
    public void filterListClassification(ArrayList<Model> filterllist){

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
    // shows the interstitial on the first click of each cycle, otherwise opens the list directly
    private void sendData(String[] title,String link){

        // With no ad loaded, the click navigates at once and leaves the counter alone, so only
        // clicks made while an ad is loaded move the cycle. For example, with adsClick 4 the count
        // goes from 0 (ad shown, then 1 after dismissal) to 2, then 3, then 4; at 4 it resets to 0
        // with no ad, and the next click shows one.
        if (Constents.orignalInterstitialAd != null) {
            // At 0 an ad is due. Navigation for this click waits until the ad is dismissed or
            // fails to show.
            if (Constents.adsCount == 0) {
                // The cast requires an Activity; MainClassifications passes itself.
                Constents.orignalInterstitialAd.show((Activity) context);



                // Only dismissal or a failure to show continues to DrugsListActivity. The other
                // callbacks do not navigate.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        super.onAdDismissedFullScreenContent();
                        // Only dismissal advances the count; a failure to show leaves it at 0, so
                        // the next click with a loaded ad tries again.
                        Constents.adsCount++;

                        // Clearing the shared ad sends both adapters down the direct path until a
                        // new ad is stored in Constents.
                        Constents.orignalInterstitialAd = null;

                        // Reset on both dismissal and failure, so it is true again whatever the
                        // ad's outcome.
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
                        // Cleared as soon as the ad appears, so any click reaching sendData while
                        // it is up takes the no-ad branch and navigates directly.
                        Constents.orignalInterstitialAd = null;
                    }
                });



            } else if (Constents.adsCount == Constents.adsClick) {
                // Reaching adsClick ends the cycle: the count returns to 0 and this click
                // navigates without an ad, so the next click with a loaded ad shows it.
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
    private void getToNext(String[] title,String link ){

        // DrugsListActivity.onCreate reads these two extras back under the same keys.
        context.startActivity(new Intent(context,DrugsListActivity.class)
                .putExtra("array",title)
                .putExtra("folder",link));
    }
}
