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

/**
 * Lists the drug titles of one classification. A click opens ClassificationWebview with the row's
 * title and link, using the same interstitial cycle as Adapter and sharing its counter through
 * Constents.
 */
public class DrugsAdapter extends RecyclerView.Adapter<DrugsAdapter.viewHolder> {

    Context context;
    List<Model> notesList;

    public DrugsAdapter(Context context, List<Model> questionAndAnswerList) {
        this.context=context;
        this.notesList=questionAndAnswerList;

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_classification,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tvQuestion.setText(notesList.get(position).getTitle());
        holder.tvQuestionNo.setText(String.valueOf(position + 1));

        // Title and link come from the Model at this position in the current list, so after
        // filtering they follow the filtered list.
        holder.itemView.setOnClickListener(view -> {
            String title = notesList.get(position).getTitle();
            String link = notesList.get(position).getLink();

            sendData(title,link);
        });

    }

    /**
     * Replaces the list reference and redraws every row. The list passed in is used as it is.
     */
    public void filterListDrug(ArrayList<Model> filterllist){

        notesList=filterllist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        TextView tvQuestionNo;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_title);
            tvQuestionNo = itemView.findViewById(R.id.tv_chapter_no);

        }

    }

    // shows the interstitial on the first click of each cycle, otherwise opens the page directly
    private void sendData(String title,String link){

        // With no loaded ad, the page opens at once and adsCount does not change.
        if (Constents.orignalInterstitialAd != null) {
            // At 0 an ad is due, and the page opens once the ad is dismissed or fails to show.
            if (Constents.adsCount == 0) {
                Constents.orignalInterstitialAd.show((Activity) context);



                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        super.onAdDismissedFullScreenContent();
                        // 0 becomes 1 here, starting the four plain clicks before the counter
                        // returns to 0.
                        Constents.adsCount++;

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
                        // Cleared on show, so a click during the ad does not reach the same ad
                        // again.
                        Constents.orignalInterstitialAd = null;
                    }
                });



            } else if (Constents.adsCount == Constents.adsClick) {
                // The click at adsClick resets the counter, and the page still opens now.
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
    /**
     * Sends the row's values under the keys "title" and "link".
     */
    private void getToNext(String title,String link ){

        context.startActivity(new Intent(context, ClassificationWebview.class)
                .putExtra("title",title)
                .putExtra("link",link));
    }
}
