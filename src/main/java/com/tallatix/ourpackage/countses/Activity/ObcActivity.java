/*
 * Turns a whole number typed by the user into a Robux amount at 60 per unit and shows it in the
 * app's own dialog, with interstitial and native ads around it. onCreate starts loading the slot 1
 * interstitial through loadInterAds and hands the native ad views to NativeAds. count_obc may then
 * call showInterAds for that same slot before it posts the result dialog. Loading and showing
 * share the two ad fields and the inherited adsPreferences: showInterAds can only display the
 * object that loadInterAds last stored, and its configured branch reads adsPreferences, so a load
 * call has to come first.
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

public class ObcActivity extends BaseActivity {

    /**
     * Project dialog helper from Utils, not android.app.Dialog; count_obc passes it a title and a
     * message through showDialog.
     */
    Dialog calculatorDialog;
    EditText edt_obc_counte;
    /**
     * Latest Facebook interstitial built by loadInterAds; each load call that reaches a Facebook
     * branch replaces it, and it stays null until one does.
     */
    InterstitialAd facebookInterstitialAd;
    /**
     * Latest Google interstitial, written out in full because the simple name InterstitialAd
     * already refers to the Facebook class imported above.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obc);

        // Slot 1 is the only slot this activity loads and shows. If the ad has not finished
        // loading when count_obc calls showInterAds(1, true), that click shows no ad.
        loadInterAds(1);

        // The native ad gets its own views here and is handled apart from the interstitial fields
        // of this class.
        new NativeAds(this).checkNativeAd(findViewById(R.id.native_ad_cardview), findViewById(R.id.native_ad_container));

        edt_obc_counte = findViewById(R.id.edt_obc_counte);
        calculatorDialog = new Dialog(this);

    }

    /**
     * Takes a View so it can serve as a click handler. The only check done here is for an empty
     * field, so text such as " " or "abc" passes and is rejected later by the parse inside the
     * posted Runnable.
     */
    public void count_obc(View view){

        if (edt_obc_counte.getText().toString().isEmpty()){

            Toast.makeText(this, "Please Enter Value" ,Toast.LENGTH_SHORT).show();

        }else {

            // An interstitial is tried only when getrandom(2,1) returns 1, and it shows only if
            // slot 1 has already loaded; otherwise the result appears without an ad.
            if (getrandom(2,1) ==1){
                showInterAds(1,true);
            }
            // The result runs 100 ms later through a Handler on the current thread, after
            // count_obc and showInterAds have returned. The field's text is read when the Runnable
            // runs, not when it is posted.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {

                            // The entered whole number is multiplied by 60.0, so the text is a
                            // double. For example, 3 gives "180.0 Robux". Input that is not a
                            // plain int gets the empty field's toast instead.
                            try {
                                // Numbers outside the int range, such as 3000000000, also throw
                                // and get the toast. Negative numbers pass, so -2 shows "-120.0
                                // Robux".
                                calculatorDialog.showDialog("Daily OBC Robux", "If you are a Builder Club Member you will get : " +
                                        String.valueOf(Integer.parseInt(edt_obc_counte.getText().toString()) * 60.0) + " Robux");
                            } catch (NumberFormatException e) {
                                Toast.makeText(ObcActivity.this, "Please Enter Value" ,Toast.LENGTH_SHORT).show();
                            }

                        }
                    },
                    100);

        }
    }




    /**
     * Loads the interstitial for slot number 1, 2 or 3. Nothing loads without a connection.
     * When isAdsDownloded is set, the ad preferences choose the network and ids. Otherwise the ids
     * from string resources are used, and both networks load.
     */
    public void loadInterAds(final int number) {

        // A fresh AdsPreferences is assigned on every load call; showInterAds reads this same
        // field to decide which network's ad to show.
        adsPreferences = new AdsPreferences(this);
        // When offline, nothing is created and both ad fields keep whatever they held before,
        // which may be null.
        if (this.isInternetConnected(this)) {
            // isAdsDownloded is inherited from BaseActivity. When it is set, the stored
            // preferences choose one network per slot, and Google is checked first; if the Google
            // flag for the requested slot is off, control falls through to the Facebook branch for
            // that slot.
            if (isAdsDownloded) {
                if (number == 1 && adsPreferences.showgInter1()) {

                    // The app id comes either from a string resource or from the preferences. The
                    // ad unit id is chosen separately by useStaticAdId, so the two switches can be
                    // mixed.
                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }


                    // Each call builds a new ad object, so any listener that showInterAds set on
                    // the earlier object is not carried over.
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

                    if (adsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId1());
                    }

                    // A plain request with no extra targeting. The load finishes later, and
                    // showInterAds learns whether it is ready through isLoaded().
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                    googleInterstitialAd.loadAd(adRequest);


                } else if (number == 2 && adsPreferences.showgInter2()) {
                    // Slot 2 repeats the slot 1 steps, with its own resource and preference ids.
                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }

                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (adsPreferences.useStaticAdId()) {

                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));
                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId2());
                    }
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    googleInterstitialAd.loadAd(adRequest);


                } else if (number == 3 && adsPreferences.showgInter3()) {
                    // Slot 3 repeats the slot 1 steps, with its own resource and preference ids.
                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }

                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (adsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId3());
                    }

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    googleInterstitialAd.loadAd(adRequest);


                } else {
                    // AudienceNetworkAds is initialized whenever all three Google branches are
                    // skipped, even if no Facebook flag then matches and no ad is created.
                    // Example: number 2 with showgInter2 false fails the slot 1 and slot 3 tests
                    // on the number and arrives here, where slot 2 loads only if showfbInter2 is
                    // true.
                    AudienceNetworkAds.initialize(this);
                    if (number == 1 && adsPreferences.showfbInter1()) {
                        if (adsPreferences.useStaticAdId()) {

                            // With static ids, the Facebook placement comes from a string
                            // resource; otherwise the preferences supply fbInterId1, fbInterId2 or
                            // fbInterId3.
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, adsPreferences.fbInterId1());

                        }

                        // loadAd only starts the Facebook request; isAdLoaded() in showInterAds
                        // reports whether it has finished.
                        facebookInterstitialAd.loadAd();
                    } else if (number == 2 && adsPreferences.showfbInter2()) {
                        if (adsPreferences.useStaticAdId()) {

                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, adsPreferences.fbInterId2());

                        }

                        facebookInterstitialAd.loadAd();
                    } else if (number == 3 && adsPreferences.showfbInter3()) {
                        if (adsPreferences.useStaticAdId()) {

                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, adsPreferences.fbInterId3());

                        }

                        facebookInterstitialAd.loadAd();

                    }

                }

            } else {
                // Without downloaded settings, the app id and every ad id come from string
                // resources, and both networks load the same slot. In this mode showInterAds only
                // ever tries the Facebook one.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));

                googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                // A number other than 1 to 3 leaves both ad unit ids unset.
                if (number == 1) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));

                }
                if (number == 2) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));

                }
                if (number ==3) {
                    googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));

                }

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                googleInterstitialAd.loadAd(adRequest);


                if (number == 1) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                }
                if (number == 2) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                }

                if (number == 3) {
                    facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                }
                // The Facebook request starts on the object just assigned for the requested slot.
                facebookInterstitialAd.loadAd();

            }
        }
    }


    /**
     * Shows that slot's interstitial only if it has finished loading. Otherwise it does nothing,
     * and no ad is queued for later. When isLoadOnCLose is true, closing the ad starts a new load
     * on the same object.
     */
    public void showInterAds(final int number, final boolean isLoadOnCLose) {
        // When offline, no ad is shown and none is reloaded.
        if (this.isInternetConnected(this)) {
            // In this mode the slot number is not consulted. Whatever Facebook ad loadInterAds
            // last created is shown if it has loaded, and the Google ad loaded alongside it is
            // never displayed here.
            if (!isAdsDownloded) {
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                    // Only the dismiss callback does anything; display, error, load, click and
                    // impression events are ignored.
                    facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (isLoadOnCLose) {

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

            } else {
                // The checks follow the same priority as loadInterAds: a slot whose Google flag is
                // on never reaches its Facebook branch, even when the Google ad has not loaded.
                // Example: number 1 with showgInter1 true and no loaded Google ad shows nothing.
                if (adsPreferences.showgInter1() && number == 1) {
                    // If the load is still running or has failed, isLoaded() is false and nothing
                    // happens, so no listener is set either.
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {


                            @Override
                            public void onAdClosed() {

                                if (isLoadOnCLose) {
                                    // The reload reuses the same ad object and unit id with a new
                                    // empty request, so the next showInterAds call for this slot
                                    // can find it loaded again.
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }

                        });
                    }

                } else if (adsPreferences.showgInter2() && number == 2) {
                    // Slot 2 mirrors the slot 1 Google branch.
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {


                            @Override
                            public void onAdClosed() {

                                if (isLoadOnCLose) {
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }

                        });
                    }

                } else if (adsPreferences.showgInter3() && number == 3) {
                    // Slot 3 mirrors the slot 1 Google branch.
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {


                            @Override
                            public void onAdClosed() {

                                if (isLoadOnCLose) {
                                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }

                        });

                    }

                } else if (adsPreferences.showfbInter1() && number == 1) {

                    // The null check covers a slot whose Facebook ad was never created, as for
                    // Google above.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (isLoadOnCLose) {

                                    // The reload uses the placement id the Facebook object was
                                    // built with.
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

                } else if (adsPreferences.showfbInter2() && number == 2) {

                    // The slot 2 and slot 3 Facebook branches repeat slot 1, each gated by its own
                    // preference flag.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (isLoadOnCLose) {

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

                } else if (adsPreferences.showfbInter3() && number == 3) {

                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (isLoadOnCLose) {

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


}
