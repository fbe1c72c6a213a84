/*
 * Builds a full-screen list for one category. onCreate reads the "cata" id and the "cataname"
 * title from the launching intent. loadShayaris then pulls that category's items from
 * ShayriDatabase and binds them to a vertical RecyclerView through CataAdapter. Before the list is
 * built, onCreate adds exactly one banner to bannerContainer, and AdPreferences decides which
 * kind. Both banner methods read adSettings and bannerContainer, and loadShayaris reads category
 * and recyclerView, so onCreate assigns those fields before the calls that use them.
 */
package elderex.hindi.hindisaxshayari;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * Shows the elderex of one category, chosen by the "cata" extra, in a vertical list with a banner
 * ad at the top.
 */
public class Main2Activity extends AppCompatActivity {
  
	TextView nameText;
	
	String categoryName;
	int category;
	private List<Shayri> shayaris = new ArrayList<>();
	private List<String> suggestedPatterns = new ArrayList<>();
	AdPreferences adSettings;
  	RelativeLayout bannerContainer;
	RecyclerView recyclerView;
	private CataAdapter adapter;
	
	
	
	

	/**
	 * Shared by every call to animationPopUp; an overshoot curve runs a little past the end value
	 * before settling, so the view briefly grows beyond full size.
	 */
	public static Interpolator overshootInterpolator = new OvershootInterpolator();

	/**
	 * Starts the view at 90% scale and animates both axes back to 1 over 200 ms with the overshoot
	 * curve; a null view is ignored.
	 */
	public static void animationPopUp(View view){
		if (view!=null){
			view.setScaleY(0.9f);
			view.setScaleX(0.9f);
			view.animate().scaleY(1f).scaleX(1f).setDuration(200).setInterpolator(overshootInterpolator).start();
		}
	}

	  public void loadAdMobBanner() {
        //This code creates a Google banner view
        com.google.android.gms.ads.doubleclick.PublisherAdView mAd = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        mAd.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        // The unit id is looked up in AdPreferences under bannerKey, so adSettings must already
        // exist when this runs.
        mAd.setAdUnitId(adSettings.getAdConfigValue(AdPreferences.bannerKey));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        mAd.loadAd(adRequest);

        bannerContainer.addView(mAd);
      }

    public void loadFacebookBanner() {
        //Create a Facebook Banner Ad
        AdView adView = new AdView(this, adSettings.getAdConfigValue(AdPreferences.fbBannerKey), AdSize.BANNER_HEIGHT_50);
        // The view joins the container before loadAd is called, with the library's fixed 50dp
        // banner height.
        bannerContainer.addView(adView);
        adView.loadAd();
    }

	public void loadShayaris() {
	
		// The database is open only around the read; the adapter is given the returned list.
		ShayriDatabase db = ShayriDatabase.getInstance(this);

		db.open();
		shayaris = db.getShayriList(category);
		db.close();
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new CataAdapter(this, shayaris, 0, 9);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		
	}
	
	
    @Override
    public void onBackPressed() {
		super.onBackPressed();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
		bannerContainer = findViewById(R.id.banner_container);
        adSettings = new AdPreferences(this);


        //Ads status 0 shows an AdMob banner, anything else a Facebook banner
        if(adSettings.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }
		// A missing extra gives category 0.
		category = getIntent().getIntExtra("cata",0);
		// No default here: the title must be supplied, since it is used below without a null
		// check.
		categoryName = getIntent().getStringExtra("cataname");
		Log.e("Catagory",String.valueOf(category));
		
		recyclerView = findViewById(R.id.recycler_view);
		nameText=findViewById(R.id.txt_name);
		// Removes line breaks from the title, so "Sad\nLines" shows as "SadLines".
		nameText.setText(categoryName.replace("\n",""));
	
		// Runs last because it needs both category and recyclerView set above.
		loadShayaris();
			
	
		
	
		
		
	
	
	}
   
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
	
 	@Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
	
	
	

	
}
