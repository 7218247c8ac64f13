/*
 * Each call to checkNativeAd picks a card to fill from three inputs: the connectivity check, the
 * static isAdsDownloded flag and the stored AdsPreferences. A Google AdView goes into the first
 * card right away. An Audience Network native ad reaches the second card only in its load
 * callback. The activity given to the constructor supplies the context, the strings and the
 * rendering, so each screen needs its own instance.
 */
package com.tallatix.ourpackage.countses.Utils.mdls_mdls;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;

/**
 * Fills a screen's native ad cards, choosing the network as the screens choose interstitials:
 * nothing offline; with downloaded settings, nothing unless showNativeAd, then Google's native
 * flag first, else Audience Network's; before any settings, Audience Network with the bundled id.
 * A card stays hidden until it holds an ad.
 */
public class NativeAds {
    Activity activity;
    AdsPreferences adsPreferences;

    public NativeAds(Activity activity) {
        this.activity = activity;
        adsPreferences = new AdsPreferences(activity);
    }

    public void checkNativeAd(CardView nativeAdCardView, CardView nativeAdContainer) {
        // When offline, neither card is touched, so both keep the visibility their layout gives
        // them.
        if (!BaseActivity.isInternetConnected(activity)) {
            return;
        }
        if (!BaseActivity.isAdsDownloded) {
            // isAdsDownloded stays false after a failed fetch too, so a screen whose settings
            // never arrived still tries the bundled placement.
            loadFacebookNative(activity.getString(R.string.ntv_ads_fb), nativeAdContainer);
        } else if (adsPreferences.showNativeAd()) {
            if (adsPreferences.showgNative1()) {
                // The SDK is started on every call, with either the bundled app id resource or the
                // stored gAppId.
                if (adsPreferences.useStaticgAppId()) {
                    MobileAds.initialize(activity, activity.getString(R.string.a_d_ggl));
                } else {
                    MobileAds.initialize(activity, adsPreferences.gAppId());
                }
                AdView adViewGoogle = new AdView(activity);
                adViewGoogle.setAdUnitId(adsPreferences.gNativeId1());
                adViewGoogle.setAdSize(AdSize.MEDIUM_RECTANGLE);
                // The card is added and made visible before the request finishes. This differs
                // from the Audience Network path, which waits for a loaded ad.
                nativeAdCardView.addView(adViewGoogle);
                nativeAdCardView.setVisibility(View.VISIBLE);
                adViewGoogle.loadAd(new AdRequest.Builder().build());
            } else if (adsPreferences.showfbNative1()) {
                loadFacebookNative(adsPreferences.fbNativeId1(), nativeAdContainer);
            }
        }
    }

    private void loadFacebookNative(String placementId, final CardView container) {
        // Audience Network is initialized on each load, right before the ad that needs it.
        AudienceNetworkAds.initialize(activity);
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The rendered view is added only here. onError is empty, so a failed load leaves
                // the container exactly as it was.
                container.addView(NativeAdView.render(activity, nativeAd));
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
