/*
 * Binds the Shayri list from the launching intent to a ViewPager through OnlinePagerAdapter. It
 * offers the same apostrophe-normalised favorite toggle, copy, share and banner choice as the
 * offline pager. When the "activity" extra is "main2activity", a tap on a page image starts a
 * picker with request code 123. onActivityResult then has uCrop write the crop into a new file
 * from createImageFile and shows the result in the tapped ZoomageView, kept in selectedImageView.
 * Page changes update currentText and currentPosition, hide the bottom buttons on items whose text
 * is "ad", and ask an ad loader for a full-screen ad on multiples of five.
 */
package elderex.hindi.hindisaxshayari;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.jsibbold.zoomage.ZoomageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * Pages through online elderex passed in the "List" extra. Depending on the caller, tapping a
 * page's image can open an image picker and cropper.
 */
public class Main3ActivityOnline extends AppCompatActivity {

	/**
	 * Set by the image-tap callback and read when the crop result arrives, so the crop lands in
	 * the image that was tapped.
	 */
	ZoomageView selectedImageView;
	/**
	 * Replaced in onCreate by the list from the intent extra.
	 */
	private ArrayList<Shayri> onlineItems = new ArrayList<>();
	private ViewPager viewPager;
	public String pageIndex;

	int currentPosition;
	int id;
	ImageView favoriteButton, shareButton, copyButton;
	Context context;
	String firstText;
	String currentText;
	FavoriteDao favorites;
	RelativeLayout bannerContainer;
	AdPreferences adSettings;
	LinearLayout bottomLayout;
	String activityName;
	
	private ArrayList<String> suggestedPatterns = new ArrayList<>();
	private void loadOnlineShayaris() {
		Cursor item = favorites.getFavorites();
		while (item.moveToNext()) {
			item.getString(1);
		}
		item.close();
		// The image callback here does nothing, so taps on page images have no effect in this
		// mode.
		viewPager.setAdapter(new OnlinePagerAdapter(context, onlineItems, id, new OnlinePagerAdapter.ImageClickListener() {
						@Override
						public void onImageClick(View view, int position, ZoomageView imageView) {						
						}
					}));
		// Needs the adapter set first; a start page other than 0 is passed on to the page
		// listener.
		viewPager.setCurrentItem(currentPosition);
	}
	/**
	 * Creates an empty, uniquely named file in DCIM/Camera to receive the crop. createTempFile
	 * inserts a random part, so names look like JPEG_<millis>_<digits>.jpg. Gives null when the
	 * file can't be made.
	 */
	private File createImageFile() {
		// The millisecond timestamp forms the name prefix; createTempFile appends its random part
		// and the .jpg suffix.
		String timeStamp = "JPEG_" + System.currentTimeMillis() + "_";
		File storageDir =
			new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM), "Camera");
		File image = null;
		try {
			image = File.createTempFile(
				timeStamp,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
			);
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure, such as a missing or unwritable Camera folder, becomes a null
			// result that the caller checks.
			return null;
		}
		return image;
	}
	private void loadImagePicker() {
		ShayriDatabase db = ShayriDatabase.getInstance(this);
        db.open();
		db.close();
		// Each image tap opens a system chooser for openable JPEG or PNG content.
		viewPager.setAdapter(new OnlinePagerAdapter(context, onlineItems, id, new OnlinePagerAdapter.ImageClickListener() {
						@Override
						public void onImageClick(View view, int position, ZoomageView imageView) {
							Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT)
								.setType("image/*")
								.addCategory(Intent.CATEGORY_OPENABLE);

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
							}

							// Code 123 is the value onActivityResult matches to start cropping.
							startActivityForResult(Intent.createChooser(pickIntent,
										"label_select_picture"), 123);
							// Assigning after the launch still works because the result arrives in
							// a later callback on the same thread.
							selectedImageView = imageView;
						}
					}));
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
	
	/**
	 * Handles two steps in order. A picker result (123) starts uCrop on a fresh output file, and
	 * uCrop's own result (REQUEST_CROP) puts the cropped image into selectedImageView. A uCrop
	 * error is checked outside the RESULT_OK block because it arrives with a different result
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 123) {
				// With RESULT_OK the picker returns the chosen content URI in data; a null URI
				// gets the error toast.
				Uri selectedUri = data.getData();
				if (selectedUri != null) {
					Log.e("selectedUri", String.valueOf(selectedUri));
					// A null file means nothing can be written, so cropping is not started.
					File output = createImageFile();
					if (output != null) {
						// Launched from this activity, so its outcome returns here with
						// UCrop.REQUEST_CROP.
						UCrop.of(selectedUri, Uri.fromFile(output))
							.start(this);
					} else {
						Toast.makeText(this, ("toast_cannot_retrieve_selected_image"),
									   Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, ("toast_cannot_retrieve_selected_image"),
								   Toast.LENGTH_SHORT).show();
				}
			}
			if (requestCode == UCrop.REQUEST_CROP) {
				if (resultCode == RESULT_OK) {
					// Gives the URI of the output file handed to UCrop.of above.
					Uri resultUri = UCrop.getOutput(data);
					selectedImageView.setImageURI(resultUri);
					selectedImageView.setVisibility(View.VISIBLE);
				}
			} 
		}

		if (resultCode == UCrop.RESULT_ERROR) {
			Toast.makeText(this, ("toast_cannot_retrieve_selected_image"),
						   Toast.LENGTH_SHORT).show();

		}
	}

	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Hides the status bar; set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses the offline pager's layout, including the llBottom button bar.
        setContentView(R.layout.activity_main3);
		context = this;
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
		favoriteButton = findViewById(R.id.imgFav);
		copyButton = findViewById(R.id.imgCopy);
		shareButton = findViewById(R.id.imgShare);
		bottomLayout = findViewById(R.id.llBottom);

		// Passed unchanged to OnlinePagerAdapter; 0 when absent.
		id = getIntent().getIntExtra("id", 0);
		int categoryId = getIntent().getIntExtra("cata", 0);
		// Must be present, as it is compared with equals later without a null check.
		activityName = getIntent().getStringExtra("activity");
		// Start page index; defaults to the first page.
		currentPosition = getIntent().getIntExtra("position", 0);
		activityName.equals("main2activity");
		// The "List" extra must hold an ArrayList of Shayri.
		onlineItems = (ArrayList<Shayri>)getIntent().getSerializableExtra("List");

					
		// Same toggle as the offline pager: the text, with apostrophes turned into spaces, is
		// looked up, then added or removed. The icon and toast follow the outcome, and a failed
		// add returns quietly.
		favoriteButton.setOnClickListener(new View.OnClickListener() {
				
				private Toast toast;
				@Override
				public void onClick(View v) {
					// Position 0 reads item 0 directly.
					if (currentPosition != 0) {
						String text = currentText.replace("'", " ");
						if (!favorites.isFavorite(text)) {
							if (favorites.addFavorite(text)) {
								favoriteButton.setImageResource(R.mipmap.ic_unfav);
								toast = Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT);
							}
							else{
								return;
							}
						} else {
							favoriteButton.setImageResource(R.mipmap.ic_fav);
							favorites.removeFavorite(text);
							toast = Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT);
						}
					} else {
						// Page 0 reads item 0 directly; an empty list shows an error toast and
						// stops.
						try {
							Shayri shayri = onlineItems.get(0);
							firstText = shayri.getText();
						}catch (IndexOutOfBoundsException e)
						{
							Toast.makeText(Main3ActivityOnline.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
							return;
						}
					 	firstText = firstText.replace("'", " ");
						if (!favorites.isFavorite(firstText)) {
							if (favorites.addFavorite(firstText)) {
								favoriteButton.setImageResource(R.mipmap.ic_unfav);
								toast = Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT);
							}
							else{
								return;
							}
						} else {
							favoriteButton.setImageResource(R.mipmap.ic_fav);
							favorites.removeFavorite(firstText);
							toast = Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT);
						}
					}

					// Reached only after toast was assigned; every other branch returns first.
					toast.show();
				}

			});

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				// The ad fires only on a real change to a multiple of 5. Moving from page 4 to 5
				// shows one, and so does returning to page 0 from page 1. Opening on page 10 does
				// not, since currentPosition already holds 10.
				@Override
				public void onPageSelected(int position) {
					// every fifth page change shows a full-screen ad
					if (currentPosition != position && position % 5 == 0) {
						// Ads status 0 uses the AdMob loader, and any other status uses the
						// Facebook loader; both close callbacks are empty.
						if (adSettings.getAdsStatus() == 0) {
							AdMobAdLoader.getInstance().loadAd(new AdMobAdLoader.InterstitialListener() {
									@Override
									public void onAdClosed() {
									}
								});
						} else {
							FbAdLoader.getInstance().showAd(new FbAdLoader.RewardedListener() {
									@Override
									public void onAdClosed() {
									}
								});
						}
					}
					pageIndex = String.valueOf(position);
					// An out-of-range position keeps the previous text and still runs the checks
					// below.
					try {
						Shayri shayri = onlineItems.get(position);
						currentText = shayri.getText();
					}catch (IndexOutOfBoundsException e)
					{
						Toast.makeText(Main3ActivityOnline.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();

					}
					// An item whose text is "ad" in any case, such as "AD", hides the bottom
					// buttons; every other item shows them again.
					if (currentText.equalsIgnoreCase("ad")) {
						bottomLayout.setVisibility(View.GONE);
					} else {
						bottomLayout.setVisibility(View.VISIBLE);
					}
					// Updated only after the ad check, which compares against the previous page.
					currentPosition = position;
					if (currentPosition != 0) {
						// Normalised the same way as stored favorites so the lookup matches.
						String temp = currentText.replace("'", " ");
						if (favorites.isFavorite(temp)) {
							favoriteButton.setImageResource(R.mipmap.ic_unfav);
						} else {
							favoriteButton.setImageResource(R.mipmap.ic_fav);
						}
					} else {
						try {
							Shayri shayri = onlineItems.get(0);
							firstText = shayri.getText();
						}catch (IndexOutOfBoundsException e)
						{
							Toast.makeText(Main3ActivityOnline.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();

						}
						firstText = firstText.replace("'", " ");
						if (favorites.isFavorite(firstText)) {
							favoriteButton.setImageResource(R.mipmap.ic_unfav);
						} else {
							favoriteButton.setImageResource(R.mipmap.ic_fav);
						}
					}
				}

			});
			
		shareButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Frames the current text with a newline on each side for the share chooser.
					String shareBody = "\n" + currentText + "\n";
					Intent sharingIntent = new Intent();
					sharingIntent.setAction(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_TEXT,
										   shareBody);
					context.startActivity(Intent.createChooser(sharingIntent, "Share using"));

				}
			});
		
		copyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ClipboardManager clipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
					// "TextScanner" is only the clip label; the copied content is currentText.
					ClipData clip = ClipData
						.newPlainText("TextScanner", currentText);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(context, "Copy Sucess..!!", Toast.LENGTH_LONG).show();

				}
			});

		// "main2activity" enables the image picker on page images; any other value binds pages
		// with a no-op image callback.
		if (activityName.equals("main2activity")) {
			loadImagePicker();
		}
		else{
			loadOnlineShayaris();
		}
		// Sets the starting favorite icon from item 0 when the screen opens on page 0, and its text
		// for copy and share, which the page listener sets only on a page change.
		if (currentPosition == 0) {
			try {
				firstText = onlineItems.get(0).getText();
				currentText = firstText;
				Log.e("shayri_List", firstText);
			} catch (IndexOutOfBoundsException e) {
				Toast.makeText(Main3ActivityOnline.this, "Somethimg Wrong..", Toast.LENGTH_SHORT).show();
				// With no items, the starting icon is left as laid out.
				return;
			}
			firstText = firstText.replace("'", " ");
			if (favorites.isFavorite(firstText)) {
				favoriteButton.setImageResource(R.mipmap.ic_unfav);
			} else {
				favoriteButton.setImageResource(R.mipmap.ic_fav);
			}
		}
											
	
		
		
	
	
	}
	

	
}
