/*
 * Shows chapter rows in a RecyclerView and turns a tap into a launch of DrugsListActivity that
 * carries one chapter's string array and the row's link. onBindViewHolder numbers each row and
 * attaches a click handler. The handler finds the tapped title's index in the full chapter_list
 * resource and loads the matching ch array. sendData then uses the shared counters in Constents to
 * decide whether an interstitial ad is shown first. getToNext starts the activity either at once
 * or from the ad's dismiss or failed-to-show callback, and filterListDosage swaps in a new list to
 * narrow what is shown.
 */
package garnora.drugsclassification.dosage;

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
import garnora.drugsclassification.classifications.DrugsListActivity;
import garnora.drugsclassification.classifications.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the dosage chapters; tapping a row opens DrugsListActivity with the string array picked by
 * that row's chapter and the row's link as the folder.
 */
public class DosageAdapter extends RecyclerView.Adapter<DosageAdapter.viewHolder> {

    /**
     * Used for resources and for starting the activity. When an ad is shown, sendData also casts
     * it to Activity, so it has to be an Activity instance or that cast throws ClassCastException.
     */
    Context context;
    /**
     * Holds the array loaded by the latest tap until it is passed to sendData; each tap overwrites
     * it.
     */
    String [] titleArray;

    /**
     * The rows currently shown. filterListDosage replaces this reference, so positions and
     * getItemCount follow the filtered list.
     */
    List<Model> modelList;
    public DosageAdapter(Context context, List<Model> modelList) {
        this.context = context;
        this.modelList = modelList;

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_classification,parent,false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

          holder.tvTitle.setText(modelList.get(position).getTitle());
          // The number comes from the shown position, not the chapter. If a search leaves only the
          // fifth chapter, the row shows 1, while a tap still opens ch5 through the chapter_list
          // lookup.
          holder.tvChapterNo.setText(String.valueOf(position+1));
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  String title = modelList.get(position).getTitle();

                  String link = modelList.get(position).getLink();

                  // The chapter's place i in the full chapter_list maps to ch(i + 1): 0 gives ch1
                  // and 13 gives ch14, also when the list shown is filtered.
                  switch (Arrays.asList(context.getResources().getStringArray(R.array.chapter_list)).indexOf(title)) {
                      // There is no default branch. A title not found in chapter_list gives -1,
                      // and an index past 13 matches no case, so such a tap opens nothing.
                      case 0:
                          titleArray = context.getResources().getStringArray(R.array.ch1);
                          sendData(titleArray,link);
                          break;

                      case 1:

                          titleArray = context.getResources().getStringArray(R.array.ch2);
                          sendData(titleArray,link);
                          break;


                      case 2:

                          titleArray = context.getResources().getStringArray(R.array.ch3);
                          sendData(titleArray,link);
                          break;
                      case 3:

                          titleArray = context.getResources().getStringArray(R.array.ch4);
                          sendData(titleArray,link);
                          break;
                      case 4:

                          titleArray = context.getResources().getStringArray(R.array.ch5);
                          sendData(titleArray,link);
                          break;
                      case 5:

                          titleArray = context.getResources().getStringArray(R.array.ch6);
                          sendData(titleArray,link);
                          break;
                      case 6:

                          titleArray = context.getResources().getStringArray(R.array.ch7);
                          sendData(titleArray,link);
                          break;
                      case 7:

                          titleArray = context.getResources().getStringArray(R.array.ch8);
                          sendData(titleArray,link);
                          break;
                      case 8:

                          titleArray = context.getResources().getStringArray(R.array.ch9);
                          sendData(titleArray,link);
                          break;
                      case 9:

                          titleArray = context.getResources().getStringArray(R.array.ch10);
                          sendData(titleArray,link);
                          break;
                      case 10:

                          titleArray = context.getResources().getStringArray(R.array.ch11);
                          sendData(titleArray,link);
                          break;
                      case 11:

                          titleArray = context.getResources().getStringArray(R.array.ch12);
                          sendData(titleArray,link);
                          break;
                      case 12:

                          titleArray = context.getResources().getStringArray(R.array.ch13);
                          sendData(titleArray,link);
                          break;
                      case 13:

                          titleArray = context.getResources().getStringArray(R.array.ch14);
                          sendData(titleArray,link);
                          break;

                  }
              }
          });

    }

    /**
     * Keeps the given list itself rather than a copy, then redraws all rows with
     * notifyDataSetChanged, since any row may have been added or removed.
     */
    public void filterListDosage(ArrayList<Model> modelClassArrayList) {
        // replace the shown list with the filtered one
        modelList = modelClassArrayList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Caches the title and chapter-number views of the custom_classification row, so
     * onBindViewHolder does not look them up on every bind.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvChapterNo;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle =  itemView.findViewById(R.id.tv_title);
            tvChapterNo = itemView.findViewById(R.id.tv_chapter_no);

        }
    }

    /**
     * With no ad loaded, this navigates at once and leaves adsCount alone. With an ad loaded, a
     * count of 0 shows the ad, a count equal to adsClick resets to 0, and any other count is
     * raised by one. Taking adsClick as 2: a tap at 0 shows the ad and its dismissal sets 1, the
     * next tap sets 2, the next resets to 0, and the tap after that shows an ad again if one is
     * loaded.
     */
    private void sendData(String [] titleArray,String link){


        if (Constents.orignalInterstitialAd != null) {
            if (Constents.adsCount == 0) {
                // Showing the ad needs the hosting Activity, hence the cast of context.
                Constents.orignalInterstitialAd.show((Activity) context);
                // While the ad is showing, navigation waits. getToNext runs only from the dismiss
                // and failed-to-show callbacks below.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Only a dismissed ad raises adsCount. A failed show leaves it at 0, so
                        // the next tap tries an ad again if one is loaded.
                        Constents.adsCount += 1;
                        // Clearing the shared ad makes later taps go straight to getToNext until a
                        // new ad is assigned to this field.
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;

                        getToNext(titleArray,link);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Constents.orignalInterstitialAd = null;
                        Constents.requestPermission = true;
                        getToNext(titleArray,link);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The shared reference is dropped as soon as the ad appears, so a second
                        // tap while it is on screen finds null and navigates directly.
                        Constents.orignalInterstitialAd = null;
                    }
                });

            } else if (Constents.adsCount == Constents.adsClick) {
                // Reaching adsClick closes the cycle: the count restarts at 0, so the next tap
                // with a loaded ad shows it.
                Constents.adsCount = 0;
                getToNext(titleArray,link);
            } else {
                // Counts a tap that passed without an ad toward the adsClick threshold.
                Constents.adsCount += 1;
                getToNext(titleArray,link);
            }
        } else {
            getToNext(titleArray,link);
        }
    }

    /**
     * Passes the chapter array under the key "array" and the link under "folder".
     */
    private void getToNext(String [] titleArray,String link){

        context.startActivity(new Intent(context, DrugsListActivity.class).putExtra("array",titleArray).putExtra("folder",link));
    }


}
