/*
 * Feeds a list of categories into a RecyclerView that mixes two row kinds, category cards and
 * native ad slots. getItemViewType marks rows named "ad" as type 1, onCreateViewHolder inflates
 * the matching layout and creates the shared AdPreferences, and onBindViewHolder either fills a
 * card or starts an ad load chosen by the stored ads status. Tapping a card first runs an ad
 * through one of two ad helpers. Once that finishes, it opens the shayari list for the category,
 * passing the category id and name as extras.
 */
package elderex.hindi.hindisaxshayari.OnlineCata;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import elderex.hindi.hindisaxshayari.AdHelper;
import elderex.hindi.hindisaxshayari.AdPreferences;
import elderex.hindi.hindisaxshayari.InterstitialAdManager;
import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.OnlineShayri;
import elderex.hindi.hindisaxshayari.R;
import elderex.hindi.hindisaxshayari.TemplateView;

public class CataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, ad placeholders included. The adapter reads this list by position and
     * never changes it, so getItemCount and every lookup follow the caller's list exactly.
     */
    private List<CataItem> cataItems;
    Context context;
    /**
     * Created in onCreateViewHolder, which RecyclerView runs before binding any holder, so it is
     * set by the time onBindViewHolder, the click handlers and both ad loaders read it. A new
     * instance is made for each holder created.
     */
    AdPreferences preferences;

    public CataAdapter(Context context, List<CataItem> cataItems) {
        this.cataItems = cataItems;
        this.context = context;
    }

    /**
     * Requests one Facebook native ad with the configured key and shows it in the given container
     * only once it loads. Errors are only logged, which leaves the container as it was.
     */
    private void loadFacebookAd(final NativeAdLayout nativeAdLayout) {
        NativeAd nativeAd = new NativeAd(context, preferences.getAdConfigValue(AdPreferences.nativeKey));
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
                nativeAdLayout.setVisibility(View.VISIBLE);
                Log.d("Fb_Native", "Native ad is loaded and ready to be displayed!");

                // Render the Native Ad Template
                View adView = NativeAdView.render(context, nativeAd);
                // Converts a fixed 250 dp to pixels for this screen, so at a display density of
                // 2.0 the ad view is 500 px tall and fills the width.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

                // The container is cleared first because holders are recycled, and a second load
                // into the same container would otherwise stack a second ad view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView, layoutParams);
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
        // Load the Native Ad
        nativeAd.loadAd();

    }

    @Override
    public int getItemCount() {
        return cataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row whose name is exactly "ad" is type 1 (ad slot) and all others are type 0
        // (category card). The same value decides the holder class in onCreateViewHolder and the
        // cast in onBindViewHolder.
        String name = cataItems.get(position).getName();
        if (name.equals("ad")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) != 1) {
            final CataItem cataItem = cataItems.get(position);
            CataViewHolder cataViewHolder = (CataViewHolder) holder;
            cataViewHolder.nameView.setText(cataItem.getName());
            Log.e("PHOTO_URL", cataItem.getPhoto());
            // Glide loads the photo URL into the card, centre-cropped, and caches both the
            // original data and the transformed image on disk.
            com.bumptech.glide.Glide.with(context).load(cataItem.getPhoto()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(cataViewHolder.photoView);
            cataViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the row again at the position captured at bind time. Status
                    // 0 runs AdHelper first and any other status runs InterstitialAdManager;
                    // either way, the screen opens only from the completion callback.
                    final CataItem clicked = cataItems.get(position);
                    if (preferences.getAdsStatus() == 0) {
                        AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                            @Override
                            public void onCompleted() {
                                Intent intent = new Intent(context, OnlineShayri.class);
                                intent.putExtra("activity", "main2activity");
                                intent.putExtra("position", position);
                                // The category id must be numeric text, because Integer.parseInt
                                // throws on anything else and the screen would then not open.
                                intent.putExtra("cata", Integer.parseInt(clicked.getCategoryId()));
                                intent.putExtra("cataname", clicked.getName());
                                // NEW_TASK is needed because the context need not be an Activity;
                                // OnlineCata passes the application context here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                            @Override
                            public void onDismissed() {
                                Intent intent = new Intent(context, OnlineShayri.class);
                                intent.putExtra("activity", "main2activity");
                                intent.putExtra("position", position);
                                intent.putExtra("cata", Integer.parseInt(clicked.getCategoryId()));
                                intent.putExtra("cataname", clicked.getName());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else {

            // Status 0 loads an AdMob native ad and status 1 a Facebook one. For any other status
            // the ad row is bound with nothing and keeps its inflated layout.
            if (preferences.getAdsStatus() == 0) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                loadAdMobNative(adViewHolder.getTemplateView());
            } else if (preferences.getAdsStatus() == 1) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                loadFacebookAd(adViewHolder.getNativeAdLayout());
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        preferences = new AdPreferences(context);
        View view;
        if (viewType != 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview, parent, false);
            return new CataViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }
    }

    /**
     * Builds a one-off AdMob loader for a unified native ad with the configured key. On success
     * the template is made visible and given the ad; a failure leaves the template unchanged.
     */
    public void loadAdMobNative(final TemplateView template) {
        AdLoader.Builder builder = new AdLoader.Builder(context, preferences.getAdConfigValue(AdPreferences.gNativeKey));
        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        builder.withAdListener(adListener);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public class CataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        RelativeLayout mainLayout;
        ImageView photoView;

        public CataViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.Name);
            mainLayout = view.findViewById(R.id.relative_main);
            photoView = view.findViewById(R.id.img_photo);

        }
    }

    /**
     * Holds both ad containers from one layout so that either network can be used, and only the
     * one matching the ads status gets filled.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        TemplateView templateView;
        NativeAdLayout nativeAdLayout;

        AdViewHolder(View view) {
            super(view);

            templateView = view.findViewById(R.id.my_template);
            nativeAdLayout = view.findViewById(R.id.native_ad_container);
        }

        public TemplateView getTemplateView() {
            return templateView;
        }

        public NativeAdLayout getNativeAdLayout() {
            return nativeAdLayout;
        }
    }
}
