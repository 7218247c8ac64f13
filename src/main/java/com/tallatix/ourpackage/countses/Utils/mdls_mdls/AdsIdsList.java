/*
 * Holds one entry of the ad-settings reply exactly as Gson fills it. Gson matches JSON keys to
 * these field names by reflection, so renaming a field silently drops its key from the reply. Each
 * ad slot pairs an id string with a show flag. A key missing from the JSON leaves its flag false
 * and its id null. Nothing here sets a field after deserialization, so an instance stays a fixed
 * snapshot of one reply entry. AdsPreferences.setAdsDefaults takes its parameters in the same
 * order as these fields.
 */
package com.tallatix.ourpackage.countses.Utils.mdls_mdls;

/**
 * One entry of the ad-settings reply, read by Gson: the show flags and ids of both ad networks.
 */
public class AdsIdsList {
    /**
     * Defaults to false like every flag here, so a reply that omits it reads as "don't show".
     */
    private boolean showAds;
    /**
     * Stored under the key "useStaticIds", but AdsPreferences reads it back through useStaticAdId,
     * whose name differs from the key.
     */
    private boolean useStaticIds;
    /**
     * NativeAds treats this as the switch over both native flags. When it is false, neither
     * showGNative1 nor showFbNative1 fills a card.
     */
    private boolean showNativeAd;
    private String gAppId;
    /**
     * When true, NativeAds starts Google's SDK with the bundled app id resource instead of gAppId.
     * The reply's gAppId is still stored either way.
     */
    private boolean useStaticGappId;
    private String gBanner1;
    private boolean showGBanner1;
    private String gBanner2;
    private boolean showGBanner2;
    private String gInter1;
    private boolean showGInter1;
    private String gInter2;
    private boolean showGInter2;
    private String gInter3;
    private boolean showGInter3;
    private String gRewarded1;
    private boolean showGRewarded1;
    private String gRewarded2;
    private boolean showGRewarded2;
    private String gNative1;
    private boolean showGNative1;
    private String gNative2;
    private boolean showGNative2;
    private String fbBanner1;
    private boolean showFbBanner1;
    private String fbBanner2;
    private boolean showFbBanner2;
    private String fbInter1;
    private boolean showFbInter1;
    private String fbInter2;
    private boolean showFbInter2;
    private String fbInter3;
    private boolean showFbInter3;
    private String fbRewarded;
    private boolean showFbRewarded;
    private String fbNative1;
    private boolean showFbNative1;
    private String fbNative2;
    private boolean showFbNative2;
    private String fbNativeBanner;
    private boolean showFbNativeBanner;
    private String fbMedRectangle;
    private boolean showFbMedRectangle;
    /**
     * These four extra values go to storage under their own names like every other field.
     * AdsPreferences has no reader for them.
     */
    private boolean extraBooleanPara1;
    private boolean extraBooleanPara2;
    private String extraStringPara1;
    private String extraStringPara2;

    /**
     * Gson reads and writes the fields directly, not through these getters, so the get prefix on
     * booleans has no effect on parsing.
     */
    public boolean getShowAds() {
        return showAds;
    }

    public boolean getUseStaticIds() {
        return useStaticIds;
    }

    public boolean getShowNativeAd() {
        return showNativeAd;
    }

    public String getGAppId() {
        return gAppId;
    }

    public boolean getUseStaticGappId() {
        return useStaticGappId;
    }

    public String getGBanner1() {
        return gBanner1;
    }

    public boolean getShowGBanner1() {
        return showGBanner1;
    }

    public String getGBanner2() {
        return gBanner2;
    }

    public boolean getShowGBanner2() {
        return showGBanner2;
    }

    public String getGInter1() {
        return gInter1;
    }

    public boolean getShowGInter1() {
        return showGInter1;
    }

    public String getGInter2() {
        return gInter2;
    }

    public boolean getShowGInter2() {
        return showGInter2;
    }

    public String getGInter3() {
        return gInter3;
    }

    public boolean getShowGInter3() {
        return showGInter3;
    }

    public String getGRewarded1() {
        return gRewarded1;
    }

    public boolean getShowGRewarded1() {
        return showGRewarded1;
    }

    public String getGRewarded2() {
        return gRewarded2;
    }

    public boolean getShowGRewarded2() {
        return showGRewarded2;
    }

    public String getGNative1() {
        return gNative1;
    }

    public boolean getShowGNative1() {
        return showGNative1;
    }

    public String getGNative2() {
        return gNative2;
    }

    public boolean getShowGNative2() {
        return showGNative2;
    }

    public String getFbBanner1() {
        return fbBanner1;
    }

    public boolean getShowFbBanner1() {
        return showFbBanner1;
    }

    public String getFbBanner2() {
        return fbBanner2;
    }

    public boolean getShowFbBanner2() {
        return showFbBanner2;
    }

    public String getFbInter1() {
        return fbInter1;
    }

    public boolean getShowFbInter1() {
        return showFbInter1;
    }

    public String getFbInter2() {
        return fbInter2;
    }

    public boolean getShowFbInter2() {
        return showFbInter2;
    }

    public String getFbInter3() {
        return fbInter3;
    }

    public boolean getShowFbInter3() {
        return showFbInter3;
    }

    public String getFbRewarded() {
        return fbRewarded;
    }

    public boolean getShowFbRewarded() {
        return showFbRewarded;
    }

    public String getFbNative1() {
        return fbNative1;
    }

    public boolean getShowFbNative1() {
        return showFbNative1;
    }

    public String getFbNative2() {
        return fbNative2;
    }

    public boolean getShowFbNative2() {
        return showFbNative2;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public boolean getShowFbNativeBanner() {
        return showFbNativeBanner;
    }

    public String getFbMedRectangle() {
        return fbMedRectangle;
    }

    public boolean getShowFbMedRectangle() {
        return showFbMedRectangle;
    }

    public boolean getExtraBooleanPara1() {
        return extraBooleanPara1;
    }

    public boolean getExtraBooleanPara2() {
        return extraBooleanPara2;
    }

    public String getExtraStringPara1() {
        return extraStringPara1;
    }

    public String getExtraStringPara2() {
        return extraStringPara2;
    }
}
