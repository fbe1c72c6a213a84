/*
 * Shows saved favorites in a RecyclerView through CataAdapter, with an ad slot placed before the
 * 1st, 6th, 11th and every fifth favorite after that. The list is rebuilt in onResume each time
 * the screen returns to the foreground, after items is cleared so entries are not duplicated.
 * Tapping a row runs an interstitial ad step and then opens Main3ActivityOnline. It passes the
 * whole items list, ad markers included, and the tapped position in that list. An empty favorites
 * table shows the empty-state text and sets no adapter.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

public class favorite extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    CataAdapter adapter;
    TextView emptyText;
    /**
     * Holds the plain favorite texts read from the database. items holds the same texts with "ad"
     * markers interleaved, and is what the adapter and the detail screen receive.
     */
    List<Shayri> favoriteList;
    AdPreferences adConfig;

    RelativeLayout bannerContainer;
    FavoriteDao favoriteDao;
    ArrayList<Shayri> items = new ArrayList<>();

    private void setupClickListener() {
        // Clicks are detected through a touch listener on the RecyclerView rather than on each row
        // view, so position is an index into items.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this,
                recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // Status 0 goes through AdHelper and any other value through
                // InterstitialAdManager; the detail screen opens only from their completion
                // callbacks.
                if (adConfig.getAdsStatus() == 0) {
                    //admob
                    AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                        @Override
                        public void onCompleted() {
                            Intent intent = new Intent(favorite.this, Main3ActivityOnline.class);
                            intent.putExtra("activity", "favorite");
                            // The whole items list, including "ad" marker entries, is passed so
                            // that position lines up with it.
                            intent.putExtra("List", items);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                } else {
                    //Fb
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(favorite.this, Main3ActivityOnline.class);
                            intent.putExtra("activity", "favorite");
                            intent.putExtra("position", position);
                            intent.putExtra("List", items);
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    public void loadAdMobBanner() {
        com.google.android.gms.ads.doubleclick.PublisherAdView mAdView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        mAdView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adConfig.getAdConfigValue(AdPreferences.bannerKey));

        mAdView.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        bannerContainer.addView(mAdView);
    }

    public void loadFacebookBanner() {
        AdView adView = new AdView(this, adConfig.getAdConfigValue(AdPreferences.fbBannerKey), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    public void loadFavorites() {
        Cursor cursor = favoriteDao.getAll();
        favoriteList = new ArrayList<>();
        // moveToNext on a fresh cursor moves to the first row, so no moveToFirst is needed and an
        // empty result skips the loop.
        while (cursor.moveToNext()){
            // Column 1 of each row is read as the favorite text.
            Shayri shayri = new Shayri(cursor.getString(1));
            favoriteList.add(shayri);
        }
        cursor.close();
        if (favoriteList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            for (int i = 0; i < favoriteList.size(); i++) {
                // At indices 0, 5, 10 and so on, an "ad" marker goes in first. For 7 favorites
                // this builds ad, f0, f1, f2, f3, f4, ad, f5, f6, which is 9 entries.
                if (i%5 != 0) {
                    Shayri shayri = new Shayri();
                    shayri.setText(favoriteList.get(i).getText());
                    items.add(shayri);
                } else {
                    Shayri s = new Shayri();
                    s.setText("ad");
                    items.add(s);

                    Shayri shayri = new Shayri();
                    shayri.setText(favoriteList.get(i).getText());
                    items.add(shayri);
                }
            }
            // The last two arguments do not affect color choice, since the CataAdapter constructor
            // keeps only context and items.
            adapter = new CataAdapter(this, items, 0, 0);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favorite);
        bannerContainer = findViewById(R.id.banner_container);
        adConfig = new AdPreferences(this);
        if (adConfig.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }
        this.favoriteDao = new FavoriteDao(this);
        recyclerView = findViewById(R.id.recycleview1);
        this.emptyText = findViewById(R.id.txt_fav);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // adConfig is rebuilt here, replacing the instance created for the banner choice above.
        adConfig = new AdPreferences(this);
        setupClickListener();
    }

    @Override
    public void onPause() {
        // loadFavorites builds favoriteList anew, so clearing it here only drops the old texts.
        favoriteList.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first because loadFavorites appends to items; without this, each resume would
        // add the favorites again.
        items.clear();
        loadFavorites();
    }

    @Override
    protected void onStart() {
        // Fullscreen is reapplied on every start, including returns from the detail screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }
}
