/*
 * Lets a user enter a whole dollar amount and, after a short delay, shows a dialog with that
 * amount times 80, while preparing and showing a full-screen interstitial ad from either Google
 * Mobile Ads or Facebook Audience Network. onCreate fills the native ad area, calls
 * loadInterAds(3) to build and start loading one interstitial, and creates the result dialog.
 * count_dollar may then call showInterAds(3, true) with that same slot number before posting the
 * calculation. Both ad methods share the two ad fields and the inherited interAdsPreferences and
 * isAdsDownloded state, and the branch order in showInterAds mirrors loadInterAds so it inspects
 * the object loaded for that slot.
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
 * Relies on BaseActivity for isInternetConnected, getrandom, isAdsDownloded and
 * interAdsPreferences; of these, this class assigns only interAdsPreferences.
 */
public class DollarActivity extends BaseActivity {
    /**
     * Read twice per tap: once for the empty check and again inside the delayed task, so the value
     * parsed is whatever the field holds when the task runs.
     */
    EditText edt_dollar_counte;
    /**
     * Created once in onCreate and reused for every result.
     */
    Dialog calculatorDialog;
    /**
     * Facebook interstitial last built by loadInterAds; stays null until a Facebook branch there
     * runs, which is why showInterAds checks it for null.
     */
    InterstitialAd facebookInterstitialAd;
    /**
     * Fully qualified because the plain InterstitialAd import names the Facebook class; stays null
     * when loadInterAds was offline or took a Facebook-only branch.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dollar);

        // Native ad filling is handed to NativeAds together with the card view and the container
        // it fills.
        new NativeAds(DollarActivity.this).checkNativeAd(findViewById(R.id.native_ad_cardview),findViewById(R.id.native_ad_container));

        // Called before any tap so the ad has time to load; it also assigns interAdsPreferences,
        // which showInterAds reads.
        loadInterAds(3);
        edt_dollar_counte = findViewById(R.id.edt_dollar_counte);
        calculatorDialog = new Dialog(this);

    }





    /**
     * Gets its result by parsing the field as an int, widening it to double and multiplying by 80,
     * so "5" gives 80 * 5.0 = 400.0 and the dialog reads "400.0"; a signed entry such as "-3"
     * parses and gives -240.0.
     */
    public void count_dollar(View view){
        // Only the empty case is rejected here. Text that Integer.parseInt cannot read, such as
        // "1.5" or a value above 2147483647, gets the same toast from the delayed task.
        if (edt_dollar_counte.getText().toString().isEmpty()){
            Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
        }
        else{

            // The interstitial is requested only when getrandom(2,1) returns 1; on other taps the
            // dialog appears without an ad.
            if (getrandom(2,1) == 1) {
                // loadOnClosed is true so a closed ad reloads itself and a later tap can show it
                // again without another loadInterAds call.
                showInterAds(3, true);
            }
            // A Handler made with no arguments binds to the calling thread's looper, so the task
            // runs on that thread 100 ms later, after showInterAds has already returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // 80 Robux per dollar
                    try {
                        // The cast to double makes the product floating point, so int
                        // multiplication cannot wrap: 30000000 gives 2.4E9 instead of a negative
                        // number, and String.valueOf prints either a decimal part or E notation.
                        calculatorDialog.showDialog("Dollar To Robux Cost","Getting This Much of Dollars Will Cost: " + String.valueOf(80 * (double)Integer.parseInt(edt_dollar_counte.getText().toString())) + " Robux" );
                    } catch (NumberFormatException e) {
                        Toast.makeText(DollarActivity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                    }
                }
            },100);

        }
    }

    /**
     * Builds one interstitial for slot number and starts loading it, doing nothing while
     * isInternetConnected is false. With isAdsDownloded, stored flags decide: an enabled Google
     * slot for number wins, otherwise the matching Facebook slot is tried, and if neither is
     * enabled nothing loads. Without it, both a Google and a Facebook ad are built from resource
     * ids.
     */
    public void loadInterAds(int number) {
        // A fresh preferences object on each call; showInterAds reuses this field rather than
        // creating its own.
        interAdsPreferences = new AdsPreferences(this);
        if (isInternetConnected(this)) {

            if (isAdsDownloded) {
                if (number == 1 && interAdsPreferences.showgInter1()) {
                    // useStaticgAppId chooses between the resource app id and the stored gAppId;
                    // the same choice repeats in each Google slot.
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());

                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    // useStaticAdId picks the resource unit id over the stored one; the same flag
                    // also governs the Facebook branches below.
                    if (interAdsPreferences.useStaticAdId()) {

                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                    } else {

                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId1());
                    }

                    // Loading is asynchronous, so isLoaded stays false until it completes and a
                    // show call made just after this may find nothing to show.
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else if (number == 2 && interAdsPreferences.showgInter2()) {
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());

                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (interAdsPreferences.useStaticAdId()) {

                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));
                    } else {

                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId2());
                    }

                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else if (number == 3 && interAdsPreferences.showgInter3()) {
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());

                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (interAdsPreferences.useStaticAdId()) {

                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                    } else {

                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId3());
                    }

                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    // Reached for any number whose Google flag is off, for example number 3 with
                    // showgInter3 false; the SDK is initialized here even if the matching Facebook
                    // flag is also off and nothing gets loaded.
                    AudienceNetworkAds.initialize(this);

                    if (number == 1 && interAdsPreferences.showfbInter1()) {

                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId1());

                        }
                        facebookInterstitialAd.loadAd();
                    } else if (number == 2 && interAdsPreferences.showfbInter2()) {

                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));

                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId2());

                        }
                        facebookInterstitialAd.loadAd();
                    } else if (number == 3 && interAdsPreferences.showfbInter3()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));

                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId3());

                        }
                        facebookInterstitialAd.loadAd();
                    }

                }
            } else {
                // Without stored preferences, the resource app id and unit ids are used and both
                // networks load for the same slot, so the fallback branch in showInterAds has a
                // Facebook ad to show.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                // Each of 1, 2 and 3 selects its own Google resource unit id.
                if (number == 1) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));

                }
                if (number == 2) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));

                }
                if (number == 3) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));

                }
                googleInterstitialAd.loadAd(new AdRequest.Builder().build());


                // Each of 1, 2 and 3 selects its own Facebook resource id, paired with the Google
                // id chosen above.
                if (number == 1) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));

                }
                if (number == 2) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));

                }
                if (number == 3) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));

                }
                facebookInterstitialAd.loadAd();


            }
        }
    }
        /**
         * Shows the interstitial for slot number only when online and already loaded, and
         * otherwise returns without waiting or loading. The Google-then-Facebook order of checks
         * matches loadInterAds, so with unchanged preferences it looks at the same object that was
         * loaded for number.
         */
        public void showInterAds(int number, final boolean loadOnClosed) {
            if (isInternetConnected(this)) {

                if (isAdsDownloded) {

                    if (interAdsPreferences.showgInter1() && number == 1 ) {

                        // A screen opened offline never built googleInterstitialAd, so it is
                        // checked for null before isLoaded.
                        if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {


                            if (googleInterstitialAd != null) {
                                googleInterstitialAd.show();
                                // The listener is registered after show; when the ad closes and
                                // loadOnClosed is true it reloads the same object, keeping the
                                // field ready for the next call.
                                googleInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (loadOnClosed) {
                                            googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                                        }

                                    }

                                });


                            }

                        }
                    } else if (interAdsPreferences.showgInter2() && number == 2) {

                        // Same check as slot 1, for the Google ad built with the slot 2 unit id.
                        if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {

                            if (googleInterstitialAd != null) {
                                googleInterstitialAd.show();
                                googleInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (loadOnClosed) {
                                            googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                                        }

                                    }

                                });


                            }
                        }
                    } else if (interAdsPreferences.showgInter3() && number == 3) {
                        // Same check for slot 3, the slot this screen loads and shows.
                        if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {


                            if (googleInterstitialAd != null) {
                                googleInterstitialAd.show();
                                googleInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (loadOnClosed) {
                                            googleInterstitialAd.loadAd(new AdRequest.Builder().build());

                                        }

                                    }

                                });


                            }

                        }
                    } else if (interAdsPreferences.showfbInter1() && number == 1) {
                        // With number 1 this branch is reached only when showgInter1 is false,
                        // which is also when loadInterAds built the Facebook ad for slot 1.
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                            // Only onInterstitialDismissed acts; the other callbacks are required
                            // by the interface and left empty.
                            facebookInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (loadOnClosed) {

                                        // Reloading the same object after dismissal lets a later
                                        // call show slot 1 again.
                                        facebookInterstitialAd.loadAd();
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

                    } else if (interAdsPreferences.showfbInter2() && number == 2) {
                        // With number 2 this branch is reached only when showgInter2 is false,
                        // matching where loadInterAds built the Facebook ad for slot 2.
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                            facebookInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (loadOnClosed) {

                                        facebookInterstitialAd.loadAd();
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

                    } else if (interAdsPreferences.showfbInter3() && number == 3) {
                        // With number 3 this branch is reached only when showgInter3 is false,
                        // matching where loadInterAds built the Facebook ad for slot 3.
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                            facebookInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (loadOnClosed) {

                                        // Reload on dismissal keeps slot 3 ready for the next tap
                                        // in count_dollar, which always passes true.
                                        facebookInterstitialAd.loadAd();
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

                } else {

                    // Without stored preferences, only the Facebook ad is offered, even though
                    // loadInterAds also loaded a Google ad on this path. number does not
                    // matter here; the single Facebook object loaded last is used.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        // Same reload-on-dismiss listener as the slot branches, applied to
                        // whichever Facebook ad loadInterAds built last.
                        facebookInterstitialAd.show();
                        facebookInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (loadOnClosed) {

                                    facebookInterstitialAd.loadAd();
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
}
