// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not on Maven Central):
// only the members the app calls. It serves no ads; it lets the app's ad code run.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Unlike the SDK, the height ignores the device.
        return new AdSize(width, 50);
    }
}
