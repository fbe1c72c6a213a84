/*
 * Shows category titles as cards and, on a tap, runs an interstitial ad step before opening
 * Main2Activity for that category. The ads status in AdPreferences picks the helper: 0 uses
 * AdHelper, and any other value uses InterstitialAdManager. The activity starts only from the
 * helper's completion callback. adConfig is created in onCreateViewHolder and first read in the
 * click handler, so it is set by the time a card can be tapped.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

public class ShayriListAdapter extends RecyclerView.Adapter<ShayriListAdapter.ShayriViewHolder> {
    private List<Category> items;
    Context context;
    Category selectedItem;
    int endIndex;
    int startIndex;
    AdPreferences adConfig;

    /**
     * Only context and items are kept: startIndex and endIndex are fixed at 0 and 9, and cataId is
     * not stored.
     */
    public ShayriListAdapter(Context context, List<Category> items, int cataId) {
        this.startIndex = 0;
        this.endIndex = 9;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ShayriViewHolder holder, final int position) {
        Random rand = new Random();
        int randomNum = rand.nextInt(this.endIndex - this.startIndex);

        try {
            selectedItem = this.items.get(position);
            // Newlines in the title are dropped before display.
            holder.textView.setText(selectedItem.getTitle().replace("\n", ""));

        } catch (IndexOutOfBoundsException e) {
            e.fillInStackTrace();

        }

        // A new listener is set on each bind, replacing the one from the holder's previous
        // position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is read from items when tapped, using the position captured at bind
                // time.
                final Category category = items.get(position);
                if (adConfig.getAdsStatus() == 0) {
                    //admob
                    AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                        @Override
                        public void onCompleted() {
                            // Extras passed to Main2Activity are a fixed activity tag, the tapped
                            // position, and the category id and title.
                            Intent intent = new Intent(context, Main2Activity.class);
                            intent.putExtra("activity", "main2activity");
                            intent.putExtra("position", position);
                            intent.putExtra("cata", category.getId());
                            intent.putExtra("cataname", category.getTitle());
                            context.startActivity(intent);
                        }

                    });
                } else {
                    //Fb
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(context, Main2Activity.class);
                            intent.putExtra("activity", "main2activity");
                            intent.putExtra("position", position);
                            intent.putExtra("cata", category.getId());
                            intent.putExtra("cataname", category.getTitle());
                            context.startActivity(intent);
                        }
                    });
                }

            }
        });


    }

    @Override
    public ShayriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        adConfig = new AdPreferences(context);
        return new ShayriViewHolder(itemView);
    }


    public class ShayriViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        RelativeLayout container;

        public ShayriViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.Name);
            container = v.findViewById(R.id.relative_main);
        }
    }

}
