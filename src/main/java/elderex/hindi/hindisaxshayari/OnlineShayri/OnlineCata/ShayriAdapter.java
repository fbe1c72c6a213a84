/*
 * Binds a list of Shayri to two row kinds: a coloured card with the shayri text, and a native-ad
 * row for entries whose text is "ad". getItemViewType tells the kinds apart, onCreateViewHolder
 * inflates the matching layout and loads adSettings, and onBindViewHolder either fills the card or
 * starts an AdMob or Facebook native ad load, depending on the stored ad status. Tapping a card
 * shows an interstitial through AdHelper or InterstitialAdManager. When that finishes, it opens
 * Main3ActivityOnline with the tapped position, the ids and the whole list, placeholders included.
 */
package elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Random;

import elderex.hindi.hindisaxshayari.AdHelper;
import elderex.hindi.hindisaxshayari.AdPreferences;
import elderex.hindi.hindisaxshayari.InterstitialAdManager;
import elderex.hindi.hindisaxshayari.Main3ActivityOnline;
import elderex.hindi.hindisaxshayari.R;
import elderex.hindi.hindisaxshayari.TemplateView;

public class ShayriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bounds for the random background colour: nextInt(9 - 0) + 0 gives 0 to 8, matching the nine
     * entries of colorIds.
     */
    int minColorIndex = 0;
    int maxColorIndex = 9;
    Context context;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs for a holder before binding it, so
     * onBindViewHolder can read it.
     */
    AdPreferences adSettings;

    /**
     * Row for placeholders; its layout holds both an AdMob template and a Facebook container, and
     * only the one that matches the ad status gets filled.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        TemplateView templateView;
        NativeAdLayout nativeAdContainer;
        AdViewHolder(View view) {
            super(view);
            templateView= view.findViewById(R.id.my_template);
            nativeAdContainer= view.findViewById(R.id.native_ad_container);
        }

        public TemplateView getTemplateView() {
            return templateView;
        }

        public NativeAdLayout getNativeAdContainer() {
            return nativeAdContainer;
        }
    }

    public class ShayriViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        LinearLayout mainLayout;

        public ShayriViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.Name);
            mainLayout = view.findViewById(R.id.relative_main);

        }
    }

    /**
     * Nine colours, indexed 0 to 8 by the random pick in onBindViewHolder.
     */
    int[] colorIds = {
            R.color.c1,R.color.c2,R.color.c3,
            R.color.c4, R.color.c5, R.color.c6,
            R.color.c7, R.color.c8, R.color.c9
    };


    /**
     * This is the list passed to the constructor itself, not a copy; OnlineShayri builds a new one
     * for each load.
     */
    private ArrayList<Shayri> shayris;

    public ShayriAdapter(Context context, ArrayList<Shayri> shayris) {
        this.shayris = shayris;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return shayris.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the ad row and 0 the card; getText must be non-null for every entry.
        if (shayris.get(position).getText().equals("ad")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            final Shayri shayri = shayris.get(position);
            Random r = new Random();
            // A new colour is picked on every bind, so a card can change colour when it scrolls
            // back into view.
            int randomNumber = r.nextInt(maxColorIndex - minColorIndex) + minColorIndex;

            ShayriViewHolder shayriViewHolder =
                    (ShayriViewHolder) holder;
            shayriViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(colorIds[randomNumber]));
            // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument
            // fromHtml. Both branches drop "<br/>" from the text first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shayriViewHolder.textView.setText(Html.fromHtml(shayri.getText().replace("<br/>",""), Html.FROM_HTML_MODE_LEGACY));
            } else {
                shayriViewHolder.textView.setText(Html.fromHtml(shayri.getText().replace("<br/>","")));
            }
            Log.e("TEXT" , shayri.getText());

            shayriViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the displayList index, ad rows included; for example, the first
                    // entry is at 1 because index 0 holds an ad. It is passed on unchanged.
                    final Shayri shayri = shayris.get(position);
                    if(adSettings.getAdsStatus()==0){
                        AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                            @Override
                            public void onCompleted() {
                                Intent intent = new Intent(context, Main3ActivityOnline.class);
                                intent.putExtra("activity", "main2activity");
                                intent.putExtra("position", position);
                                // id and category id must be numeric strings, because they go
                                // through Integer.parseInt.
                                intent.putExtra("id", Integer.parseInt(shayri.getId()));
                                intent.putExtra("cata", Integer.parseInt(shayri.getCategoryId()));
                                // The whole list travels as a Serializable extra, which works
                                // because Shayri implements Serializable.
                                intent.putExtra("List", shayris);
                                // NEW_TASK is set because context can be the application context,
                                // which is what OnlineShayri passes.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);
                            }
                        });
                    }else{
                        // Any ad status other than 0 uses InterstitialAdManager, whereas the ad
                        // rows load nothing for values other than 0 and 1.
                        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                            @Override
                            public void onDismissed() {
                                Intent intent = new Intent(context, Main3ActivityOnline.class);
                                intent.putExtra("activity", "main2activity");
                                intent.putExtra("position", position);
                                intent.putExtra("id", Integer.parseInt(shayri.getId()));
                                intent.putExtra("cata", Integer.parseInt(shayri.getCategoryId()));
                                intent.putExtra("List", shayris);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else {
            // Status 0 fills the AdMob template and 1 the Facebook container; other values leave
            // the ad row as inflated.
            if(adSettings.getAdsStatus()==0){
                AdViewHolder adViewHolder= (AdViewHolder) holder;
                loadAdMobNative(adViewHolder.getTemplateView());
            }else if(adSettings.getAdsStatus()==1){
                AdViewHolder adViewHolder= (AdViewHolder) holder;
                loadFacebookNative(adViewHolder.getNativeAdContainer());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        adSettings= new AdPreferences(context);
        RecyclerView.ViewHolder vh = null;
        // Type 1 gets the ad_unified layout; every other type gets a card.
        if (viewType != 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_shayri, parent, false);
            vh = new ShayriViewHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified, parent, false);
            vh = new AdViewHolder(v);
        }
        return vh;
    }
    /**
     * Builds an AdMob loader for the native unit id from the ad config. The template is made
     * visible only once an ad arrives, and a failed load changes nothing.
     */
    public void loadAdMobNative(TemplateView templateView){
        AdLoader.Builder  builder = new AdLoader.Builder(context, adSettings.getAdConfigValue(AdPreferences.gNativeKey));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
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

        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Loads a Facebook native ad for the placement id from the ad config; on success, the rendered
     * view replaces the container's content at full width and 250dp height.
     */
    private void loadFacebookNative(NativeAdLayout nativeAdLayout) {

        // Instantiate a NativeAd object.
        final NativeAd nativeAd = new NativeAd(context, adSettings.getAdConfigValue(AdPreferences.nativeKey));

        // Create a NativeAdListener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Fb_Native", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e("Fb_Native", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                Log.d("Fb_Native", "Native ad is loaded and ready to be displayed!");
                // Render the Native Ad

                View adView = NativeAdView.render(context, nativeAd);

                int desiredHeightInDp = 250;
                // Converts 250dp to pixels for the current screen; for example, at density 2.0
                // this gives 500 px.
                int desiredHeightInPixels= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredHeightInDp, context.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        desiredHeightInPixels);
                // Add the Native Ad View to your ad container, in place of an earlier bind's ad
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView, params);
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
        };
        // The listener is attached before loadAd, so the load's callbacks reach it.
        nativeAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeAd.loadAd();
    }


}
