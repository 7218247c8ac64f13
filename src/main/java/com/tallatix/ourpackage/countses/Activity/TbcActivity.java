/*
 * Turns a typed count into Robux at 35 per unit and shows the result in the project's dialog, with
 * interstitial ads from Google or Facebook Audience Network around it. onCreate starts loading
 * interstitial slot 2 and a native ad, and count_tbc may show slot 2 before it posts the dialog.
 * loadInterAds and showInterAds share the two ad fields and adsPreferences, which only
 * loadInterAds assigns. They pick a network by the same order of checks: the Google flag for the
 * slot first, then the Facebook one. When the inherited isAdsDownloded is false, they fall back to
 * fixed resource ids instead.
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

public class TbcActivity extends BaseActivity {
    EditText edt_tbc_counte;
    /**
     * Shared by loadInterAds and showInterAds. It stays unassigned when loadInterAds ran offline,
     * or when preferences were downloaded and no Google slot matched.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    /**
     * Assigned only by loadInterAds. With downloaded preferences that happens only when no Google
     * slot matched and the Facebook flag is on; without them it happens for numbers 1 to 3.
     */
    InterstitialAd facebookInterstitialAd;
    /**
     * This is the project's Utils.Dialog, not the Android class; count_tbc calls its
     * showDialog(title, message).
     */
    Dialog calculatorDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbc);
        // Slot 2 is loaded here because count_tbc asks showInterAds only for slot 2; the request
        // must finish before a tap can show it.
        loadInterAds(2);
        new NativeAds(this).checkNativeAd(findViewById(R.id.native_ad_cardview),
                findViewById(R.id.native_ad_container));
        edt_tbc_counte=findViewById(R.id.edt_tbc_counte);
        calculatorDialog=new Dialog(this);
    }

    /**
     * Click handler for the count button. It may show an ad, then defers the parsing and the
     * dialog to a task on a Handler.
     */
    public void count_tbc(View view) {
        // Only emptiness is checked here; input such as "abc" or a number beyond int range gets
        // the same toast from the delayed task.
        if (edt_tbc_counte.getText().toString().isEmpty())
    {
        Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
    }
    else
    {
        // The ad is shown only when the inherited getrandom(2,1) returns 1. Passing isload as true
        // makes the closed ad reload for a later tap.
        if(getrandom(2,1)==1)
        {
            showInterAds(2,true);
        }


        // Handler() binds to the looper of the clicking thread, so the task runs 100 ms later on
        // the UI thread after showInterAds has returned. The field is read at that moment, not at
        // the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // parseInt gets the untrimmed text, and multiplying by 35.0 gives a double:
                    // "4" shows "140.0 Robux" and "-2" shows "-70.0 Robux", while " 4" throws and
                    // reaches the toast below.
                    calculatorDialog.showDialog("Daily TBC Robux","If you are a Builder Club Member you will get : "+String.valueOf(Integer.parseInt(edt_tbc_counte.getText().toString())*35.0)+" Robux");
                } catch (NumberFormatException e) {
                    Toast.makeText(TbcActivity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                }

            }
        },100);


    }

    }

    /**
     * Creates an interstitial for slot number (1 to 3) and starts loading it; offline it does
     * nothing. With downloaded preferences it uses the Google ad if that slot's flag is on, else
     * the Facebook ad if its flag is on, else none. Without them, both networks get the slot's
     * resource ids. Example: number 2 with showgInter2 off and showfbInter2 on loads a Facebook ad
     * on nt2_ads_fb or fbInterId2.
     */
    public void loadInterAds(int number) {
        // A new AdsPreferences is assigned on every call; showInterAds reads this field but never
        // sets it.
        adsPreferences = new AdsPreferences(TbcActivity.this);
        if (isInternetConnected(TbcActivity.this)) {
            if (isAdsDownloded) {
                if (number == 1 && adsPreferences.showgInter1()) {

                    // useStaticgAppId picks the app id from resources over the one held in
                    // preferences; each Google slot repeats this choice.
                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));

                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }

                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(TbcActivity.this);

                    // useStaticAdId makes the same choice for the unit id, and the Facebook
                    // branches below use it for the placement id too.
                    if (adsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));

                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId1());

                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else if (number == 2 && adsPreferences.showgInter2()) {

                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));

                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }

                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(TbcActivity.this);

                    if (adsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));

                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId2());

                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else if (number == 3 && adsPreferences.showgInter3()) {

                    if (adsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));

                    } else {
                        MobileAds.initialize(getApplicationContext(), adsPreferences.gAppId());
                    }

                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(TbcActivity.this);

                    if (adsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));

                    } else {
                        googleInterstitialAd.setAdUnitId(adsPreferences.gInterId3());

                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    // This branch is reached whenever no Google slot matched, so Audience Network
                    // is initialized even when no Facebook slot is enabled and nothing loads.
                    AudienceNetworkAds.initialize(this);
                    if (number == 1 && adsPreferences.showfbInter1()) {
                        if (adsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt1_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, adsPreferences.fbInterId1());
                        }
                        // Each Facebook branch builds a new InterstitialAd, replacing any earlier
                        // one held in the shared field.
                        facebookInterstitialAd.loadAd();


                    } else if (number == 2 && adsPreferences.showfbInter2()) {
                        if (adsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt2_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, adsPreferences.fbInterId2());
                        }
                        facebookInterstitialAd.loadAd();


                    } else if (number == 3 && adsPreferences.showfbInter3()) {
                        if (adsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt3_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(TbcActivity.this, adsPreferences.fbInterId3());
                        }
                        facebookInterstitialAd.loadAd();
                    }

                }
            } else {

                // Without downloaded preferences, the fixed resource ids are used and both
                // networks load an ad for the slot, ignoring every show flag.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(TbcActivity.this);

                // Separate ifs are used; at most one matches, since number is compared with 1, 2
                // and 3 in turn.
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
                    facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt1_ads_fb));
                }

                if (number == 2) {
                    facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt2_ads_fb));

                }
                if (number == 3) {
                    facebookInterstitialAd = new InterstitialAd(TbcActivity.this, getResources().getString(R.string.nt3_ads_fb));

                }

                // Starts loading whichever slot's Facebook ad was just built.
                facebookInterstitialAd.loadAd();

            }
        }
    }
    /**
     * Shows the slot's interstitial only when online, when the chosen ad exists and when it has
     * finished loading. Otherwise it returns without showing or requesting anything. Per slot it
     * checks Google before Facebook, as loadInterAds does, so with unchanged preferences it picks
     * the ad that method built. With isload true, the same ad object is reloaded once it is
     * closed.
     */
    public void showInterAds(int number, boolean isload) {
        if (isInternetConnected(TbcActivity.this)) {
            if (isAdsDownloded) {
                if (adsPreferences.showgInter1() && number == 1) {
                    if (googleInterstitialAd != null) {
                        // If isLoaded is false, for example while the request is still pending,
                        // nothing is shown this time; nothing waits or retries.
                        if (googleInterstitialAd.isLoaded()) {
                            googleInterstitialAd.show();
                            // The listener is set after show(), and each call replaces the
                            // previous one, so a close triggers one reload of this same unit id.
                            googleInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {//reload ad after ad close
                                    // isload is captured from the enclosing call; when it is
                                    // false, no new request is made after the close.
                                    if (isload)
                                        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            });

                        }
                    }
                } else if (adsPreferences.showgInter2() && number == 2) {
                    // This is tried only when showgInter2 is on; otherwise number 2 falls through
                    // to the Facebook slot 2 check.
                    if (googleInterstitialAd != null) {
                        if (googleInterstitialAd.isLoaded()) {
                            googleInterstitialAd.show();
                            googleInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {//reload ad after ad close
                                    if (isload)
                                        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            });

                        }
                    }
                } else if (adsPreferences.showgInter3() && number == 3) {
                    if (googleInterstitialAd != null) {
                        if (googleInterstitialAd.isLoaded()) {
                            googleInterstitialAd.show();
                            googleInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {//reload ad after ad close
                                    if (isload)
                                        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            });

                        }
                    }
                } else if (adsPreferences.showfbInter1() && number == 1) {
                    // As in the Google branches, the null check covers a slot whose ad
                    // loadInterAds never created, as when the screen was opened offline.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        // Only onInterstitialDismissed acts, and load errors are ignored, so a
                        // failed reload leaves isAdLoaded false and later calls skip the ad.
                        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {//reload ad after Fb ad close
                                // Reloads the same InterstitialAd and placement id instead of
                                // building a new one.
                                if (isload)
                                    facebookInterstitialAd.loadAd();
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
                    // This is the slot count_tbc uses whenever the Google flag for slot 2 is off.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();

                        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {//reload ad after Fb ad close
                                if (isload)
                                    facebookInterstitialAd.loadAd();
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
                                if (isload)
                                    facebookInterstitialAd.loadAd();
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

                // Without downloaded preferences only the Facebook ad is considered, whatever
                // number is passed; which placement it holds depends on the last loadInterAds
                // call.
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                    facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloads with the resource placement id the ad was built with.
                            if (isload)
                                facebookInterstitialAd.loadAd();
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
