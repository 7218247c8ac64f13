// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not on Maven Central):
// only the members the app calls. It serves no ads; it lets the app's ad code run.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
