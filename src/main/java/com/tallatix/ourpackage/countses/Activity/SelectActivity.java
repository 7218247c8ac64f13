/*
 * Shows a menu of three counter screens and puts an interstitial ad between this menu and
 * whichever screen the user picks. onCreate prepares the page-3 interstitial through loadInterAds
 * and asks NativeAds to fill the native ad views. Each button handler starts its target activity
 * and then calls showInterAds for the same page. loadInterAds picks Google or Facebook from
 * AdsPreferences flags, or uses static resource IDs when settings were not downloaded, and stores
 * the ad in one of two fields that showInterAds later reads, so loading must come first. Both
 * methods rely on interAdsPreferences, isAdsDownloded and isInternetConnected inherited from
 * BaseActivity.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.os.Bundle;
import android.view.View;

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
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.NativeAds;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;

public  class SelectActivity extends BaseActivity {

  /**
   * Set by loadInterAds when a Google interstitial is chosen for the page, or in the
   * not-downloaded fallback; it stays null if the device was offline at load time or a Facebook ad
   * was chosen instead, which is why showInterAds checks it for null before use.
   */
  com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * The Facebook counterpart, assigned in the Facebook branch or the not-downloaded fallback of
     * loadInterAds and read by every Facebook path of showInterAds, including the fallback one.
     */
    InterstitialAd facebookInterstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // Page 3 is the id this screen uses for both loading and showing. Loading here, before any
        // button press, gives the asynchronous fetch time to finish, so isLoaded or isAdLoaded can
        // already be true when a counter is opened.
        loadInterAds(3);
        // The card and container views are looked up in the layout just set, so setContentView
        // must run first or findViewById returns null.
        new NativeAds(this).checkNativeAd(findViewById(R.id.native_ad_cardview),findViewById(R.id.native_ad_container));
    }

    /**
     * Button handler for the daily counter. The ad is shown after the target is started, and true
     * asks showInterAds to reload the same ad once it is closed, so a later button press can show
     * one again.
     */
    public void daily_counter(View view) {
        StartActivity(DailyActivity.class);
        showInterAds(3,true);
    }

    /**
     * Same pattern as daily_counter, with RbxActivity as the target and the same page 3 ad.
     */
    public void rbx_dollar_counter(View view) {
        StartActivity(RbxActivity.class);
        showInterAds(3,true);

    }

    /**
     * Same pattern again, with DollarActivity as the target; all three buttons share one
     * interstitial field.
     */
    public void dollar_rbx_counter(View view) {
        StartActivity(DollarActivity.class);
        showInterAds(3,true);

    }
    /**
     * Creates and starts loading one interstitial for pageId, which the branches expect to be 1, 2
     * or 3. Offline, nothing is created and both fields keep their earlier values. Online with
     * downloaded settings, a true showgInterN flag selects Google; otherwise the Facebook SDK is
     * initialised and showfbInterN decides. useStaticgAppId and useStaticAdId choose between
     * string resources and downloaded IDs. Without downloaded settings, both networks load from
     * static resources.
     */
    public void loadInterAds(int pageId){

        // Rebuilt on every call so the flags reflect the stored preferences at this moment;
        // showInterAds reads this same instance, so it must not run before loadInterAds has been
        // called.
        interAdsPreferences = new AdsPreferences(SelectActivity.this);
        // checking internet connection
        if (isInternetConnected(SelectActivity.this))
        {
            // isAdsDownloded separates the configurable path, driven by AdsPreferences, from the
            // fallback that uses only string resources.
            if (isAdsDownloded){

                // Google is checked first for each page, so if both showgInter3 and showfbInter3
                // are true, page 3 loads a Google ad and the Facebook branch is never reached;
                // showInterAds uses the same order.
                if (pageId == 1 && interAdsPreferences.showgInter1()){

                    if (interAdsPreferences.useStaticgAppId()){
                        // The app ID passed to MobileAds.initialize comes from a_d_ggl when
                        // useStaticgAppId is true, otherwise from the downloaded settings; the
                        // same choice is repeated in each page branch.
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());

                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SelectActivity.this);
                    if (interAdsPreferences.useStaticAdId()){
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids));
                    }else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId1());

                    }
                    // loadAd returns before the ad arrives; showInterAds later tests isLoaded
                    // instead of assuming the fetch has finished.
                    googleInterstitial.loadAd(new AdRequest.Builder().build());

                }
                else if (pageId == 2 && interAdsPreferences.showgInter2()){
                    if (interAdsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SelectActivity.this);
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
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SelectActivity.this);
                    if (interAdsPreferences.useStaticAdId()){
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids3));
                    }else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId3());

                    }
                    googleInterstitial.loadAd(new AdRequest.Builder().build());

                }
                else {
                    // Runs whenever no Google branch matched, including when no Facebook flag
                    // matches either, in which case no ad is created. Example: pageId 3 with
                    // showgInter3 false and showfbInter3 true creates the Facebook ad from
                    // nt3_ads_fb when useStaticAdId is true, otherwise from fbInterId3.
                    AudienceNetworkAds.initialize(SelectActivity.this);
                    if (pageId ==1 && interAdsPreferences.showfbInter1()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt1_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, interAdsPreferences.fbInterId1());
                        }
                        facebookInterstitial.loadAd();
                    }
                    else if (pageId ==2 && interAdsPreferences.showfbInter2()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt2_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, interAdsPreferences.fbInterId2());
                        }
                        facebookInterstitial.loadAd();
                    }
                    else if (pageId ==3 && interAdsPreferences.showfbInter3()){
                        if (interAdsPreferences.useStaticAdId()){
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt3_ads_fb));
                        }else {
                            facebookInterstitial = new InterstitialAd(SelectActivity.this, interAdsPreferences.fbInterId3());
                        }                        facebookInterstitial.loadAd();
                    }

                }
            }
            else {
                // Fallback when settings were not downloaded: only resource IDs are used, and
                // unlike the branch above both a Google and a Facebook ad are created and loaded
                // for the same page.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitial = new com.google.android.gms.ads.InterstitialAd(SelectActivity.this);
                // The three ifs are independent, but any one pageId matches only one of them, so
                // exactly one ad unit is set for pages 1 to 3.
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
                    facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt1_ads_fb));
                }if (pageId == 2){
                    facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt2_ads_fb));
                }if (pageId == 3){
                    facebookInterstitial = new InterstitialAd(SelectActivity.this, getResources().getString(R.string.nt3_ads_fb));
                }                facebookInterstitial.loadAd();
            }
        }

    }

    /**
     * Shows the interstitial loaded for pageId, if any, and does nothing when offline or when no
     * ad has finished loading. The branch order mirrors loadInterAds, so the same flags pick the
     * same network: Google for page N when showgInterN is true, else Facebook when showfbInterN is
     * true. With isload true, closing the ad fetches a fresh one into the same field.
     */
    public void showInterAds(int pageId, boolean isload){

        // This if has no braces, so the whole isAdsDownloded block below, including its else, runs
        // only while connected.
        if(isInternetConnected(SelectActivity.this))
            if (isAdsDownloded){
                if (interAdsPreferences.showgInter1() && pageId == 1){

                    if (googleInterstitial != null && googleInterstitial.isLoaded()){

                        // The listener is attached just after show and replaces any earlier one;
                        // its only work is the optional reload when the ad is closed.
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
                    // As in the Google branches, the null check covers a page whose ad was never
                    // created, as when the screen was opened offline.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                        facebookInterstitial.show();
                        // Only onInterstitialDismissed does anything; the other callbacks are
                        // required by InterstitialAdListener and left empty.
                        facebookInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (isload){
                                    // The reload keeps the same placement ID, so another button
                                    // press after closing can show an ad once this load completes.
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
                // Fallback path: only the Facebook ad is shown, although loadInterAds also loaded
                // a Google one. A null facebookInterstitial shows nothing.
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
    }
}
