/*
 * Turns a typed whole number into a dollar cost by dividing it by 80 and shows the result in a
 * dialog, with Google Mobile Ads and Audience Network interstitials around it. onCreate fills a
 * native ad slot, preloads the interstitial for position 2 and wires up the input field and
 * dialog. On a tap, count_rbx may show that interstitial and then posts the dialog. loadInterAds
 * and showInterAds make the same network choice from the preference flags, and they share the two
 * interstitial fields and adsPreferences. For that reason loadInterAds must run before
 * showInterAds.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
import com.tallatix.ourpackage.countses.Utils.Dialog;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.NativeAds;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;

/**
 * Relies on members inherited from BaseActivity that are not declared here: isInternetConnected,
 * isAdsDownloded, adsPreferences and getrandom.
 */
public class RbxActivity extends BaseActivity {
    /**
     * Created once in onCreate and reused for every result, so each tap calls showDialog on the
     * same instance.
     */
    Dialog calculatorDialog;
    /**
     * Replaced by each loadInterAds call that takes a Google branch. It stays null if no such call
     * has happened, which is why showInterAds checks it before use.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    /**
     * Replaced by each loadInterAds call that builds a Facebook ad. showInterAds shows whatever
     * instance was assigned last.
     */
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * The only input. count_rbx reads it twice: once for the empty check and again inside the
     * delayed task.
     */
    EditText edt_robux_counte;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbx);

        // Passes the native ad card and its container to NativeAds.checkNativeAd. The helper is
        // not kept, so nothing here refers to it later.
        new NativeAds(this).checkNativeAd(findViewById(R.id.native_ad_cardview),findViewById(R.id.native_ad_container));

        // Position 2 has to match the showInterAds(2, true) call in count_rbx. Otherwise the ad
        // shown would be looked up under different flags than the ones used to load it.
        loadInterAds(2);

        edt_robux_counte = findViewById(R.id.edt_robux_counte);
        // Needs this activity as its context, so it is built only after setContentView.
        calculatorDialog = new Dialog(this);
    }

    /**
     * The View argument is not used. The method only reads the input field.
     */
    public void count_rbx(View view) {
        // Only a truly empty field is caught here. Input such as " " passes this check and fails
        // later in parseInt, which shows the same toast from the catch block.
        if (edt_robux_counte.getText().toString().isEmpty()){
            Toast.makeText(RbxActivity.this,"Please Enter Value",Toast.LENGTH_SHORT).show();
        }else {

            // The ad appears on some taps only, depending on what getrandom returns. The dialog
            // below is posted either way.
            if (getrandom(2,1)==1){
                // Passing true makes the ad's close callback request a fresh ad, so a later tap
                // can show one again.
                showInterAds(2,true);
            }

            // Handler() binds to the looper of the calling thread, which is the UI thread for a
            // click. The dialog therefore appears 100 ms later on that thread, even if an
            // interstitial is covering the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The amount is divided by 80 as doubles, so 400 gives 5.0 and 100 gives 1.25.
                    // Input that is not a whole number, such as a decimal or a value above
                    // Integer.MAX_VALUE, gets the empty field's toast instead.
                    try {
                        // Negative input is accepted as it is: "-400" parses and the dialog
                        // reports -5.0 dollars.
                        calculatorDialog.showDialog("Robux To Dollar Cost","Buying This Much Robux Will Cost : "+String.valueOf((double)Integer.parseInt(edt_robux_counte.getText().toString())/80)+" Dollars");
                    } catch (NumberFormatException e) {
                        Toast.makeText(RbxActivity.this,"Please Enter Value",Toast.LENGTH_SHORT).show();
                    }
                }
            },100);

        }

    }


    /**
     * positon is expected to be 1, 2 or 3 and selects one of three ad slots. Nothing is returned:
     * the loaded ad is stored in googleInterstitialAd or fbInterstitialAd for showInterAds to
     * find.
     */
    public void loadInterAds(int positon){
        // This is a new instance on every call. showInterAds reads the same field, so it depends
        // on this assignment having happened first.
        adsPreferences = new AdsPreferences(this);
        // When offline, nothing is loaded and both ad fields keep whatever they held before.
        if (isInternetConnected(this)){

            // With downloaded settings, only one network is loaded per call. Without them, the
            // else branch below loads both.
            if (isAdsDownloded){
                // The Google flag for a position wins. For example, positon 2 with showgInter2
                // false and showfbInter2 true falls through to the Facebook block and loads
                // nt2_ads_fb or fbInterId2.
                if (positon==1&&adsPreferences.showgInter1()){
                    // useStaticgAppId chooses between the bundled app id and the downloaded one.
                    // Ad unit ids are chosen separately by useStaticAdId.
                    if(adsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else{
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());

                    }
                    // A new instance replaces the previous ad, together with any listener
                    // showInterAds had attached to it.
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    // When useStaticAdId is true, the bundled id for this position is used.
                    // Otherwise the id from AdsPreferences is used.
                    if (adsPreferences.useStaticAdId()){
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                    }else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId1());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                }else if (positon==2&&adsPreferences.showgInter2()){
                    if(adsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else{
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());

                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (adsPreferences.useStaticAdId()){
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));
                    }else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId2());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                }else if (positon==3&&adsPreferences.showgInter3()){
                    if(adsPreferences.useStaticgAppId()){
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    }else{
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());

                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (adsPreferences.useStaticAdId()){
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                    }else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId3());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                }else {
                    // Runs whenever no Google flag matched, even if no Facebook flag matches
                    // either. In that case nothing is loaded and fbInterstitialAd keeps its
                    // previous value.
                    AudienceNetworkAds.initialize(this);
                    // Same static-or-downloaded id choice as the Google branches, keyed per
                    // position.
                    if (positon==1 && adsPreferences.showfbInter1()){
                        if (adsPreferences.useStaticAdId()){
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                        }else {
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, adsPreferences.fbInterId1());
                        }
                        this.fbInterstitialAd.loadAd();
                    }else if (positon==2 && adsPreferences.showfbInter2()){
                        if (adsPreferences.useStaticAdId()){
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                        }else {
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, adsPreferences.fbInterId2());
                        }
                        this.fbInterstitialAd.loadAd();
                    }else if (positon==3&& adsPreferences.showfbInter3()){
                        if (adsPreferences.useStaticAdId()){
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                        }else {
                            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, adsPreferences.fbInterId3());
                        }
                        this.fbInterstitialAd.loadAd();
                    }
                }
            }else {
                // No downloaded ad settings: fall back to the bundled ad ids for both networks
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                if (positon==1){
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                }
                if (positon==2){
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));
                }
                if (positon==3){
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                }
                // The Google ad is requested even though, without downloaded settings,
                // showInterAds only ever shows the Facebook ad.
                googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (positon==1){
                    this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                }
                if (positon==2){
                    this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                }
                if (positon==3){
                    this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                }
                // In this branch fbInterstitialAd is assigned just above for positions 1 to 3, so
                // this loadAd call acts on that new instance.
                this.fbInterstitialAd.loadAd();

            }
        }
    }
    /**
     * Shows the ad preloaded for positon, if it is ready, and reloads it on close when isNewLoad
     * is true. It does nothing when offline or when the stored ad has not finished loading.
     */
    public void showInterAds(int positon,boolean isNewLoad){
        if (isInternetConnected(this)){
            if (isAdsDownloded){
                // Flags and positions are tested in the same order as in loadInterAds, so the
                // branch taken here looks at the network that was loaded for this position.
                if (adsPreferences.showgInter1()&&positon==1){

                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        // The listener is attached after show(). It replaces any earlier listener,
                        // so only one reload happens per close.
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // The same instance is reloaded with its existing ad unit id, so
                                // no new loadInterAds call is needed before the next show.
                                if (isNewLoad)
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                        });
                    }

                }else if (adsPreferences.showgInter2()&&positon==2){
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (isNewLoad)
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                        });
                    }

                }else if (adsPreferences.showgInter3()&&positon==3){
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (isNewLoad)
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                        });
                    }

                }else {
                    if (adsPreferences.showfbInter1()&&positon==1){
                        // As in the Google branches, fbInterstitialAd is checked for null. It is
                        // null when loadInterAds took a Google branch or skipped loading.
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                            fbInterstitialAd.show();
                            // Only dismissal leads to any action. The other callbacks are required
                            // by InterstitialAdListener and are left empty.
                            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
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

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Reloads the same Facebook placement so the next showInterAds
                                    // call for this position can find a loaded ad.
                                    if (isNewLoad)
                                        fbInterstitialAd.loadAd();
                                }
                            });
                        }

                    }else if (adsPreferences.showfbInter2()&&positon==2){
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                            fbInterstitialAd.show();
                            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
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

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (isNewLoad)
                                        fbInterstitialAd.loadAd();
                                }
                            });
                        }

                    }else if (adsPreferences.showfbInter3()&&positon==3){
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                            fbInterstitialAd.show();
                            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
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

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (isNewLoad)
                                        fbInterstitialAd.loadAd();
                                }
                            });
                        }

                    }

                }

            }else{
                // Without downloaded settings, only the Facebook ad is considered, and the
                // position is not checked. The ad shown is whichever one loadInterAds assigned
                // last.
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                    fbInterstitialAd.show();
                    fbInterstitialAd.setAdListener(new InterstitialAdListener() {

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

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Same reload-on-dismiss rule as the positioned branches above.
                            if (isNewLoad)
                                fbInterstitialAd.loadAd();
                        }
                    });
                }


            }

        }
    }

}
