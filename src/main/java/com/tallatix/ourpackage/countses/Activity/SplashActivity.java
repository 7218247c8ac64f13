/*
 * Shows the splash layout for five seconds while an interstitial for page 1 loads, then opens
 * MainActivity or StartActivity depending on a stored flag and tries to show that ad before
 * finishing. loadInterAds chooses the network and ad ID from AdsPreferences and stores the ad in
 * googleInterstitial or facebookInterstitial; showInterAds reads whichever field the same flags
 * point to. The delay is what gives the load time to finish, since an ad is shown only if it
 * already reports itself loaded. Because the splash finishes right after, the ad is never reloaded
 * once closed.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;

public class SplashActivity extends BaseActivity {

    /**
     * Opened in onCreate after loadInterAds and read only by the delayed Runnable.
     */
    SharedPreferences sharedPreferences;
    /**
     * Null until loadInterAds picks Google for page 1 while online, or takes the not-downloaded
     * fallback online.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitial;
    InterstitialAd facebookInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Started before the delay so the ad has the full 5000 ms to load; a slower load only
        // means that no ad is shown.
        loadInterAds(1);
        // If "firsttime" has never been stored, it reads as false, so a fresh install goes to
        // StartActivity.
        sharedPreferences = getSharedPreferences("mypref",MODE_PRIVATE);
        // A Handler made with no arguments posts to the thread that created it, here the main
        // thread, so the Runnable can start activities and call finish directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches start the next screen first and then call showInterAds; false
                // stops any reload after the ad closes, since this activity is about to finish.
                if (sharedPreferences.getBoolean("firsttime",false)){
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    showInterAds(1,false);
                }
                else{
                    Intent intent = new Intent(SplashActivity.this,StartActivity.class);
                    startActivity(intent);
                    showInterAds(1,false);
                }
                // finish removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();

            }
        },5000);
    }
    /**
     * Works like the loading method in SelectActivity; in this class it is only called with pageId
     * 1, so only the page-1 branches matter here. Offline, nothing is created and both ad fields
     * stay null.
     */
    public void loadInterAds(int pageId){

        // showInterAds reads this same instance, so loadInterAds must run before the delayed call
        // to showInterAds.
        interAdsPreferences = new AdsPreferences(SplashActivity.this);
        // checking internet connection
        if (isInternetConnected(SplashActivity.this))
        {
            if (isAdsDownloded){

                // For page 1, Google wins when showgInter1 is true; the Facebook ad loads only
                // when showgInter1 is false and showfbInter1 is true.
                if (pageId == 1 && interAdsPreferences.showgInter1()){

                    if (interAdsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());

                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                    if (interAdsPreferences.useStaticAdId()){
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids));
                    }else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId1());

                    }
                    // loadAd returns at once; whether the fetch finished within the splash delay
                    // is checked later through isLoaded.
                    googleInterstitial.loadAd(new AdRequest.Builder().build());

                }
                else if (pageId == 2 && interAdsPreferences.showgInter2()){
                    if (interAdsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                    if (interAdsPreferences.useStaticAdId()){
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids2));
                    }else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId2());

                    }
                    googleInterstitial.loadAd(new AdRequest.Builder().build());
                }
                else if (pageId == 3 && interAdsPreferences.showgInter3()){
                    if (interAdsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                    if (interAdsPreferences.useStaticAdId()){
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids3));
                    }else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId3());

                    }
                    googleInterstitial.loadAd(new AdRequest.Builder().build());

                }
                else {
                    // Initialises the Facebook SDK whenever no Google branch matched, even when no
                    // Facebook flag is set for the page and no ad is created.
                    AudienceNetworkAds.initialize(SplashActivity.this);
                    if (pageId ==1 && interAdsPreferences.showfbInter1()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt1_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, interAdsPreferences.fbInterId1());
                        }
                        facebookInterstitial.loadAd();
                    }
                    else if (pageId ==2 && interAdsPreferences.showfbInter2()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt2_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, interAdsPreferences.fbInterId2());
                        }
                        facebookInterstitial.loadAd();
                    }
                    else if (pageId ==3 && interAdsPreferences.showfbInter3()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt3_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SplashActivity.this, interAdsPreferences.fbInterId3());
                        }                        facebookInterstitial.loadAd();
                    }

                }
            }
            else {
                // Without downloaded settings, page 1 loads a Google ad from g_intr_ids and a
                // Facebook ad from nt1_ads_fb, both from string resources.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                if (pageId == 1){
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids));
                }
                if (pageId == 2){
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids2));
                }
                if (pageId == 3){
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids3));
                }
                googleInterstitial.loadAd(new AdRequest.Builder().build());
                if (pageId == 1){
                    facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt1_ads_fb));
                }if (pageId == 2){
                    facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt2_ads_fb));
                }if (pageId == 3){
                    facebookInterstitial = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.nt3_ads_fb));
                }                facebookInterstitial.loadAd();
            }
        }

    }

    /**
     * Called once by the delayed Runnable with pageId 1 and isload false. It checks the network
     * again, then follows the same flag order as loadInterAds; the reload listeners are still
     * attached, but with isload false they never reload.
     */
    public void showInterAds(int pageId, boolean isload){

        // Unbraced if: if the connection drops during the five-second delay, every branch is
        // skipped, including the not-downloaded else.
        if(isInternetConnected(SplashActivity.this))
        if (isAdsDownloded){
            // Example: downloaded settings with showgInter1 true and an ad loaded in time shows
            // the Google ad; if it was still loading, nothing is shown and the Facebook branches
            // are not tried.
            if (interAdsPreferences.showgInter1() && pageId == 1){

                if (googleInterstitial != null && googleInterstitial.isLoaded()){

                    googleInterstitial.show();
                    googleInterstitial.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            if (isload){
                                googleInterstitial.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    });
                }
            }
            else if (interAdsPreferences.showgInter2() && pageId == 2){
                if (googleInterstitial != null && googleInterstitial.isLoaded()){
                    googleInterstitial.show();
                    googleInterstitial.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            if (isload){
                                googleInterstitial.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    });
                }
            }else if (interAdsPreferences.showgInter3() && pageId == 3){
                if (googleInterstitial != null && googleInterstitial.isLoaded()){
                    googleInterstitial.show();
                    googleInterstitial.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            if (isload){
                                googleInterstitial.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    });
                }
            }
            else if (interAdsPreferences.showfbInter1() && pageId == 1){
                // facebookInterstitial is null unless loadInterAds took the matching Facebook
                // branch for page 1 online, and then nothing is shown.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                    facebookInterstitial.show();
                    // The listener is set after show; with isload false the dismiss callback does
                    // nothing, and the remaining callbacks are empty.
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (isload){
                                facebookInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }
            else if (interAdsPreferences.showfbInter2() && pageId == 2){
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                    facebookInterstitial.show();
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (isload){
                                facebookInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }

            }
            else if (interAdsPreferences.showfbInter3() && pageId ==3){
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                    facebookInterstitial.show();
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (isload){
                                facebookInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    });

                }
            }
        }else {
            // Reached when settings were not downloaded. loadInterAds creates the Facebook ad for
            // page 1 in that case only if it ran online.
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                // Only the Facebook ad can appear here; the Google ad loaded by the fallback in
                // loadInterAds is never shown by this method.
                facebookInterstitial.show();
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (isload){
                            facebookInterstitial.loadAd();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        }
    }
}
