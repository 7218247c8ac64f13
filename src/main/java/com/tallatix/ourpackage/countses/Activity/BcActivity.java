/*
 * Takes a number typed into a field, multiplies it by 15 and shows the result in a dialog, with
 * interstitial ads loaded and shown around that action. onCreate loads ad slot 3, sets up a native
 * ad card and builds the reusable dialog. The count_bc click handler checks the input, may show
 * the slot 3 interstitial, then posts the calculation 100 ms later. loadInterAds picks Google
 * Mobile Ads or Audience Network, and bundled or stored IDs, from inherited state and
 * AdsPreferences flags; showInterAds walks the same choice to show whatever ad is loaded.
 * showInterAds reads the interAdsPreferences and ad fields that loadInterAds assigns, which is why
 * onCreate loads before any click can show.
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
 * Relies on BaseActivity for isInternetConnected, isAdsDownloded, getrandom and the
 * interAdsPreferences field.
 */
public class BcActivity extends BaseActivity {

    /**
     * Input field whose text count_bc reads, once when clicked and again when the delayed task
     * runs.
     */
    EditText edt_bc_counte;
    /**
     * Built once in onCreate and reused for every result.
     */
    Dialog calculatorDialog;
    /**
     * Audience Network interstitial; loadInterAds may replace it, and showInterAds reloads it
     * after dismissal.
     */
    InterstitialAd fbInterstitialAd;
    /**
     * Fully qualified because the imported InterstitialAd name already refers to the Audience
     * Network class.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc);
        // Loads slot 3 up front, which is the slot count_bc later asks showInterAds to display.
        loadInterAds(3);
        // Both card views must exist in activity_bc, or findViewById hands null to checkNativeAd.
        new NativeAds(BcActivity.this).checkNativeAd(findViewById(R.id.native_ad_cardview), findViewById(R.id.native_ad_container));


        edt_bc_counte = findViewById(R.id.edt_bc_counte);

        // Kept in a field so the delayed task in count_bc can reach it.
        calculatorDialog = new Dialog(BcActivity.this);
    }

    /**
     * Has the signature of a layout onClick handler; the view argument is not used.
     */
    public void count_bc(View view) {
        // Only emptiness is checked here; text that is not an int gets the same toast from the
        // delayed task.
        if (edt_bc_counte.getText().toString().isEmpty()) {
            Toast.makeText(BcActivity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
        } else {
            // Shows the slot 3 interstitial only when getrandom(2, 1) returns 1; passing true
            // makes the ad reload after it closes.
            if (getrandom(2, 1) == 1) {
                showInterAds(3, true);
            }
            // new Handler() binds to the looper of the calling thread, here the main thread, so
            // the Runnable may touch views; the text is read again when it runs 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parses the text as an int and multiplies by the double 15.0, so the
                        // result prints with a decimal: input 4 gives 60.0, and 2000000000 gives
                        // 3.0E10 rather than overflowing an int.
                        calculatorDialog.showDialog("Daily BC Robux", "If you are a Builder Club Member you will get : " + String.valueOf(Integer.parseInt(edt_bc_counte.getText().toString()) * 15.0) + " Robux");
                    } catch (NumberFormatException e) {
                        Toast.makeText(BcActivity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                    }
                }
            }, 100);
        }
    }

    public void loadInterAds(int number) {
        // Created anew on every call, replacing any earlier instance; showInterAds consults the
        // same field.
        interAdsPreferences = new AdsPreferences(BcActivity.this);
        // When offline nothing is loaded, and both ad fields keep whatever they held before.
        if (isInternetConnected(BcActivity.this)) {
            // When the inherited isAdsDownloded is true, per-slot flags in preferences decide the
            // network; otherwise both networks load the IDs bundled in resources.
            if (isAdsDownloded) {
                // Google is tried first for the requested slot; control falls to the Audience
                // Network block only when the Google flag for that slot is off.
                if (number == 1 && interAdsPreferences.showgInter1()) {
                    // useStaticgAppId decides whether the app ID comes from resources or from
                    // preferences.
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BcActivity.this);
                    // useStaticAdId chooses between the bundled unit ID and the one stored in
                    // preferences; the same flag governs the Audience Network IDs below.
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                    } else {
                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId1());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else if (number == 2 && interAdsPreferences.showgInter2()) {
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BcActivity.this);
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
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BcActivity.this);
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                    } else {
                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId3());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    // Runs whenever no Google flag matches the slot; if no Audience Network flag
                    // matches either, nothing loads and fbInterstitialAd keeps its previous value.
                    AudienceNetworkAds.initialize(BcActivity.this);
                    if (number == 1 && interAdsPreferences.showfbInter1()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt1_ads_fb));
                        } else {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, interAdsPreferences.fbInterId1());
                        }
                        fbInterstitialAd.loadAd();
                    } else if (number == 2 && interAdsPreferences.showfbInter2()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt2_ads_fb));
                        } else {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, interAdsPreferences.fbInterId2());
                        }
                        fbInterstitialAd.loadAd();
                    } else if (number == 3 && interAdsPreferences.showfbInter3()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt3_ads_fb));
                        } else {
                            fbInterstitialAd = new InterstitialAd(BcActivity.this, interAdsPreferences.fbInterId3());
                        }
                        fbInterstitialAd.loadAd();
                    }
                }
            } else {
                // Both networks load the resource IDs for the slot; a number other than 1 to 3
                // leaves the Google unit ID unset and fbInterstitialAd unchanged.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BcActivity.this);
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
                if (number == 1) {
                    fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt1_ads_fb));
                }
                if (number == 2) {
                    fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt2_ads_fb));
                }
                if (number == 3) {
                    fbInterstitialAd = new InterstitialAd(BcActivity.this, getResources().getString(R.string.nt3_ads_fb));
                }
                fbInterstitialAd.loadAd();
            }
        }
    }


    /**
     * Shows at most one interstitial for the slot, testing flags in the same order as loadInterAds
     * so the network it picks matches the one that was loaded. isRequstNewAds is final because the
     * anonymous listeners read it.
     */
    public void showInterAds(int number, final boolean isRequstNewAds) {
        if (isInternetConnected(BcActivity.this)) {
            if (isAdsDownloded) {
                // Each branch needs both the flag and the slot; an ad that is not yet loaded is
                // skipped with no fallback to the other network.
                if (interAdsPreferences.showgInter1() && number == 1) {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        // The listener is attached after show() and reloads the same unit on close
                        // when requested, so a later call can find a loaded ad.
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (isRequstNewAds) {
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                    }
                } else if (interAdsPreferences.showgInter2() && number == 2) {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (isRequstNewAds) {
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                    }
                } else if (interAdsPreferences.showgInter3() && number == 3) {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (isRequstNewAds) {
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                    }
                } else if (interAdsPreferences.showfbInter1() && number == 1) {
                    // Audience Network branches are reached only when the Google flag for this
                    // slot is off.
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                        // Only onInterstitialDismissed acts; the other callbacks are required by
                        // the interface and left empty.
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
                                if (isRequstNewAds) {
                                    fbInterstitialAd.loadAd();
                                }
                            }
                        });
                    }
                } else if (interAdsPreferences.showfbInter2() && number == 2) {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {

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
                                if (isRequstNewAds) {
                                    fbInterstitialAd.loadAd();
                                }
                            }
                        });

                    }
                } else if (interAdsPreferences.showfbInter3() && number == 3) {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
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
                                if (isRequstNewAds) {
                                    fbInterstitialAd.loadAd();
                                }
                            }
                        });
                    }

                }


            } else {
                // Without downloaded settings only the Audience Network ad is shown, whatever the
                // slot, even though loadInterAds also loaded a Google ad.
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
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
                            if (isRequstNewAds) {
                                fbInterstitialAd.loadAd();
                            }
                        }
                    });
                }
            }
        }

    }

}
