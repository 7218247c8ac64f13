// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not on Maven Central):
// only the members the app calls. It serves no ads; it lets the app's ad code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK, which initializes itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
