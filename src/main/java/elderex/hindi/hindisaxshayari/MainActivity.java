/*
 * Builds the main menu screen. The stored ads status picks one native ad network, and a loaded ad
 * fills the native container; a list of promoted apps is also fetched into apps. The catalog and
 * favorites tiles show an interstitial through the manager that matches the same status and open
 * the next screen only in that manager's callback. The remaining tiles open the store page, a
 * share sheet or an exit dialog. AdPreferences must exist before either ad loader runs, because
 * both read their ad unit ids from it.
 */
package elderex.hindi.hindisaxshayari;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.loopeer.shadow.ShadowView;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elderex.hindi.hindisaxshayari.OnlineCata.OnlineCata;

public class MainActivity extends AppCompatActivity {
    /**
     * Starts empty in onCreate and is filled later, from the network callback in loadMoreApps.
     */
    private List<AppItem> apps;
    /**
     * Horizontal layout manager whose smooth scrolling is slowed down; it is built in onCreate.
     */
    private LinearLayoutManager layoutManager;
    private final String tag = MainActivity.class.getSimpleName();
    NativeAdLayout nativeAdLayout;
    AdPreferences prefs;
    private NativeAd nativeAd;
    TemplateView templateView;
    RelativeLayout nativeContainer;
    ShadowView shadowCatalog, shadowFavorites, shadowRate, shadowShare, shadowMore;
    /**
     * Set by the first back press and cleared after two seconds; a second press while it is true
     * leaves the screen.
     */
    boolean exitPressed = false;

    /**
     * Audience Network path: the placement id stored under nativeKey is requested, and the
     * containers are made visible only once the ad has loaded.
     */
    private void loadNativeAd() {
        // The id comes from preferences, so it is null if Splash never saved a config.
        nativeAd = new NativeAd(this, prefs.getAdConfigValue(AdPreferences.nativeKey));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Both the outer container and the ad layout are shown only here, so when a load
                // fails they stay as the layout file defines them.
                nativeContainer.setVisibility(View.VISIBLE);

                nativeAdLayout.setVisibility(View.VISIBLE);

                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Inflate Native Ad into Container
                View adView = NativeAdView.render(MainActivity.this, nativeAd);

                int dpHeight = 250;
                // Converts 250 dp to pixels using the screen density; at a density of 2.0 this
                // gives 500 px.
                int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dpHeight, getResources().getDisplayMetrics());

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, heightInPixels);

                // The rendered view fills the width and has the fixed 250 dp height.
                nativeAdLayout.addView(adView,p);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.setAdListener(nativeAdListener);
        // The listener is attached before loadAd so that the load result reaches the callbacks
        // above.
        nativeAd.loadAd();
    }

    /**
     * AdMob path: loads a unified native ad with the id stored under gNativeKey and hands it to
     * templateView, which renders it.
     */
    @SuppressLint("MissingPermission")
    public void loadAdmobNativeAd() {
        /**show native ad on main menu*/
        // Loads the ads.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(
                this, prefs.getAdConfigValue(AdPreferences.gNativeKey));
        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                nativeContainer.setVisibility(View.VISIBLE);
                // The template is made visible together with the container only after an ad
                // arrives.
                templateView.setVisibility(View.VISIBLE);
                templateView.setNativeAd(unifiedNativeAd);
            }
        });
        // Failures are ignored, so the container keeps the visibility set in the layout.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are ignored.
            }
        });
        builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .build());
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // The load is asynchronous, and the callback above runs when an ad is available.
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Posts app_id to the more-apps service. Each entry of the response's data array becomes an
     * AppItem whose image is APP_IMAGE followed by the entry's icon.
     */
    public void loadMoreApps() {
        com.android.volley.Request<String> stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, "http://203.0.113.10/static_store/service/more_app_by_id",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(tag, response);

                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            // If status, message, APP_IMAGE or data is missing, the outer catch
                            // skips the whole list.
                            String status = jsonObj.getString("status");
                            String message = jsonObj.getString("message");
                            String APP_IMAGE = jsonObj.getString("APP_IMAGE");

                            Log.e(tag, "status = " + status + "\nmessage = " + message + "\nAPP_IMAGE = " + APP_IMAGE + "\n");

                            // Getting JSON Array node
                            JSONArray jsonArray = jsonObj.getJSONArray("data");

                            // looping through All
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A malformed entry is logged and skipped here, and the loop goes
                                // on with the entries after it.
                                try {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String application_name = obj.getString("application_name");
                                    String application_link = obj.getString("application_link");
                                    String icon = obj.getString("icon");

                                    Log.e(tag, "application_name = " + application_name + "\n" +
                                            "application_link = " + application_link + "\n" +
                                            "icon = " + icon + "\n");

                                    AppItem item = new AppItem();

                                    item.setName(application_name);
                                    item.setLink(application_link);
                                    // APP_IMAGE is used as a prefix: "base/" plus "a.png" gives
                                    // "base/a.png".
                                    item.setImage(APP_IMAGE + icon);

                                    // Items are added in the order of the server's array.
                                    apps.add(item);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e(tag, e.toString());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(tag, e.toString());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e(tag, error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", prefs.getAdConfigValue(AdPreferences.moreAppIdKey));

                return params;
            }
        };

        // 5000 ms timeout, 0 retries and a backoff multiplier of 1, so the request is tried only
        // once.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000,
                0,
                1f));
        // Adding request to request queue
        com.android.volley.toolbox.Volley.newRequestQueue(MainActivity.this).add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        if (exitPressed) {
            super.onBackPressed(); // finish activity
        } else {
            this.exitPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler posts to the thread that created it, here the main thread, and clears
            // the flag after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_design);

        // These lookups only work after setContentView has inflated the layout.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeContainer = findViewById(R.id.relative_native);

        // Instantiate the preferences class
        prefs = new AdPreferences(this);

        // Ads status 0 selects AdMob, anything else Audience Network
        if (prefs.getAdsStatus() == 0) {
            // Status 0, which is also the value when none was stored, loads the AdMob ad.
            loadAdmobNativeAd();
        } else {
            loadNativeAd();
        }

        // OneSignal Initialization
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Incoming notifications are shown as system notifications even while the app is in the
        // foreground.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // The device's push subscription is dropped while the user has notifications turned off.
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        shadowCatalog = findViewById(R.id.shadow1);
        shadowFavorites = findViewById(R.id.shadow2);
        shadowRate = findViewById(R.id.shadow7);
        shadowShare = findViewById(R.id.shadow8);
        shadowMore = findViewById(R.id.shadow9);

        // Initializing variables
        apps = new ArrayList<>();
        // Only smoothScrollToPosition is overridden, so that it uses the custom scroller below.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(MainActivity.this) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 320 dpi this gives 12.5 ms per pixel, 160
                        // times slower than the 25/densityDpi that LinearSmoothScroller uses by
                        // default.
                        return 4000f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        // Horizontal orientation is set after construction, so the override above still applies.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // Called after apps has been allocated, because the response handler adds items to it.
        loadMoreApps();

        shadowCatalog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The status is read at click time, and the screen opens only when the ad helper
                // calls back.
                if (prefs.getAdsStatus() == 0) {
                    AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                        @Override
                        public void onCompleted() {
                            Intent intent = new Intent(MainActivity.this, OnlineCata.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The Audience Network path behaves the same way and starts the screen in the
                    // dismiss callback.
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(MainActivity.this, OnlineCata.class);
                            startActivity(intent);
                        }
                    });
                }
            }


        });


        shadowFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.getAdsStatus() == 0) {
                    AdHelper.getInstance().showAd(new AdHelper.AdCompletionListener() {
                        @Override
                        public void onCompleted() {
                            Intent intent = new Intent(MainActivity.this, favorite.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdDismissListener() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(MainActivity.this, favorite.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        shadowRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the installed store app; when no app handles it,
                // startActivity throws and the toast below is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        shadowShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the share chooser is ignored.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareMessage = "\nInstall this beautiful app to enjoy More Entertainment.\n\n";
                    // The share text ends with the store listing address built from this app's
                    // package name.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    // Sharing failures are ignored
                }
            }
        });

        shadowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" tile only shows ExitDialog and does not leave the screen itself.
                ExitDialog exitDialog = new ExitDialog(MainActivity.this);
                exitDialog.show();
            }
        });
    }

}
