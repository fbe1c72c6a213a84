/*
 * Shows one text item per page in a ViewPager, taken either from a category in ShayriDatabase or
 * from the stored favorites via FavoriteDao. The page-change listener keeps currentPosition,
 * currentText and pageIndex in step with the visible page, and the favorite, copy and share
 * buttons read that shared state. Favorites are stored and looked up with apostrophes replaced by
 * spaces. The ic_unfav icon marks a stored item and ic_fav an unstored one. onCreate registers
 * every listener before binding the adapter, then sets page 0's state by hand because the listener
 * does not report a starting page of 0.
 */
package elderex.hindi.hindisaxshayari;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * Pages through elderex one at a time, from a category or from the favorites list, with favorite,
 * copy and share buttons.
 */
public class Main3Activity extends AppCompatActivity {

	private ViewPager viewPager;
	public String pageIndex;
	int categoryId;
	int currentPosition;
	int id;
	ImageView favBt, copyBt, shareBt;
	String activityName;
	Context context;
	List<Shayri> shayaris;
	String firstText;
	String currentText;
	FavoriteDao favorites;
	RelativeLayout bannerContainer;
	AdPreferences adSettings;

	/**
	 * Appends one item per favorites row to the list created empty in onCreate, taking the text
	 * from cursor column 1. The cursor is closed once every row is read, then the pager is bound
	 * and moved to the requested start page.
	 */
	private void loadFavorites() {
		Shayri shayri;
		Cursor item = favorites.getFavorites();
		while (item.moveToNext()) {
			shayri = new Shayri(item.getString(1));
			shayaris.add(shayri);
		}
		item.close();
		viewPager.setAdapter(new ElderexPagerAdapter(context, shayaris,id));
		viewPager.setCurrentItem(currentPosition);

	}


	/**
	 * Replaces the item list with the chosen category's items; the database is open only for that
	 * read.
	 */
	private void loadCategoryShayaris() {
		ShayriDatabase db = ShayriDatabase.getInstance(this);

		db.open();
		shayaris = db.getShayriList(categoryId);
		db.close();
		viewPager.setAdapter(new ElderexPagerAdapter(context, shayaris, id));
		// Comes after setAdapter so the page exists; for a start page other than 0 the move
		// reaches the page listener registered in onCreate, which sets currentText and the icon.
		viewPager.setCurrentItem(currentPosition);
	}

	public void loadAdMobBanner() {
        //This code creates a Google banner view
        com.google.android.gms.ads.doubleclick.PublisherAdView mAd = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        mAd.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAd.setAdUnitId(adSettings.getAdConfigValue(AdPreferences.bannerKey));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        mAd.loadAd(adRequest);

        bannerContainer.addView(mAd);
    }

    public void loadFacebookBanner() {
        //Create a Facebook Banner Ad
        AdView adView = new AdView(this, adSettings.getAdConfigValue(AdPreferences.fbBannerKey), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);
		context = this;
		// Starts empty so loadFavorites can append to it; loadCategoryShayaris replaces it
		// instead.
		shayaris = new ArrayList<>();
 		bannerContainer = findViewById(R.id.banner_container);
      adSettings = new AdPreferences(this);


        //Ads status 0 shows an AdMob banner, anything else a Facebook banner
        if(adSettings.getAdsStatus() == 0) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }
		
		favorites = new FavoriteDao(context);
		viewPager = findViewById(R.id.vpJox);
		favBt = findViewById(R.id.imgFav);
		copyBt = findViewById(R.id.imgCopy);
		shareBt = findViewById(R.id.imgShare);

		// Passed unchanged to ElderexPagerAdapter; 0 when absent.
		id = getIntent().getIntExtra("id", 0);
		categoryId = getIntent().getIntExtra("cata", 0);
		// Must be present, since it is compared with equals below without a null check.
		activityName = getIntent().getStringExtra("activity");

		// Index of the page to open on; defaults to the first page.
		currentPosition = getIntent().getIntExtra("position", 0);
		favBt.setOnClickListener(new View.OnClickListener() {

				private Toast toast;

				@Override
				public void onClick(View v) {
					// Position 0 reads its text straight from the list.
					if (currentPosition != 0) {
						// Apostrophes become spaces, so "it's" is handled as "it s". The check,
						// the add and the remove all use this same form, so a toggle always
						// matches the stored entry.
						String text = currentText.replace("'", " ");
						if (!favorites.isFavorite(text)) {
							// If the add reports failure, the method returns before any icon
							// change or toast.
							if (favorites.addFavorite(text)) {
								favBt.setImageResource(R.mipmap.ic_unfav);
								toast = Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT);
							} else {
								return;
							}
						} else {
							// Already stored: the icon goes back to ic_fav and the entry is
							// removed.
							favBt.setImageResource(R.mipmap.ic_fav);
							favorites.removeFavorite(text);
							toast = Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT);
						}
					} else {
						// Page 0 reads item 0 afresh; an empty list shows an error toast and stops
						// before touching favorites.
						try {
							Shayri shayri = shayaris.get(0);
							firstText = shayri.getText();
						} catch (IndexOutOfBoundsException e) {
							Toast.makeText(Main3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
							return;
						}
						firstText = firstText.replace("'", " ");
						if (!favorites.isFavorite(firstText)) {
							if (favorites.addFavorite(firstText)) {
								favBt.setImageResource(R.mipmap.ic_unfav);
								toast = Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT);
							} else {
								return;
							}
						} else {
							favBt.setImageResource(R.mipmap.ic_fav);
							favorites.removeFavorite(firstText);
							toast = Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT);
						}
					}

					// Every branch that reaches here has assigned toast; the others return early.
					toast.show();
				}

			});

		this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageSelected(int position) {
					pageIndex = String.valueOf(position);
					try {
						Shayri shayri = shayaris.get(position);
						currentText = shayri.getText();
					} catch (IndexOutOfBoundsException e) {
						// On an out-of-range position, currentText keeps the previous page's text.
						Toast.makeText(Main3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
					}
					// Updated before the icon check and read later by the favorite button to
					// choose its branch.
					currentPosition = position;
					if (currentPosition != 0) {
						// Uses the same apostrophe replacement as the favorite button so the
						// lookup matches stored entries.
						String temp = currentText.replace("'", " ");
						if (favorites.isFavorite(temp)) {
							favBt.setImageResource(R.mipmap.ic_unfav);
						} else {
							favBt.setImageResource(R.mipmap.ic_fav);
						}
					} else {
						try {
							Shayri shayri = shayaris.get(0);
							firstText = shayri.getText();
						} catch (IndexOutOfBoundsException e) {
							Toast.makeText(Main3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
						}
						firstText = firstText.replace("'", " ");
						if (favorites.isFavorite(firstText)) {
							favBt.setImageResource(R.mipmap.ic_unfav);
						} else {
							favBt.setImageResource(R.mipmap.ic_fav);
						}
					}
				}

			});
		shareBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

  					// The text is framed by one newline on each side before it goes to the share
  					// chooser.
  					String shareBody = "\n" + currentText + "\n";
					Intent sharingIntent = new Intent();
					sharingIntent.setAction(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_TEXT,
										   shareBody);
					context.startActivity(Intent.createChooser(sharingIntent, "Share using"));

				}
			});

		copyBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ClipboardManager clipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
					// "TextScanner" is only the clip's label; the copied content is the current
					// page's text.
					ClipData clip = ClipData
						.newPlainText("TextScanner", currentText);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(context, "Copy Sucess..!!", Toast.LENGTH_LONG).show();

				}
			});
			
		// The value "main2activity" selects the category source; any other value loads favorites.
		if (activityName.equals("main2activity")) {
			loadCategoryShayaris();

		} else {
			loadFavorites();
		}
		// Sets the starting favorite icon when the screen opens on page 0, using the first item, and
		// its text for copy and share, which the page listener sets only on a page change.
		if (currentPosition == 0) {
			try {
				Shayri shayri = shayaris.get(0);
				firstText = shayri.getText();
				currentText = firstText;
			} catch (IndexOutOfBoundsException e) {
				Toast.makeText(Main3Activity.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
				// With no items, the icon setup is skipped and the button keeps its layout image.
				return;
			}
			firstText = firstText.replace("'", " ");
			if (favorites.isFavorite(firstText)) {
				favBt.setImageResource(R.mipmap.ic_unfav);
			} else {
				favBt.setImageResource(R.mipmap.ic_fav);
			}
		}
	}

}
