package com.tallatix.ourpackage.countses.Utils.mdls_mdls;

import java.util.ArrayList;

/**
 * The ad-settings reply, read by Gson: {"adsIdsList":[...]}.
 */
public class AdsData {
    /**
     * Null when the reply has no adsIdsList key, since Gson leaves the field unset.
     */
    private ArrayList<AdsIdsList> adsIdsList;

    public ArrayList<AdsIdsList> getAdsIdsList() {
        return adsIdsList;
    }
}
