/*
 * Writes the ad settings to the private "ads_preferences" file and reads them back one key at a
 * time. setAdsDefaults puts every value of a reply entry into one editor and applies it. Each
 * reader returns a single key, falling back to false or an empty string. Every instance opens the
 * same file by name, so values written through one instance are read by instances built later,
 * such as the one inside NativeAds. Put keys and get keys are separate literals and must stay
 * spelled alike.
 */
package com.tallatix.ourpackage.countses.Utils.mdls_mdls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings last fetched from the ad-settings service, kept in SharedPreferences so that
 * every screen reads the same values. Flags read false and ids read empty until settings arrive.
 */
public class AdsPreferences {
    /**
     * Getting the file by the same name gives each instance the same stored values, so no instance
     * needs to be shared.
     */
    private final SharedPreferences preferences;

    public AdsPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences("ads_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Stores one entry of the settings reply, in the order of AdsIdsList's fields.
     */
    public void setAdsDefaults(boolean showAds,
                               boolean useStaticIds,
                               boolean showNativeAd,
                               String gAppId,
                               boolean useStaticGappId,
                               String gBanner1,
                               boolean showGBanner1,
                               String gBanner2,
                               boolean showGBanner2,
                               String gInter1,
                               boolean showGInter1,
                               String gInter2,
                               boolean showGInter2,
                               String gInter3,
                               boolean showGInter3,
                               String gRewarded1,
                               boolean showGRewarded1,
                               String gRewarded2,
                               boolean showGRewarded2,
                               String gNative1,
                               boolean showGNative1,
                               String gNative2,
                               boolean showGNative2,
                               String fbBanner1,
                               boolean showFbBanner1,
                               String fbBanner2,
                               boolean showFbBanner2,
                               String fbInter1,
                               boolean showFbInter1,
                               String fbInter2,
                               boolean showFbInter2,
                               String fbInter3,
                               boolean showFbInter3,
                               String fbRewarded,
                               boolean showFbRewarded,
                               String fbNative1,
                               boolean showFbNative1,
                               String fbNative2,
                               boolean showFbNative2,
                               String fbNativeBanner,
                               boolean showFbNativeBanner,
                               String fbMedRectangle,
                               boolean showFbMedRectangle,
                               boolean extraBooleanPara1,
                               boolean extraBooleanPara2,
                               String extraStringPara1,
                               String extraStringPara2) {
        // All values go through one editor and one apply, so readers never see half of one reply
        // and half of another. apply updates memory at once and writes to disk in the background,
        // so a read right after this call already sees the new values. A null id, as Gson leaves
        // for a key missing from the reply, counts as a remove in putString. For example, a reply
        // of {"gInter1":"g1"} makes gInterId2() fall back to "".
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showAds", showAds);
        editor.putBoolean("useStaticIds", useStaticIds);
        editor.putBoolean("showNativeAd", showNativeAd);
        editor.putString("gAppId", gAppId);
        editor.putBoolean("useStaticGappId", useStaticGappId);
        editor.putString("gBanner1", gBanner1);
        editor.putBoolean("showGBanner1", showGBanner1);
        editor.putString("gBanner2", gBanner2);
        editor.putBoolean("showGBanner2", showGBanner2);
        editor.putString("gInter1", gInter1);
        editor.putBoolean("showGInter1", showGInter1);
        editor.putString("gInter2", gInter2);
        editor.putBoolean("showGInter2", showGInter2);
        editor.putString("gInter3", gInter3);
        editor.putBoolean("showGInter3", showGInter3);
        editor.putString("gRewarded1", gRewarded1);
        editor.putBoolean("showGRewarded1", showGRewarded1);
        editor.putString("gRewarded2", gRewarded2);
        editor.putBoolean("showGRewarded2", showGRewarded2);
        editor.putString("gNative1", gNative1);
        editor.putBoolean("showGNative1", showGNative1);
        editor.putString("gNative2", gNative2);
        editor.putBoolean("showGNative2", showGNative2);
        editor.putString("fbBanner1", fbBanner1);
        editor.putBoolean("showFbBanner1", showFbBanner1);
        editor.putString("fbBanner2", fbBanner2);
        editor.putBoolean("showFbBanner2", showFbBanner2);
        editor.putString("fbInter1", fbInter1);
        editor.putBoolean("showFbInter1", showFbInter1);
        editor.putString("fbInter2", fbInter2);
        editor.putBoolean("showFbInter2", showFbInter2);
        editor.putString("fbInter3", fbInter3);
        editor.putBoolean("showFbInter3", showFbInter3);
        editor.putString("fbRewarded", fbRewarded);
        editor.putBoolean("showFbRewarded", showFbRewarded);
        editor.putString("fbNative1", fbNative1);
        editor.putBoolean("showFbNative1", showFbNative1);
        editor.putString("fbNative2", fbNative2);
        editor.putBoolean("showFbNative2", showFbNative2);
        editor.putString("fbNativeBanner", fbNativeBanner);
        editor.putBoolean("showFbNativeBanner", showFbNativeBanner);
        editor.putString("fbMedRectangle", fbMedRectangle);
        editor.putBoolean("showFbMedRectangle", showFbMedRectangle);
        editor.putBoolean("extraBooleanPara1", extraBooleanPara1);
        editor.putBoolean("extraBooleanPara2", extraBooleanPara2);
        editor.putString("extraStringPara1", extraStringPara1);
        editor.putString("extraStringPara2", extraStringPara2);
        editor.apply();
    }

    /**
     * The key is "showGInter1" with a capital G while the method name has a lower-case g. If
     * either side is changed alone, the reader silently returns the false default.
     */
    public boolean showgInter1() {
        return preferences.getBoolean("showGInter1", false);
    }

    public boolean showgInter2() {
        return preferences.getBoolean("showGInter2", false);
    }

    public boolean showgInter3() {
        return preferences.getBoolean("showGInter3", false);
    }

    public boolean showfbInter1() {
        return preferences.getBoolean("showFbInter1", false);
    }

    public boolean showfbInter2() {
        return preferences.getBoolean("showFbInter2", false);
    }

    public boolean showfbInter3() {
        return preferences.getBoolean("showFbInter3", false);
    }

    /**
     * Reads "useStaticIds", which is the key that setAdsDefaults writes, despite the different
     * method name.
     */
    public boolean useStaticAdId() {
        return preferences.getBoolean("useStaticIds", false);
    }

    /**
     * NativeAds uses this to choose between the bundled app id resource and gAppId() when it
     * starts Google's SDK.
     */
    public boolean useStaticgAppId() {
        return preferences.getBoolean("useStaticGappId", false);
    }

    /**
     * Returns "" before any settings are stored or when the reply omitted gAppId.
     */
    public String gAppId() {
        return preferences.getString("gAppId", "");
    }

    public String gInterId1() {
        return preferences.getString("gInter1", "");
    }

    public String gInterId2() {
        return preferences.getString("gInter2", "");
    }

    public String gInterId3() {
        return preferences.getString("gInter3", "");
    }

    public String fbInterId1() {
        return preferences.getString("fbInter1", "");
    }

    public String fbInterId2() {
        return preferences.getString("fbInter2", "");
    }

    public String fbInterId3() {
        return preferences.getString("fbInter3", "");
    }

    public boolean showgBanner1() {
        return preferences.getBoolean("showGBanner1", false);
    }

    /**
     * Like every id reader here, it returns "" when no value is stored, and callers pass that
     * value on as it is.
     */
    public String gBannerId1() {
        return preferences.getString("gBanner1", "");
    }

    public String fbBannerId1() {
        return preferences.getString("fbBanner1", "");
    }

    /**
     * NativeAds checks this before either native network flag. If it is false, no native card is
     * filled even when showgNative1() is true.
     */
    public boolean showNativeAd() {
        return preferences.getBoolean("showNativeAd", false);
    }

    public boolean showgNative1() {
        return preferences.getBoolean("showGNative1", false);
    }

    public String gNativeId1() {
        return preferences.getString("gNative1", "");
    }

    public boolean showfbNative1() {
        return preferences.getBoolean("showFbNative1", false);
    }

    /**
     * Reads "fbNative1". NativeAds uses it only when showNativeAd() is true and showgNative1() is
     * false.
     */
    public String fbNativeId1() {
        return preferences.getString("fbNative1", "");
    }
}
