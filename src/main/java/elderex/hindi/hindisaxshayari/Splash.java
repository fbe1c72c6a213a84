/*
 * Startup screen that configures both ad SDKs, asks for storage permission on Android 6.0 and
 * later, and then fetches the ad configuration from a URL returned by a native library call. A
 * parsed response is saved through AdPreferences and starts the AdMob or the Audience Network
 * helpers according to ads_status. MainActivity is then opened and the splash finishes. Most
 * request failures show a dialog whose Retry runs the fetch again. The fetch runs only once
 * storage permission is granted or not needed, and a denial closes the screen.
 */
package elderex.hindi.hindisaxshayari;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    String tag = "SplashScreen";
    AdPreferences prefs;

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class is first loaded, so the library is in place before any of the native
        // methods below are called.
        System.loadLibrary("native-lib");
    }

    public static native String getCata();

    public static native String getShayriById();

    /**
     * Supplies the address that fetchAdConfig requests.
     */
    public static native String AdUrl();

    /**
     * The dialog cannot be cancelled, so the user has to choose Retry, which fetches again, or Not
     * now, which finishes the activity.
     */
    public void showErrorDialog(String title, String msg) {
        View dialogView = getLayoutInflater().inflate(R.layout.alter_no_internet, null);
        TextView btnRetry = dialogView.findViewById(R.id.btn_retry);
        TextView btnNotNow = dialogView.findViewById(R.id.btn_notnow);
        TextView tvTitle = dialogView.findViewById(R.id.txt_title);
        TextView tvMsg = dialogView.findViewById(R.id.txt_msg);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Splash.this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // The size is set after show, when the dialog's window is in place.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                fetchAdConfig();

            }
        });
        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();

            }
        });
    }

    public void fetchAdConfig() {
        // This StringRequest constructor sends a GET to the address returned by AdUrl.
        com.android.volley.Request<String> stringRequest = new com.android.volley.toolbox.StringRequest(AdUrl(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(tag, response);

                try {
                    JSONObject jsonObj = new JSONObject(response);

                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");

                    JSONObject ads = jsonObj.getJSONObject("ads");

                    String gAppId = ads.getString("g_app_id");
                    String banner = ads.getString("banner");
                    String interstitial = ads.getString("interstrial");
                    String gNativeKey = ads.getString("gl_native_key");
                    String fbBanner = ads.getString("fb_banner");
                    String fbInterstitial = ads.getString("fb_interstrial");
                    String nativeKey = ads.getString("native");
                    String ad_status = ads.getString("ads_status");
                    String version = ads.getString("version");
                    String moreAppIdKey = ads.getString("more_app_id");

                    // Nothing is saved until every field above has been read, so a missing field
                    // leaves the stored values unchanged.
                    prefs.setAdsStatus(Integer.parseInt(ad_status));

                    prefs.saveAdConfig(
                            gAppId,
                            banner,
                            interstitial,
                            gNativeKey,
                            fbBanner,
                            fbInterstitial,
                            nativeKey,
                            moreAppIdKey
                    );

                    // The string "0" selects AdMob, the same case in which MainActivity sees
                    // getAdsStatus() == 0.
                    if(ad_status.equals("0")) {
                        com.google.android.gms.ads.MobileAds.initialize(Splash.this, gAppId);
                        AdHelper.getInstance().init(Splash.this);
                        AdMobAdLoader.getInstance().init(Splash.this);
                    } else {
                        InterstitialAdManager.getInstance().init(Splash.this);
                        // Any other status starts the Audience Network interstitial and loader
                        // singletons.
                        FbAdLoader.getInstance().init(Splash.this);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("responseData", e.toString());
                }

                /** Start Main Activity */
                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // The branches are checked in order, and the first type that matches picks the
                // dialog text.
                if (error instanceof com.android.volley.NetworkError) {

                    showErrorDialog("No Intenet Connection !", "Check your connection and \n try again.");
                } else if (error instanceof com.android.volley.ServerError) {
                    showErrorDialog("Server Error !", "Check your connection and \n try again.");

                } else if (error instanceof com.android.volley.AuthFailureError) {
                    // No dialog for this error type; it is only logged
                } else if (error instanceof com.android.volley.NoConnectionError) {
                    showErrorDialog("Server Coonection Error !", "Check your connection and \n try again.");
                }else if (error instanceof com.android.volley.TimeoutError) {
                    showErrorDialog("Connection Timeout error !", "Check your connection and \n try again.");
                }
                // Every error is logged, including those that show no dialog.
                com.android.volley.VolleyLog.d(tag, "Error: " + error.getMessage());
            }
        });

        // 10000 ms timeout and 0 retries, so the request is sent once and a failure goes straight
        // to the error listener.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000,
                0,
                1f));
        // Adding request to request queue
        com.android.volley.toolbox.Volley.newRequestQueue(Splash.this).add(stringRequest);
    }

    public void requestStoragePermission() {
        // From API 23 storage permission is checked at runtime; on older versions it is granted at
        // install and the fetch starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 111 must match the check in onRequestPermissionsResult.
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 111);
            } else {
                fetchAdConfig();
            }
        } else {
            fetchAdConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Like in MainActivity, this call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        prefs = new AdPreferences(this);


        // Audience Network is initialised here, before MainActivity requests any of its ads.
        AudienceNetworkAds.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // This second call replaces the mode set on the line above, so callback mode is the one in
        // effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AdSettings.addTestDevice("80f81e5e-b76b-496c-a146-2ba964abae86");

        List<String> testDeviceIds = Arrays.asList("D2E89A3ACA63DB269ADA396DAE08FCCE", "ECADBF48C9DBC9D10FF6C8BBE0A6C65A",
                "640CD0D7D89562A12B4F9E58B411805D", "65A638527940863C3549C15AFE5947C7");
        com.google.android.gms.ads.RequestConfiguration.Builder configurationBuilder = new com.google.android.gms.ads.RequestConfiguration.Builder();
        configurationBuilder.setTestDeviceIds(testDeviceIds);

        // The test device list is set once for the process, before any AdMob request is made.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configurationBuilder.build());
        // Ask for storage permission at startup
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result for request code 111 is handled; other codes are passed to the
        // superclass only.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("TAGTAG", "@@@ PERMISSIONS grant");
                // The permission is checked once more after the grant result before the config is
                // fetched.
                int hasWriteStoragePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    fetchAdConfig();
                    Log.e("TAG", "@@@ PERMISSIONS granted");
                } else {
                    Log.e("TAG", "@@@ PERMISSIONS Denied");
                }

            } else {
                Log.e("TAG", "@@@ PERMISSIONS Denied");
                // When permission is denied, the config is never fetched and the splash closes.
                Toast.makeText(this, "Please give to allow to use app functionality !!", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
