/*
 * Binds a list of Shayri entries to a RecyclerView. An entry whose text is exactly "ad" becomes an
 * ad slot, and every other entry becomes a text card with a random background color.
 * onCreateViewHolder builds the AdPreferences that onBindViewHolder later reads, so binding
 * depends on a holder having been created first. Text cards render the entry as HTML after
 * stripping "<br/>" tags. Ad slots load either a Google template ad or a Facebook native ad,
 * depending on the stored ads status, and both loaders fill their views only from their success
 * callbacks.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.List;
import java.util.Random;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

public class CataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Shayri> items;
    Context context;
    Shayri selectedItem;
    /**
     * startIndex and endIndex keep these defaults because the constructor stores only context and
     * items. With 0 and 9, the color pick in onBindViewHolder ranges over indices 0 to 8, exactly
     * the nine entries of colors.
     */
    int startIndex = 0;
    int endIndex = 9;
    AdPreferences adConfig;
    /**
     * These are color resource ids, not color values; onBindViewHolder resolves one through
     * getResources().getColor.
     */
    int[] colors = new int[]{
            R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5,
            R.color.c6, R.color.c7, R.color.c8, R.color.c9

    };

    public CataAdapter(Context context, List<Shayri> items, int startIndex, int endIndex) {
        this.items = items;
        this.context = context;
    }


    /**
     * Requests a Facebook native ad using the placement id from AdPreferences and renders it into
     * adContainer only when it loads. Failures are just logged and leave the container as it was.
     */
    private void loadNativeAd(NativeAdLayout adContainer) {
        NativeAd nativeAd = new NativeAd(context, adConfig.getAdConfigValue(AdPreferences.nativeKey));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Fb_Native", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Fb_Native", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                adContainer.setVisibility(View.VISIBLE);
                Log.d("Fb_Native", "Native ad is loaded and ready to be displayed!");

                View adView = NativeAdView.render(context, nativeAd);
                // Add the Ad view into the ad container.


                int dimensionInDp = 250;
                // 250 dp is converted to pixels for the current screen (for example, 500 px at
                // density 2.0) and used as the fixed height of the rendered ad.
                int dimensionInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp,
                        context.getResources().getDisplayMetrics());
                // Clears whatever an earlier bind put in this recycled container, so only one ad
                // view is shown.
                adContainer.removeAllViews();
                adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionInPixels));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Fb_Native", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Fb_Native", "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The text "ad" is the marker that favorite.loadFavorites inserts. View type 1 selects
        // AdViewHolder in onCreateViewHolder, and 0 selects CataTextViewHolder.
        if (items.get(position).getText().equals("ad")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) != 1) {
            Random rand = new Random();
            // nextInt(9) + 0 yields 0..8, so randomNum always indexes inside colors. A new color
            // is drawn on each bind, so a card can change color when it is rebound.
            int randomNum = rand.nextInt((endIndex - startIndex)) + startIndex;
            CataTextViewHolder textViewHolder = (CataTextViewHolder) holder;

            textViewHolder.container.setBackgroundColor(context.getResources().getColor(colors[randomNum]));
            try {
                // Stored in a field, so it always holds the most recently bound entry.
                selectedItem = items.get(position);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Every "<br/>" is removed before parsing. FROM_HTML_MODE_LEGACY is used on
                    // API 24 and above, where the one-argument overload is deprecated.
                    textViewHolder.textView.setText(Html.fromHtml(selectedItem.getText().replace("<br/>", ""), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewHolder.textView.setText(Html.fromHtml(selectedItem.getText().replace("<br/>", "")));
                }
            } catch (IndexOutOfBoundsException e) {
                e.fillInStackTrace();
            }
        } else {
            // Status 0 loads a Google template ad and status 1 a Facebook native ad; any other
            // value leaves the ad slot without a request.
            if (adConfig.getAdsStatus() == 0) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                loadTemplateAd(adViewHolder.getTemplateView());
            } else if (adConfig.getAdsStatus() == 1) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                loadNativeAd(adViewHolder.getAdContainer());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh AdPreferences is built on every holder creation and is read later in
        // onBindViewHolder and the ad loaders.
        adConfig = new AdPreferences(context);
        if (viewType != 1) {
            //inflate your layout and pass it to view holder
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_shayri, parent, false);
            return new CataTextViewHolder(itemView);
        } else {
            View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(adItemView);
        }
    }

    public class CataTextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        LinearLayout container;

        public CataTextViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.Name);
            container = v.findViewById(R.id.relative_main);
        }
    }

    /**
     * Builds a Google AdLoader for unified native ads with the key from AdPreferences and shows
     * the template view only after an ad arrives. Load failures are ignored.
     */
    public void loadTemplateAd(TemplateView templateView) {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adConfig.getAdConfigValue(AdPreferences.gNativeKey));

        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                templateView.setVisibility(View.VISIBLE);
                templateView.setNativeAd(unifiedNativeAd);

            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());
        builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Holds both ad containers from ad_unified; onBindViewHolder fills one of them based on the
     * ads status.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        TemplateView templateView;
        NativeAdLayout adContainer;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.my_template);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }

        public TemplateView getTemplateView() {
            return templateView;
        }

        public NativeAdLayout getAdContainer() {
            return adContainer;
        }
    }
}
