/*
 * Shows the category catalog in a two-column grid beneath a banner ad. onCreate sets up the
 * toolbar, the banner and pull-to-refresh, then calls loadCatalog. loadCatalog fetches JSON from
 * the address Splash.getCata gives, parses each entry into a CataItem, interleaves ad placeholder
 * rows and hands the result to a fresh CataAdapter. Failed loads, empty results and parse errors
 * all go through showErrorDialog, whose retry button calls loadCatalog again and whose other
 * button closes the screen. The AdPreferences ads status picks AdMob (0) or Facebook (1).
 */
package elderex.hindi.hindisaxshayari.OnlineCata;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elderex.hindi.hindisaxshayari.AdPreferences;
import elderex.hindi.hindisaxshayari.R;
import elderex.hindi.hindisaxshayari.Splash;

public class OnlineCata extends AppCompatActivity {

    String logTag = "Webseries";
    AdPreferences preferences;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout bannerContainer;
    /**
     * items holds the parsed categories; displayItems is the same list with ad placeholders
     * inserted, and it is what the adapter shows.
     */
    private List<CataItem> items = new ArrayList<>();
    private List<CataItem> displayItems = new ArrayList<>();

    /**
     * Adds a smart-banner AdMob view with the configured unit id to the banner container and
     * starts its load.
     */
    public void loadAdMobBanner() {
        PublisherAdView adView = new PublisherAdView(OnlineCata.this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(preferences.getAdConfigValue(AdPreferences.bannerKey));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
    }

    /**
     * Shows a modal error dialog from a custom layout. It cannot be dismissed by the back key or
     * an outside tap, so the user must pick retry, which reloads, or not now, which closes the
     * activity.
     */
    public void showErrorDialog(String title, String msg) {
        View view = getLayoutInflater().inflate(R.layout.alter_no_internet, null);
        TextView btn_retry = view.findViewById(R.id.btn_retry);
        TextView btn_no = view.findViewById(R.id.btn_notnow);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        txt_title.setText(title);
        txt_msg.setText(msg);
        final AlertDialog.Builder builder = new AlertDialog.Builder(OnlineCata.this);
        builder.setView(view);
        builder.setCancelable(false);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Sizing to wrap content is applied after show(), once the dialog window exists.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                loadCatalog();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Facebook banner, 50 dp high, with the configured placement id; it is added to the container
     * before its load starts.
     */
    public void loadFacebookBanner() {
        AdView adView = new
                AdView(this, preferences.getAdConfigValue(AdPreferences.fbBannerKey), AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads the catalog again from scratch. Both lists are rebuilt when the response arrives, so
     * that a retry or a pull-to-refresh, even one made while another load is under way, does not
     * add duplicate rows, and the grid shown keeps its rows until then.
     */
    public void loadCatalog() {
        // Shows the refresh spinner at once; every path through the response and error listeners
        // turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Splash.getCata(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(logTag, response);
                        items.clear();
                        displayItems = new ArrayList<>();
                        JSONObject jsonObjectroot;
                        try {

                            // The response must be an object with status, message, IMAGE_URL and a
                            // data array. A missing key or bad JSON lands in the outer catch,
                            // which shows one dialog and returns before any adapter is set, so the
                            // grid is unchanged.
                            jsonObjectroot = new JSONObject(response.replace("ï»¿", ""));
                            //status
                            String status = jsonObjectroot.getString("status");
                            String message = jsonObjectroot.getString("message");
                            String IMAGE_URL = jsonObjectroot.getString("IMAGE_URL");

                            Log.e(logTag, "status = " + status + "\nmessage = " + message + "\n");
                            //data array
                            JSONArray jsonArrayData = jsonObjectroot.getJSONArray("data");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                // Each entry is parsed on its own. A bad entry shows a dialog and
                                // is skipped while the rest still load, so several bad entries can
                                // each open a dialog.
                                try {
                                    JSONObject objectdata = jsonArrayData.getJSONObject(i);
                                    String category_id = objectdata.getString("category_id");
                                    String name = objectdata.getString("name");
                                    String photo = objectdata.getString("photo");
                                    String create_on = objectdata.getString("create_on");

                                    Log.e(logTag, "category_id = " + category_id + "\nname = " + name + "\nphoto = " + photo + "\n" + "create_on = " + create_on + "\n");
                                    CataItem item = new CataItem();
                                    item.setCategoryId(category_id);
                                    // The photo is stored as a full URL: the IMAGE_URL prefix is
                                    // joined directly to the file name, with no separator added.
                                    item.setPhoto(IMAGE_URL + photo);
                                    item.setName(name);
                                    item.setCreateOn(create_on);
                                    items.add(item);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showErrorDialog("Exception Found!!", "Please try again after sometime !!");
                                    Log.e(logTag, e.toString());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showErrorDialog("Exception Found!!", "Please try again after sometime !!");
                            Log.e(logTag, e.toString());
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }

                        swipeRefreshLayout.setRefreshing(false);

                        // An empty data array ends with a dialog and no new adapter, so the
                        // previous grid stays.
                        if (items.size() == 0) {
                            showErrorDialog("Shayri Not Found !!", "try again after sometime..");
                        } else {

                            for (int i = 0; i < items.size(); i++) {
                                CataItem item;
                                // An ad placeholder goes before items 0, 6, 12 and so on. For
                                // example, 7 categories give ad, items 0 to 5, ad, item 6, which
                                // is 9 rows. Each category's fields are copied into a new CataItem
                                // rather than sharing the object in items.
                                if (i % 6 == 0) {
                                    CataItem adCataItem = new CataItem();
                                    adCataItem.setName("ad");
                                    displayItems.add(adCataItem);

                                    item = new CataItem();
                                } else {
                                    item = new CataItem();
                                }
                                item.setCategoryId(items.get(i).getCategoryId());
                                item.setName(items.get(i).getName());
                                item.setPhoto(items.get(i).getPhoto());
                                item.setCreateOn(items.get(i).getCreateOn());
                                displayItems.add(item);
                            }//end of for loop

                            //call adapter
                            CataAdapter adapter = new CataAdapter(getApplicationContext(), displayItems);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // Each error type gets its own dialog text. AuthFailureError shows no dialog and is only
                // logged.
                if (error instanceof com.android.volley.NetworkError) {
                    showErrorDialog("No Intenet Connection !", "Check your connection and \n try again.");

                } else if (error instanceof ServerError) {
                    showErrorDialog("Server Error !", "Check your connection and \n try again.");

                } else if (error instanceof com.android.volley.AuthFailureError) {
                    // no dialog for this error type

                } else if (error instanceof NoConnectionError) {
                    showErrorDialog("Server Coonection Error !", "Check your connection and \n try again.");

                } else if (error instanceof TimeoutError) {
                    showErrorDialog("Connection Timeout error !", "Check your connection and \n try again.");

                }
                VolleyLog.d(logTag, "Error: " + error.getMessage());
            }
        });
        // A 5000 ms timeout, zero retries and a backoff multiplier of 1 make each load a single
        // attempt that gives up after five seconds.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 0, 1f));
        // A new request queue is created for every load, including each retry and each refresh.
        Volley.newRequestQueue(OnlineCata.this).add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cata);

        // Create Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Elderex");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        preferences = new AdPreferences(this);

        // Banner Ads
        bannerContainer = findViewById(R.id.banner_container);
        // Status 0 shows an AdMob banner and status 1 a Facebook banner; any other value leaves
        // the container empty.
        if (preferences.getAdsStatus() == 0) loadAdMobBanner();
        else if (preferences.getAdsStatus() == 1) loadFacebookBanner();

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCatalog();
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // Two columns with no span lookup, so an ad row takes one cell beside a card; the first
        // grid row holds the first ad and the first category.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The first load runs here, after the refresh layout and the recycler view are set,
        // because loadCatalog uses both.
        loadCatalog();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and closes this screen.
        onBackPressed();
        return true;
    }
}
