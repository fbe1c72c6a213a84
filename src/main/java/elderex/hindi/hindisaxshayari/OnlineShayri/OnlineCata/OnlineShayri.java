/*
 * Shows the shayri of one category, fetched from a server, as a single-column list with ad rows
 * mixed in, plus a banner ad. onCreate reads the category id and name from the launching intent,
 * picks a banner network from the stored ad status, wires pull-to-refresh and the list, then calls
 * loadShayri. loadShayri posts the category id with Volley. Its response handler parses the JSON
 * into shayriList, copies that into displayList with ad placeholders, and hands displayList to a
 * new ShayriAdapter. Failures open showErrorDialog, whose retry button calls loadShayri again and
 * whose other button closes the activity.
 */
package elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elderex.hindi.hindisaxshayari.AdPreferences;
import elderex.hindi.hindisaxshayari.R;
import elderex.hindi.hindisaxshayari.Splash;

public class OnlineShayri extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Category id sent as the request's category_id parameter; it is 0 when the launching intent
     * has no "cata" extra.
     */
    int cataId;
    String TAG = "OnlineShayri";
    String cataName;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Entries parsed from the latest response, in server order; it is cleared at the start of each
     * response and read only to build displayList.
     */
    private ArrayList<Shayri> shayriList = new ArrayList<>();
    /**
     * Entries plus ad placeholders, as handed to the adapter; each response makes a new list, so
     * the adapter already set keeps its own list until it is replaced.
     */
    private ArrayList<Shayri> displayList = new ArrayList<>();
    AdPreferences adSettings;
    RelativeLayout bannerContainer;

    /**
     * Adds a smart-banner AdMob view to bannerContainer, using the unit id from the stored ad
     * config; adSettings and bannerContainer must be assigned first, as onCreate does.
     */
    public void loadAdMobBanner() {
        PublisherAdView mAdView = new PublisherAdView(this);
        mAdView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adSettings.getAdConfigValue(AdPreferences.bannerKey));
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bannerContainer.addView(mAdView);
    }

    /**
     * Opens a modal dialog from the alter_no_internet layout with the given title and message.
     * Back and outside touches cannot cancel it, so it closes only through its two buttons: retry
     * dismisses it and calls loadShayri again, and not now dismisses it and finishes the activity.
     */
    public void showErrorDialog(String title, String body) {
        final View viewInflated = getLayoutInflater().inflate(R.layout.alter_no_internet, null);
        final TextView btn_retry = viewInflated.findViewById(R.id.btn_retry);
        final TextView btn_notnow = viewInflated.findViewById(R.id.btn_notnow);
        final TextView txt_title = viewInflated.findViewById(R.id.txt_title);
        final TextView txt_err_msg = viewInflated.findViewById(R.id.txt_msg);
        txt_title.setText(title);
        txt_err_msg.setText(body);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewInflated);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The window size is set after show(), once the dialog window exists, so the dialog wraps
        // its custom view.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                loadShayri();

            }
        });
        btn_notnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }
    /**
     * Facebook counterpart of loadAdMobBanner: a 50dp-high banner whose placement id comes from
     * the stored ad config, added to bannerContainer before it loads.
     */
    public void loadFacebookBanner(){
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adSettings.getAdConfigValue(AdPreferences.fbBannerKey), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    public void loadShayri() {
        // Both lists are rebuilt when the response arrives, so that a refresh or a retry, even one
        // made while another load is under way, adds no duplicates, and the list shown keeps its
        // rows until then.
        swipeRefresh.setRefreshing(true);
        // POSTs to the URL that Splash gives for shayri by id; the form body holds only
        // category_id, from getParams.
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                Splash.getShayriById(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        shayriList.clear();
                        displayList = new ArrayList<>();
                        int index = 0;
                        try {
                            // That character sequence is removed wherever it appears before
                            // parsing. A body that is not a JSON object, or one missing status,
                            // message or data, goes to the outer catch.
                            JSONObject jsonObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            Log.e(TAG, "status = " + status + "\nmessage = " + message + "\n");

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // A bad item opens a dialog and is skipped, but the loop goes on,
                                // so several bad items open several dialogs and the good ones are
                                // still shown.
                                try {
                                    JSONObject shayriObject = jsonArray.getJSONObject(j);
                                    String id= shayriObject.getString("id");
                                    String category_id= shayriObject.getString("category_id");
                                    String text= shayriObject.getString("text");
                                    Log.e(TAG, "id = " + id + "\ncategory_id = " + category_id + "\ntext" + text + "\n");

                                    Shayri shayri=new Shayri();
                                    shayri.setCategoryId(category_id);
                                    shayri.setId(id);
                                    shayri.setText(text);
                                    shayriList.add(shayri);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showErrorDialog("Exception Found!!","Please try again after sometime !!");
                                    Log.e(TAG, e.toString());
                                }
                            }
                        } catch (JSONException e) {
                            // Whole-response failure: the spinner stops and the method returns
                            // before the adapter is touched, so the rows already on screen stay.
                            e.printStackTrace();
                            showErrorDialog("Exception Found!!","Please try again after sometime !!");
                            Log.e(TAG, e.toString());
                            swipeRefresh.setRefreshing(false);
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // An empty data array, or one where every item failed, shows a dialog and
                        // leaves the current adapter in place.
                        if (shayriList.size() == 0) {
                            showErrorDialog("Shayri Not Found !!","try again after sometime..");
                        } else {
                            // every fifth entry is preceded by an ad placeholder
                            while (index < shayriList.size()) {
                                // Placeholders go before indexes 0, 5, 10 and so on. For 7
                                // entries, displayList becomes ad, e0, e1, e2, e3, e4, ad, e5, e6:
                                // nine rows.
                                if (index % 5 != 0) {
                                    Shayri shayri= new Shayri();
                                    shayri.setCategoryId(shayriList.get(index).getCategoryId());
                                    shayri.setId(shayriList.get(index).getId());
                                    shayri.setText(shayriList.get(index).getText());
                                    displayList.add(shayri);
                                } else {
                                    // A placeholder is a Shayri whose text is "ad" and whose ids
                                    // are left unset; ShayriAdapter picks its ad row type from
                                    // that text.
                                    Shayri shayri= new Shayri();
                                    shayri.setText("ad");
                                    displayList.add(shayri);
                                    shayri= new Shayri();
                                    shayri.setCategoryId(shayriList.get(index).getCategoryId());
                                    shayri.setId(shayriList.get(index).getId());
                                    shayri.setText(shayriList.get(index).getText());
                                    displayList.add(shayri);
                                }
                                index++;
                            }
                            // A new adapter is made for each successful load; its positions are
                            // displayList indexes, placeholders included.
                            ShayriAdapter mAdapter = new ShayriAdapter(getApplicationContext(), displayList);

                            recyclerView.setAdapter(mAdapter);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner stops before any dialog opens, for every error type.
                swipeRefresh.setRefreshing(false);
                // Each error class shows its own dialog. AuthFailureError, and any type not listed here,
                // shows none, but every error is logged.
                if (error instanceof com.android.volley.NetworkError) {
                    showErrorDialog("No Intenet Connection !","Check your connection and \n try again.");
                } else if (error instanceof ServerError) {
                    showErrorDialog("Server Error !","Check your connection and \n try again.");
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    // no dialog for this error type
                } else if (error instanceof NoConnectionError) {
                    showErrorDialog("Server Coonection Error !","Check your connection and \n try again.");
                } else if (error instanceof TimeoutError) {
                    showErrorDialog("Connection Timeout error !","Check your connection and \n try again.");
                }

                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }) {

            // Volley calls this to build the form body of the POST.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("category_id", String.valueOf(cataId));

                return params;
            }

        };
        // A 5000 ms timeout, no retries and a backoff multiplier of 1.0 give one attempt; a
        // timeout then reaches the error listener.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                5000,
                0,
                1.0F));
        // Adding request to request queue

        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shayri);
        Toolbar toolbar = findViewById(R.id.toolbar);
        adSettings= new AdPreferences(this);
        bannerContainer= findViewById(R.id.banner_container);
        // Ad status 0 picks AdMob and 1 picks Facebook; any other value leaves bannerContainer
        // empty. adSettings and bannerContainer are assigned just above because both loaders use
        // them.
        if(adSettings.getAdsStatus()==0){
            loadAdMobBanner();
        } else if (adSettings.getAdsStatus()==1){
            loadFacebookBanner();
        }
        cataId= getIntent().getIntExtra("cata",0);
        cataName= getIntent().getStringExtra("cataname");

        // cataName is null when the extra is missing; concatenating it with an empty string logs
        // that case as the text null.
        Log.e("Catagory",cataName+"");
        toolbar.setTitle(cataName);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reruns the same load; because the response handler rebuilds both lists,
        // repeated loads add no duplicate rows.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadShayri();
                    }
                }
        );

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // This runs last because loadShayri and its response handler use swipeRefresh and
        // recyclerView, which are set above.
        loadShayri();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back button.
        onBackPressed();
        return true;
    }
}
