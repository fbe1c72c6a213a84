/*
 * Lists every category from the local database in a RecyclerView under a banner ad. onCreate finds
 * the banner container and builds AdPreferences before choosing a banner. It then finds the
 * RecyclerView before calling loadCatalog, which needs both the view and the database. The
 * database is opened only for the category read and closed right after, so the list is loaded once
 * per creation.
 */
package elderex.hindi.hindisaxshayari;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

public class cataActivity extends AppCompatActivity {
    private ShayriListAdapter adapter;
    RecyclerView recyclerView;
    AdPreferences adConfig;
    private List<Category> cataList = new ArrayList<>();
    int cataId = 0;
    private List<Shayri> items = new ArrayList<>();
    RelativeLayout bannerContainer;

    /**
     * Shared by animationPopUp; an overshoot interpolator makes the scale briefly pass 1 before
     * settling.
     */
    public static Interpolator bounceInterpolator = new OvershootInterpolator();

    /**
     * Scales the view from 90% up to full size over 200 ms; a null view is ignored.
     */
    public static void animationPopUp(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(200)
                    .setInterpolator(bounceInterpolator)
                    .start();
        }
    }


    public void loadAdMobBanner() {
        com.google.android.gms.ads.doubleclick.PublisherAdView mAdView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        // SMART_BANNER lets the ad library pick the banner size from the screen.
        mAdView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adConfig.getAdConfigValue(AdPreferences.bannerKey));

        mAdView.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        bannerContainer.addView(mAdView);
    }

    public void loadFacebookBanner() {
        // A 50 dp high Facebook banner is added to the container before loading, so it takes its
        // place as soon as it fills.
        AdView adView = new AdView(this, adConfig.getAdConfigValue(AdPreferences.fbBannerKey), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();

    }


    public void loadCatalog() {
        ShayriDatabase elderexDB = ShayriDatabase.getInstance(this);
        // The singleton's database field is set only by open, so getCataList must follow it.
        elderexDB.open();
        cataList = elderexDB.getCataList();
        elderexDB.close();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // cataId stays 0 here, and the adapter does not store it.
        adapter = new ShayriListAdapter(this, cataList,cataId);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);


        bannerContainer = findViewById(R.id.banner_container);
        adConfig = new AdPreferences(this);

        // Status 0 means AdMob; every other value falls through to the Facebook banner.
        if (adConfig.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }

        recyclerView = findViewById(R.id.recycler_view);
        loadCatalog();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
