/*
 * Fetches ad settings from a remote service and shows a banner ad from either Google Mobile Ads or
 * Audience Network, for activities that extend this one. onCreate starts checkOutAds when the
 * device is online and the static isAdsDownloded flag is still false. The reply is parsed
 * asynchronously into AdsData, and onSuccess writes the first entry's values into AdsPreferences
 * and sets the flag. showBanner reads that flag and those preferences to pick the network and ids,
 * so a banner requested before any reply is stored uses the bundled Audience Network id.
 */
package com.tallatix.ourpackage.countses.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsData;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsIdsList;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.GsonUtils;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every subclass in the process shares it: set true once a reply parses, cleared by
     * a failed request, and read by onCreate and showBanner.
     */
    public static boolean isAdsDownloded= false;
    ArrayList<AdsIdsList> adsList;
    GsonUtils gsonUtils;
    /**
     * Read by showBanner; built in onCreate and replaced by a new instance when a reply is stored.
     */
    public AdsPreferences adsPreferences;
    public AdsPreferences interAdsPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on every onCreate because the static flag can already be true from an earlier
        // activity, and showBanner then reads this instance without a new fetch.
        adsPreferences= new AdsPreferences(this);
        // The fetch runs only while online and only until a reply has been stored; after a failure
        // the flag is false again, so the next activity created retries.
        if (isInternetConnected(this)) {
            if (!isAdsDownloded) {
                checkOutAds("J_RBX1");
            }
        }
    }
    /**
     * Launches activityClass with an intent that carries no extras or flags; the intent is built
     * on the application context but started through this activity.
     */
    public void StartActivity(Class activityClass) {
        Intent intent = new Intent(getApplicationContext(), activityClass);
        startActivity(intent);
    }
    /**
     * Returns true only when an active network exists and is connected or still connecting, so
     * true does not promise that a request gets through.
     */
    public static boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends appName as the form field app_name and returns at once; results arrive later on the
     * handler callbacks, which are the only place isAdsDownloded and adsPreferences get updated.
     */
    public void checkOutAds(String appName) {
        adsList = new ArrayList<AdsIdsList>();
        AsyncHttpClient client = new AsyncHttpClient();
        // Kept in a field because parseResponse, which runs later inside the handler, reads it
        // from there.
        gsonUtils = GsonUtils.getInstance();
        RequestParams params = new RequestParams();
        params.put("app_name", appName);
        try {
            // The timeout is in milliseconds, so 50000 is 50 seconds.
            client.setConnectTimeout(50000);
            // The endpoint comes from the system property ads_service_url when it is set, and from
            // the built-in default otherwise.
            client.post(System.getProperty("ads_service_url", "https://api.ads-service.example/service/ads_service.php"), params, new BaseJsonHttpResponseHandler<AdsData>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String rawJsonResponse, AdsData response) {
                    // parseResponse gives null for an empty body or JSON it cannot map; that
                    // reply is not stored and isAdsDownloded stays as it was.
                    if (response == null) {
                        return;
                    }
                    // Drops any earlier entries so that only this reply's list is kept.
                    adsList.clear();
                    adsList.addAll(response.getAdsIdsList());
                    isAdsDownloded=true;
                    // Only the first entry supplies settings; any further entries stay in adsList
                    // but are not written.
                    AdsIdsList adsIdsList = adsList.get(0);
                    // This new instance replaces the one from onCreate; BaseActivity.this is
                    // needed because the code runs inside the anonymous handler.
                    adsPreferences= new AdsPreferences(BaseActivity.this);
                    // The arguments are positional, so their order must match the parameters of
                    // setAdsDefaults, or one value is stored under another's name.
                    adsPreferences.setAdsDefaults(
                            adsIdsList.getShowAds(),
                            adsIdsList.getUseStaticIds(),
                            adsIdsList.getShowNativeAd(),
                            adsIdsList.getGAppId(),
                            adsIdsList.getUseStaticGappId(),
                            adsIdsList.getGBanner1(),
                            adsIdsList.getShowGBanner1(),
                            adsIdsList.getGBanner2(),
                            adsIdsList.getShowGBanner2(),
                            adsIdsList.getGInter1(),
                            adsIdsList.getShowGInter1(),
                            adsIdsList.getGInter2(),
                            adsIdsList.getShowGInter2(),
                            adsIdsList.getGInter3(),
                            adsIdsList.getShowGInter3(),
                            adsIdsList.getGRewarded1(),
                            adsIdsList.getShowGRewarded1(),
                            adsIdsList.getGRewarded2(),
                            adsIdsList.getShowGRewarded2(),
                            adsIdsList.getGNative1(),
                            adsIdsList.getShowGNative1(),
                            adsIdsList.getGNative2(),
                            adsIdsList.getShowGNative2(),
                            adsIdsList.getFbBanner1(),
                            adsIdsList.getShowFbBanner1(),
                            adsIdsList.getFbBanner2(),
                            adsIdsList.getShowFbBanner2(),
                            adsIdsList.getFbInter1(),
                            adsIdsList.getShowFbInter1(),
                            adsIdsList.getFbInter2(),
                            adsIdsList.getShowFbInter2(),
                            adsIdsList.getFbInter3(),
                            adsIdsList.getShowFbInter3(),
                            adsIdsList.getFbRewarded(),
                            adsIdsList.getShowFbRewarded(),
                            adsIdsList.getFbNative1(),
                            adsIdsList.getShowFbNative1(),
                            adsIdsList.getFbNative2(),
                            adsIdsList.getShowFbNative2(),
                            adsIdsList.getFbNativeBanner(),
                            adsIdsList.getShowFbNativeBanner(),
                            adsIdsList.getFbMedRectangle(),
                            adsIdsList.getShowFbMedRectangle(),
                            adsIdsList.getExtraBooleanPara1(),
                            adsIdsList.getExtraBooleanPara2(),
                            adsIdsList.getExtraStringPara1(),
                            adsIdsList.getExtraStringPara2()
                    );
                }
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, String rawJsonData,
                                      AdsData response) {
                    // Clearing the flag makes the next onCreate fetch again, and meanwhile
                    // showBanner uses the bundled Audience Network id.
                    isAdsDownloded=false;
                }
                // Runs for both success and failure bodies. A failure or an empty body yields null
                // without parsing. A null body makes isEmpty throw, and that exception, like any
                // Gson mapping error, is caught and also yields null.
                @Override
                protected AdsData parseResponse(String
                                                        rawJsonData, boolean isFailure) throws Throwable {
                    try {
                        if (!isFailure && !rawJsonData.isEmpty()) {
                            return gsonUtils.getGson().fromJson(rawJsonData, AdsData.class);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    return null;
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Needs a content view that holds banner_container, because the result of findViewById is used
     * directly. Does nothing while offline. Each call adds another ad view to the container and
     * does not replace an existing one.
     */
    public void showBanner() {
        if (isInternetConnected(this)) {
            if (isAdsDownloded) {
                if(adsPreferences.showgBanner1()){
                    // The app id and the unit id have separate flags: useStaticgAppId chooses the
                    // app id, and useStaticAdId below chooses the unit id.
                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(this, getResources().getString(R.string.a_d_ggl));
                    }else{
                        MobileAds.initialize(this,adsPreferences.gAppId());
                    }
                    FrameLayout container = findViewById(R.id.banner_container);
                    container.setVisibility(View.VISIBLE);
                    AdView adViewGoogle = new AdView(this);
                    adViewGoogle.setPadding(0,2,0,0);
                    if (adsPreferences.useStaticAdId()) {
                        adViewGoogle.setAdUnitId(getString(R.string.g_banr_ids));
                    }else{
                        adViewGoogle.setAdUnitId(adsPreferences.gBannerId1());
                    }
                    container.addView(adViewGoogle);
                    AdRequest adRequestGoogle = new AdRequest.Builder().build();
                    // The width comes from the screen, and the size is set before loadAd, which
                    // needs both a size and a unit id.
                    adViewGoogle.setAdSize(getAdSize());
                    adViewGoogle.loadAd(adRequestGoogle);
                }else{
                    // Reached when the Google banner flag is off; useStaticAdId picks either the
                    // bundled id or the downloaded banner id, at a fixed 50 dp height.
                    AudienceNetworkAds.initialize(this);
                    com.facebook.ads.AdView adViewFb ;
                    if (adsPreferences.useStaticAdId()) {
                        adViewFb = new com.facebook.ads.AdView(this, getResources().getString(R.string.bann_ads_fb), AdSize.BANNER_HEIGHT_50);
                    } else {
                        adViewFb = new com.facebook.ads.AdView(this, adsPreferences.fbBannerId1(), AdSize.BANNER_HEIGHT_50);
                    }
                    // Padding is in pixels: 2 px on top only, the same as in the Google branch.
                    adViewFb.setPadding(0,2,0,0);
                    FrameLayout containers = findViewById(R.id.banner_container);
                    containers.setVisibility(View.VISIBLE);
                    containers.addView(adViewFb);
                    adViewFb.loadAd();
                }
            }else{
                // With no stored settings, only the bundled id can be used, so this branch reads
                // no preferences.
                AudienceNetworkAds.initialize(this);
                com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(this, getResources().getString(R.string.bann_ads_fb), AdSize.BANNER_HEIGHT_50);
                adViewFb.setPadding(0,2,0,0);
                FrameLayout container = findViewById(R.id.banner_container);
                container.setVisibility(View.VISIBLE);
                container.addView(adViewFb);
                adViewFb.loadAd();
            }
        }
    }
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width in dp is pixels divided by density, truncated: 1080 px at density 3.0 gives
        // 360, and so does 720 px at 2.0.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Returns a value from min up to max, inclusive. For example, getrandom(5, 1) is nextInt(5) +
     * 1, which gives 1 to 5. The first argument must be at least the second, or nextInt gets a
     * bound of zero or less and throws.
     */
    public int getrandom(int max, int min) {
        return new Random().nextInt(max - min + 1) + min;
    }
}
