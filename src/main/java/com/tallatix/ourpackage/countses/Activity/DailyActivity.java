/*
 * Runs a screen with three click handlers that each open a counter screen and then try to show a
 * full-screen interstitial ad; a native ad card is also requested when the screen is created.
 * loadInterAds picks an ad network and ad unit for a numbered slot from 1 to 3 and starts loading
 * the ad into one of two fields. showInterAds later reads those same fields and the same settings
 * to show the loaded ad. The choice depends on a network check, the base-class flag isAdsDownloded
 * and the flags of an AdsPreferences object, so loadInterAds has to run before any show call for
 * the same slot.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.NativeAds;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;

/**
 * Inherits StartActivity, isInternetConnected, isAdsDownloded and the interAdsPreferences field
 * from BaseActivity; only their use is visible here.
 */
public class DailyActivity extends BaseActivity {

    /**
     * Audience Network interstitial for the slot last loaded. It stays null until loadInterAds
     * creates one, and each later load that reaches an Audience Network branch replaces it with a
     * new object.
     */
    InterstitialAd facebookInterstitial;
    /**
     * Google interstitial, written by loadInterAds and read by showInterAds and by its close
     * listeners, which reload this same object.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);

        // This must run before any button handler. It is the call that assigns interAdsPreferences,
        // which showInterAds reads without a null check.
        loadInterAds(1);
        // The native ad is requested once per creation; the card view and its container are passed
        // so NativeAds can place the ad in them.
        new NativeAds(this).checkNativeAd(findViewById(R.id.native_ad_cardview),
                findViewById(R.id.native_ad_container));
    }

    /**
     * Each of the three handlers starts its counter screen and then asks for slot 1, the only slot
     * loaded in onCreate. Passing true makes a shown ad reload itself when closed, so a later
     * button press can show another.
     */
    public void bc__counter(View view) {

        // Navigation does not wait on the ad: showInterAds returns without doing anything when no
        // ad is ready.
        StartActivity(BcActivity.class);
        showInterAds(1, true);

    }

    /**
     * Same order as bc__counter, opening TbcActivity.
     */
    public void tbc__counter(View view) {

        StartActivity(TbcActivity.class);
        showInterAds(1, true);

    }

    /**
     * Same order as bc__counter, opening ObcActivity.
     */
    public void obc__counter(View view) {

        StartActivity(ObcActivity.class);
        showInterAds(1, true);

    }

    /**
     * Creates an interstitial for slot interID (1, 2 or 3) and starts loading it, but does not
     * show it; the ad object lands in googleInterstitial or facebookInterstitial. Loading is
     * asynchronous, so a show call made right after this one may find the ad not yet loaded and
     * show nothing.
     */
    public void loadInterAds(int interID) {

        // A fresh AdsPreferences is built on every call, before the network check, so showInterAds
        // has settings to read even when the device was offline at load time.
        interAdsPreferences = new AdsPreferences(this);

        // When offline, nothing is created or loaded, and both ad fields keep whatever an earlier
        // call left in them.
        if (isInternetConnected(this)) {
            // With downloaded settings, the per-slot flags decide the network; otherwise the else
            // branch below loads both networks from static resource IDs.
            if (isAdsDownloded) {


                // Google slots are tried first, in order 1, 2, 3; a slot matches only when its
                // number equals interID and its flag is on. Example: interID 2 with showgInter2
                // false and showfbInter2 true fails all three Google tests, then fails the
                // Audience Network slot 1 test, and loads Audience Network slot 2.
                if (interID == 1 && interAdsPreferences.showgInter1()) {

                    // useStaticgAppId selects the app ID from resources or from the preferences;
                    // the Google SDK is initialized before the interstitial is built.
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                    // useStaticAdId picks between resource and preference ad unit IDs, and the
                    // branches of both networks share it.
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids));
                    } else {
                        googleInterstitial.setAdUnitId(interAdsPreferences.gInterId1());
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    googleInterstitial.loadAd(adRequest);

                } else {
                    if (interID == 2 && interAdsPreferences.showgInter2()) {

                        if (interAdsPreferences.useStaticgAppId()) {
                            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                        } else {
                            MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                        }
                        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                        if (interAdsPreferences.useStaticAdId()) {
                            googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids2));
                        } else {
                            googleInterstitial.setAdUnitId(interAdsPreferences.gInterId2());
                        }
                        AdRequest adRequest = new AdRequest.Builder().build();
                        googleInterstitial.loadAd(adRequest);

                    } else {

                        if (interID == 3 && interAdsPreferences.showgInter3()) {

                            if (interAdsPreferences.useStaticgAppId()) {
                                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                            } else {
                                MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                            }
                            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                            if (interAdsPreferences.useStaticAdId()) {
                                googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids3));
                            } else {
                                googleInterstitial.setAdUnitId(interAdsPreferences.gInterId3());
                            }
                            AdRequest adRequest = new AdRequest.Builder().build();
                            googleInterstitial.loadAd(adRequest);

                        } else {

                            // Reached whenever no Google slot matched, so the Audience Network SDK
                            // is initialized even when no Audience Network slot matches either, as
                            // with interID 4 or with all of its flags off.
                            AudienceNetworkAds.initialize(this);

                            if (interID == 1 && interAdsPreferences.showfbInter1()) {

                                if (interAdsPreferences.useStaticAdId()) {
                                    facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                                } else {
                                    facebookInterstitial = new InterstitialAd(this, interAdsPreferences.fbInterId1());
                                }
                                facebookInterstitial.loadAd();

                            } else {

                                if (interID == 2 && interAdsPreferences.showfbInter2()) {
                                    if (interAdsPreferences.useStaticAdId()) {
                                        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                                    } else {
                                        facebookInterstitial = new InterstitialAd(this, interAdsPreferences.fbInterId2());
                                    }

                                    facebookInterstitial.loadAd();

                                } else {

                                    // When this last test also fails, no ad object is created, and
                                    // the fields keep their earlier values.
                                    if (interID == 3 && interAdsPreferences.showfbInter3()) {

                                        if (interAdsPreferences.useStaticAdId()) {
                                            facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                                        } else {
                                            facebookInterstitial = new InterstitialAd(this, interAdsPreferences.fbInterId3());
                                        }
                                        facebookInterstitial.loadAd();

                                    }
                                }
                            }
                        }
                    }
                }

            } else {

                // Without downloaded settings, both networks load the same slot at once from
                // static resources, and the Google app ID always comes from resources.
                MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));

                googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                // These are separate ifs, not else-if; for interID 1 to 3, exactly one ad unit ID
                // is set.
                if (interID == 1) {
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids));
                }
                if (interID == 2) {
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids2));
                }
                if (interID == 3) {
                    googleInterstitial.setAdUnitId(getString(R.string.g_intr_ids3));
                }

                googleInterstitial.loadAd(new AdRequest.Builder().build());


                // The Audience Network ad is created for the same slot and replaces any earlier
                // object in the field.
                if (interID == 1) {
                    facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                }
                if (interID == 2) {
                    facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                }
                if (interID == 3) {
                    facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                }

                facebookInterstitial.loadAd();
            }
        }
    }

    // loadOnClosed: load a new ad once the shown one is closed
    public void showInterAds(int interID, boolean loadOnClosed) {
        // Re-reads the network check, isAdsDownloded and the same flags in the same priority order
        // as loadInterAds. When those inputs have not changed since the load, the branch taken
        // here finds the field that loadInterAds filled for this slot.
        if (isInternetConnected(this)) {
            if (isAdsDownloded) {
                if (interAdsPreferences.showgInter1() && interID == 1) {
                    // The null and isLoaded() checks make this branch do nothing when loading
                    // failed, is still running or never started; the method neither waits nor
                    // retries.
                    if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                        googleInterstitial.show();

                        // The listener handles only closing. When loadOnClosed is true, it reloads
                        // the same object, which keeps the ad unit ID set in loadInterAds, so the
                        // slot becomes ready again.
                        googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (loadOnClosed) {
                                    googleInterstitial.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                    }
                } else {
                    // Slots 2 and 3 repeat the slot 1 pattern, each reached only when the earlier
                    // Google tests failed.
                    if (interAdsPreferences.showgInter2() && interID == 2) {
                        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                            googleInterstitial.show();
                            googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {
                                    if (loadOnClosed) {
                                        googleInterstitial.loadAd(new AdRequest.Builder().build());
                                    }
                                }
                            });
                        }
                    } else {
                        if (interAdsPreferences.showgInter3() && interID == 3) {
                            if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                                googleInterstitial.show();
                                googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (loadOnClosed) {
                                            googleInterstitial.loadAd(new AdRequest.Builder().build());
                                        }
                                    }
                                });
                            }
                        } else {
                            // Audience Network slots are checked only when no Google flag matched
                            // this interID, mirroring the order used in loadInterAds.
                            if (interAdsPreferences.showfbInter1() && interID == 1) {
                                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                    facebookInterstitial.show();
                                    // Only onInterstitialDismissed acts; errors, clicks and
                                    // impressions are ignored. A reload that fails therefore
                                    // leaves the ad unloaded until loadInterAds runs again.
                                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError error) {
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
                                        public void onInterstitialDismissed(Ad ad) {
                                            if (loadOnClosed) {
                                                facebookInterstitial.loadAd();
                                            }
                                        }

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }
                                    });
                                }
                            } else {
                                // Slot 2 follows the same show-then-listen pattern as slot 1.
                                if (interAdsPreferences.showfbInter2() && interID == 2) {
                                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                        facebookInterstitial.show();
                                        facebookInterstitial.setAdListener(new InterstitialAdListener() {

                                            @Override
                                            public void onError(Ad ad, AdError error) {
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
                                            public void onInterstitialDismissed(Ad ad) {
                                                if (loadOnClosed) {
                                                    facebookInterstitial.loadAd();
                                                }
                                            }

                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                            }
                                        });
                                    }
                                } else {
                                    // Slot 3 is the last test; if it fails too, nothing is shown.
                                    if (interAdsPreferences.showfbInter3() && interID == 3) {
                                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                            facebookInterstitial.show();
                                            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onError(Ad ad, AdError error) {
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
                                                public void onInterstitialDismissed(Ad ad) {
                                                    if (loadOnClosed) {
                                                        facebookInterstitial.loadAd();
                                                    }
                                                }

                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without downloaded settings, only the Audience Network ad is checked and interID
                // is not consulted, since loadInterAds created that object for the requested slot.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError error) {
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
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloads the same ad object when asked, so a later click can show it
                            // once loading completes.
                            if (loadOnClosed) {
                                facebookInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                    });
                }
            }
        }
    }

}
