/*
 * Runs the app's home screen: it greets the user by a stored name and opens the other screens from
 * buttons. Once per process, it posts to a remote app service and shows an update, notice or promo
 * dialog, or an inline banner, depending on the reply's flags. It loads and shows interstitial ads
 * from Google or Facebook by slot number. loadInterAds must run before showInterAds or
 * onBackPressed, because those read the ad objects that loadInterAds stores in the activity's
 * fields. Pressing back shows the slot 2 ad when one is ready, then an exit dialog.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.GsonUtils;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Objects;

import org.json.JSONObject;

/**
 * The connectivity check, isAdsDownloded, interAdsPreferences, StartActivity and showBanner are
 * not declared here, so they come from BaseActivity. The methods below share the ad fields and
 * serviceDialog across callbacks.
 */
public class MainActivity extends BaseActivity {

    TextView txt_username;
    /**
     * Opened in onCreate only to read the stored username; nothing in this class writes to it.
     */
    SharedPreferences sharedPreferences;
    StringBuilder stringBuilder;
    GsonUtils gsonUtils;

    /**
     * Inline notice strip that onSuccess reveals when a notice arrives and no dialog carries it;
     * its close icon hides it again with GONE.
     */
    RelativeLayout lay_notification;
    TextView tv_not_text;
    ImageView iv_not_close;
    /**
     * Holds the most recent service dialog so its button listeners can dismiss it; each
     * serviceDialog call replaces it with a new Dialog.
     */
    Dialog serviceDialog;

    //ads
    InterstitialAd facebookInterstitialAd;
    /**
     * One Google field and one Facebook field are shared by all three slots, so each loadInterAds
     * call overwrites whatever an earlier slot stored there.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    /**
     * Static, so it outlives a single MainActivity and stops the service call in later onCreate
     * calls of the same process. It turns false only after a reply whose success field is 1, so a
     * failed or rejected call is retried by the next MainActivity.
     */
    public static boolean runAppService = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The notice views are looked up before the service call starts, because onSuccess writes
        // to lay_notification, tv_not_text and iv_not_close.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //app service Code
        lay_notification = findViewById(R.id.lay_notification);
        tv_not_text = findViewById(R.id.tv_not_text);
        iv_not_close = findViewById(R.id.iv_not_close);


        // Slot 2 is loaded here because rbx_counter and onBackPressed both show slot 2 later in
        // this screen's life.
        loadInterAds(2);

        // The service call needs a connection and a runAppService flag still at true; otherwise
        // the screen opens with no service dialog.
        if (isInternetConnected(this)) {
            if (runAppService) {
                app_service_web_service();
            }
        }
        showBanner();
        txt_username = findViewById(R.id.txt_username);
        // When no username is stored, getString returns the empty default, so the greeting reads
        // just "Hey , " with nothing after it.
        sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        stringBuilder = new StringBuilder();
        stringBuilder.append("Hey , ").append(sharedPreferences.getString("username", ""));
        txt_username.setText(stringBuilder.toString());
    }

    /**
     * Click handler named from the layout, so it takes the clicked View. It starts SelectActivity
     * and then shows the slot 2 interstitial with reload-on-close on, so a closed ad loads again
     * for the next show.
     */
    public void rbx_counter(View view) {

        StartActivity(SelectActivity.class);
        showInterAds(2, true);

    }

    /**
     * Click handler that opens QuizActivity without showing an ad.
     */
    public void play_game(View view) {

        StartActivity(QuizActivity.class);

    }


    /**
     * The dialog is not cancelable, so back presses and outside taps do nothing; only its three
     * buttons close it. onBackPressed calls it after an ad closes or when no ad is ready.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        dialog.setContentView(view);
        TextView cancel = view.findViewById(R.id.cancle);
        TextView exit = view.findViewById(R.id.exit);
        TextView rateus = view.findViewById(R.id.rateus);
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tries the market scheme so a store app opens this package's page;
                // getPackageName fills in the id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack. MULTIPLE_TASK and
                // NEW_DOCUMENT open it as its own task or document.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no app handles the market scheme; the same package id goes into a
                    // web store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then this activity finishes.
                dialog.dismiss();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //app service call

    public void app_service_web_service() {
        // Posts the app name as a form field and handles the JSON reply in the callbacks below.
        // The reply picks at most one dialog, an update, a notice or a promo, with an update
        // taking precedence, and may also reveal the inline notice strip.
        AsyncHttpClient client = new AsyncHttpClient();
        gsonUtils = GsonUtils.getInstance();

        RequestParams params = new RequestParams();
        // The app_name value is sent as written; the service reply depends on it.
        params.put("app_name", "J_RBX1");

        try {
            // 50000 milliseconds gives the connection up to 50 seconds to open before the request
            // fails.
            client.setConnectTimeout(50000);
            // The target URL can be overridden through the app_service_url system property;
            // without it the built-in default is used.
            client.post(System.getProperty("app_service_url", "https://api.example/service/app_service.php"), params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // A reply that comes after this screen has gone is dropped, so no dialog is
                    // shown on it and the next MainActivity asks again.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // The success field arrives as a string and is parsed here. optString gives an
                    // empty string when the key is missing, and parseInt then throws out of this
                    // callback.
                    int suc = Integer.parseInt(response.optString("success"));
                    if (suc == 1) {
                        // optInt gives 0 for a missing or non-numeric key, so any absent flag
                        // below reads as off.
                        int isUpdate = response.optInt("isUpdate");
                        int isNotification = response.optInt("isNotification");
                        int isAd = response.optInt("isAd");
                        String update_dialog_title = response.optString("update_dialog_title");
                        String update_title = response.optString("update_title");
                        String update_version_name = response.optString("update_version_name");
                        String update_message = response.optString("update_message");
                        int update_available = response.optInt("update_available");
                        int update_show_cancel = response.optInt("update_show_cancel");
                        String update_app_url = response.optString("update_app_url");
                        int update_force_update = response.optInt("update_force_update");

                        String update_force_v1 = response.optString("update_force_v1");
                        String update_force_v2 = response.optString("update_force_v2");
                        String update_force_v3 = response.optString("update_force_v3");

                        String not_dialog_title = response.optString("not_dialog_title");
                        String not_message = response.optString("not_message");
                        String ad_dialog_title = response.optString("ad_dialog_title");
                        String ad_message = response.optString("ad_message");
                        String ad_banner_url = response.optString("ad_banner_url");
                        String ad_icon_url = response.optString("ad_icon_url");
                        String ad_app_name = response.optString("ad_app_name");
                        String ad_app_short_desc = response.optString("ad_app_short_desc");
                        String ad_app_url = response.optString("ad_app_url");

                        // Set before any dialog is built, so a reply with success 1 stops later
                        // MainActivity instances from calling again, even when every flag is off.
                        runAppService = false;

                        // The update dialog wins over the others whenever isUpdate is 1 and the
                        // version name differs from the literal "1.0". Example: isUpdate 1,
                        // version "1.2", isNotification 1, update_available 0, isAd 1 gives the
                        // update dialog and the inline strip, but no promo, because of the return
                        // below.
                        if (isUpdate == 1 && !"1.0".equals(update_version_name)) {
                            serviceDialog(true, false, false, update_dialog_title,
                                    update_title,
                                    update_version_name,
                                    update_message,
                                    update_available == 1,
                                    update_show_cancel == 1,
                                    update_app_url,
                                    update_force_update == 1,

                                    update_force_v1,
                                    update_force_v2,
                                    update_force_v3,

                                    not_dialog_title,
                                    not_message,
                                    ad_dialog_title,
                                    ad_message,
                                    ad_banner_url,
                                    ad_icon_url,
                                    ad_app_name,
                                    ad_app_short_desc,
                                    ad_app_url);

                            // The notice goes to the inline strip here because the open dialog is
                            // in update mode.
                            if (isNotification == 1 && update_available == 0) {
                                lay_notification.setVisibility(View.VISIBLE);
                                tv_not_text.setText(not_message);
                                iv_not_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lay_notification.setVisibility(View.GONE);
                                    }
                                });
                            }
                            // Stops here, so neither the notice dialog nor the promo dialog can
                            // stack on top of the update dialog.
                            return;
                        }
                        // Reached when there is no update dialog: either isUpdate is not 1 or the
                        // version name is "1.0".
                        if (isNotification == 1) {
                            // A nonzero update_available sends the notice to a dialog and returns,
                            // so no promo follows. A zero value uses the inline strip and goes on
                            // to the promo check.
                            if (update_available != 0) {
                                serviceDialog(
                                        false,
                                        true,
                                        false,
                                        update_dialog_title,
                                        update_title,
                                        update_version_name,
                                        update_message,
                                        update_available == 1,
                                        update_show_cancel == 1,
                                        update_app_url,
                                        update_force_update == 1,

                                        update_force_v1,
                                        update_force_v2,
                                        update_force_v3,

                                        not_dialog_title,
                                        not_message,
                                        ad_dialog_title,
                                        ad_message,
                                        ad_banner_url,
                                        ad_icon_url,
                                        ad_app_name,
                                        ad_app_short_desc,
                                        ad_app_url);
                                return;
                            } else {
                                lay_notification.setVisibility(View.VISIBLE);
                                tv_not_text.setText(not_message);
                                iv_not_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lay_notification.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                        // A promo dialog can appear together with the inline strip, but never
                        // after a notice dialog or an update dialog, since both of those paths
                        // return first.
                        if (isAd == 1) {
                            serviceDialog(false,
                                    false,
                                    true,
                                    update_dialog_title,
                                    update_title,
                                    update_version_name,
                                    update_message,
                                    update_available == 1,
                                    update_show_cancel == 1,
                                    update_app_url,
                                    update_force_update == 1,

                                    update_force_v1,
                                    update_force_v2,
                                    update_force_v3,

                                    not_dialog_title,
                                    not_message,
                                    ad_dialog_title,
                                    ad_message,
                                    ad_banner_url,
                                    ad_icon_url,
                                    ad_app_name,
                                    ad_app_short_desc,
                                    ad_app_url);
                        }
                    }
                }

                // Failures are ignored and runAppService stays true, so the next MainActivity
                // posts again.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Builds one dialog in one mode; each caller sets exactly one of update, notification and ad.
     * All reply values are passed each time, and each mode reads only its own group. The dialog is
     * shown before its views are filled, and the filled text then appears in the dialog already on
     * screen.
     */
    public void serviceDialog(Boolean update, Boolean notification, Boolean ad,
                              final String update_dialog_title,
                              final String update_title,
                              final String update_version_name,
                              final String update_message,
                              final Boolean update_available,
                              Boolean update_show_cancel,
                              final String update_app_url,
                              final Boolean update_force_update,

                              final String update_force_v1,
                              final String update_force_v2,
                              final String update_force_v3,

                              final String not_dialog_title,
                              final String not_message,
                              final String ad_dialog_title,
                              final String ad_message,
                              final String ad_banner_url,
                              final String ad_icon_url,
                              final String ad_app_name,
                              final String ad_app_short_desc,
                              final String ad_app_url
    ) {

        serviceDialog = new Dialog(this);
        // Not cancelable, so only the buttons below, or leaving the screen, can close it.
        serviceDialog.setCancelable(false);
        serviceDialog.setContentView(R.layout.dialpp_serve);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(serviceDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        serviceDialog.show();

        // One layout holds all three sections; each mode makes its own section VISIBLE and hides
        // the other two.
        LinearLayout lay_updateApp = serviceDialog.findViewById(R.id.lay_updateApp);
        LinearLayout lay_message = serviceDialog.findViewById(R.id.lay_message);
        LinearLayout lay_ads = serviceDialog.findViewById(R.id.lay_ads);

        ImageView iv_ad_icon_title = serviceDialog.findViewById(R.id.iv_ad_icon_title);
        TextView tv_dialog_title = serviceDialog.findViewById(R.id.tv_dialog_title);
        TextView tv_updatetitle = serviceDialog.findViewById(R.id.tv_updatetitle);
        TextView tv_versionName = serviceDialog.findViewById(R.id.tv_versionName);
        TextView tv_updatemessage = serviceDialog.findViewById(R.id.tv_updatemessage);
        TextView tv_updatebutton = serviceDialog.findViewById(R.id.tv_updatebutton);
        TextView tv_canclebutton = serviceDialog.findViewById(R.id.tv_canclebutton);
        TextView tv_message = serviceDialog.findViewById(R.id.tv_message);
        TextView tv_not_okButton = serviceDialog.findViewById(R.id.tv_not_okButton);
        TextView tv_ad_message = serviceDialog.findViewById(R.id.tv_ad_message);
        ImageView iv_ad_banner = serviceDialog.findViewById(R.id.iv_ad_banner);
        ImageView iv_app_icon = serviceDialog.findViewById(R.id.iv_app_icon);
        TextView tv_app_name = serviceDialog.findViewById(R.id.tv_app_name);
        TextView tv_app_shortdesc = serviceDialog.findViewById(R.id.tv_app_shortdesc);
        TextView tv_app_download = serviceDialog.findViewById(R.id.tv_app_download);
        TextView tv_app_cancel = serviceDialog.findViewById(R.id.tv_app_cancel);

        if (update) {
            // The title icon belongs to the promo mode, so it is hidden for updates.
            iv_ad_icon_title.setVisibility(View.GONE);
            lay_message.setVisibility(View.GONE);
            lay_ads.setVisibility(View.GONE);
            lay_updateApp.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(update_dialog_title);
            tv_updatetitle.setText(update_title);
            tv_versionName.setText(update_version_name);
            tv_updatemessage.setText(update_message);

            // The cancel button shows only when update_show_cancel is true, and a forced update
            // hides it again if any of the three version strings equals "1.0". Example: cancel 1,
            // force 1, v2 "1.0" hides it. Cancel 1, force 1, all three "2.0" keeps it. Cancel 1,
            // force 0 keeps it whatever the versions are.
            if (update_show_cancel) {
                tv_canclebutton.setVisibility(View.VISIBLE);
                if (update_force_update) {
                    if (update_force_v1.equals("1.0") || update_force_v2.equals("1.0") || update_force_v3.equals("1.0")) {
                        tv_canclebutton.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_canclebutton.setVisibility(View.GONE);
            }

            // Opens update_app_url in a viewer but leaves the dialog open, so with cancel hidden
            // the dialog is still there when the user comes back.
            tv_updatebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update_app_url));
                    startActivity(intent);
                }
            });
            tv_canclebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
        }

        if (notification) {
            // Only fills the message section when update_available was true. onSuccess uses this
            // mode only when update_available is nonzero.
            if (update_available) {
                iv_ad_icon_title.setVisibility(View.GONE);
                lay_ads.setVisibility(View.GONE);
                lay_updateApp.setVisibility(View.GONE);
                lay_message.setVisibility(View.VISIBLE);

                tv_dialog_title.setText(not_dialog_title);
                tv_message.setText(not_message);
                tv_not_okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serviceDialog.dismiss();
                    }
                });
            }
        }
        // Promo mode shows the title icon too, and fills the banner, app icon, name and short
        // description from the reply.
        if (ad) {
            iv_ad_icon_title.setVisibility(View.VISIBLE);
            lay_updateApp.setVisibility(View.GONE);
            lay_message.setVisibility(View.GONE);
            lay_ads.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(ad_dialog_title);
            tv_ad_message.setText(ad_message);
            // Glide fetches both images in the background and puts them into the views after the
            // dialog is already on screen.
            Glide.with(this)
                    .load(ad_banner_url)
                    .into(iv_ad_banner);

            Glide.with(this)
                    .load(ad_icon_url)
                    .into(iv_app_icon);

            tv_app_name.setText(ad_app_name);
            tv_app_shortdesc.setText(ad_app_short_desc);
            // Download opens ad_app_url and, as in update mode, leaves the dialog open; only the
            // cancel button dismisses it.
            tv_app_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad_app_url));
                    startActivity(intent);
                }
            });
            tv_app_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
        }
    }

    //app service call End


    //Ads Code

    public void loadInterAds(int number) {
        // Rebuilds the preferences object on each call, then prepares one interstitial for the
        // slot in number (1, 2 or 3) and stores it in the shared ad fields. Offline, nothing is
        // loaded and the fields keep what they had.
        interAdsPreferences = new AdsPreferences(this);
        if (isInternetConnected(this)) {
            // When the ad preferences are downloaded, each slot (number 1, 2 or 3) checks Google
            // first and uses Facebook only if that Google slot is disabled. Exactly one network is
            // loaded per call, and every matched branch returns. A slot with neither network
            // enabled loads nothing.
            if (isAdsDownloded) {
                if (number == 1 && interAdsPreferences.showgInter1()) {
                    // useStaticgAppId chooses between the Google app id from resources and the
                    // downloaded one; the same choice repeats in each Google slot.
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    // useStaticAdId chooses between the ad unit from resources and the downloaded
                    // id for this slot; the Facebook branches below apply the same rule.
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids));
                    } else {
                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId1());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                } else if (number == 2 && interAdsPreferences.showgInter2()) {
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids2));
                    } else {
                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId2());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                } else if (number == 3 && interAdsPreferences.showgInter3()) {
                    if (interAdsPreferences.useStaticgAppId()) {
                        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
                    } else {
                        MobileAds.initialize(getApplicationContext(), interAdsPreferences.gAppId());
                    }
                    googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    if (interAdsPreferences.useStaticAdId()) {
                        googleInterstitialAd.setAdUnitId(getString(R.string.g_intr_ids3));
                    } else {
                        googleInterstitialAd.setAdUnitId(interAdsPreferences.gInterId3());
                    }
                    googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                } else {
                    // Reached for any slot whose Google flag is off, and also for a number outside
                    // 1 to 3. The Facebook SDK is initialized there even if the slot has no
                    // Facebook ad either.
                    AudienceNetworkAds.initialize(this);
                    if (number == 1 && interAdsPreferences.showfbInter1()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId1());
                        }
                        facebookInterstitialAd.loadAd();
                        return;
                    } else if (number == 2 && interAdsPreferences.showfbInter2()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId2());
                        }
                        facebookInterstitialAd.loadAd();
                        return;
                    } else if (number == 3 && interAdsPreferences.showfbInter3()) {
                        if (interAdsPreferences.useStaticAdId()) {
                            facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
                        } else {
                            facebookInterstitialAd = new InterstitialAd(this, interAdsPreferences.fbInterId3());
                        }
                        facebookInterstitialAd.loadAd();
                        return;
                    } else {
                        // Neither network is enabled for this slot, or the number is out of range,
                        // so both ad fields keep their previous objects.
                        return;
                    }
                }
            }
            // Without downloaded preferences, the ids from resources are used and both networks
            // load an ad for the same slot. The number must be 1, 2 or 3, since an id is assigned
            // only for those values.
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.a_d_ggl));
            googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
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
                facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt1_ads_fb));
            }
            if (number == 2) {
                facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt2_ads_fb));
            }
            if (number == 3) {
                facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.nt3_ads_fb));
            }
            // The Facebook ad loads alongside the Google one. Until the preferences are
            // downloaded, showInterAds and onBackPressed show only this Facebook ad.
            facebookInterstitialAd.loadAd();
        }
    }


    /**
     * This method shows the interstitial that loadInterAds prepared for the same slot, and it
     * should be called with the same number that was used when loading. The Google slots
     * are checked before the Facebook slots, matching the order in loadInterAds. If the ad has not
     * finished loading, the method returns without showing anything and without starting a new
     * load.
     */
    public void showInterAds(int number, final boolean loadOnCose) {
        // With no connection, nothing happens, even if an ad was loaded earlier while online.
        if (isInternetConnected(this)) {
            if (isAdsDownloded) {
                // The branches test the Google slots 1, 2 and 3 first, then the Facebook slots.
                // Example: number 2 with showgInter2 off and showfbInter2 on skips to the Facebook
                // slot 2 branch.
                if (interAdsPreferences.showgInter1() && number == 1) {
                    if (this.googleInterstitialAd == null || !this.googleInterstitialAd.isLoaded()) {
                        return;
                    }
                    if (this.googleInterstitialAd != null) {
                        this.googleInterstitialAd.show();
                        // The listener is attached after show() and replaces any earlier one, so
                        // only the latest call's loadOnCose decides whether a closed ad loads
                        // again.
                        this.googleInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                if (loadOnCose) {
                                    // The reload reuses the same ad object and unit id, so the
                                    // next show of this slot can find a loaded ad.
                                    MainActivity.this.googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                        return;
                    }
                    return;
                } else if (interAdsPreferences.showgInter2() && number == 2) {
                    if (this.googleInterstitialAd == null || !this.googleInterstitialAd.isLoaded()) {
                        return;
                    }
                    if (this.googleInterstitialAd != null) {
                        this.googleInterstitialAd.show();
                        this.googleInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                if (loadOnCose) {
                                    MainActivity.this.googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                        return;
                    }
                    return;
                } else if (interAdsPreferences.showgInter3() && number == 3) {
                    if (this.googleInterstitialAd == null || !this.googleInterstitialAd.isLoaded()) {
                        return;
                    }
                    if (this.googleInterstitialAd != null) {
                        this.googleInterstitialAd.show();
                        this.googleInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                if (loadOnCose) {
                                    MainActivity.this.googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                        return;
                    }
                    return;
                } else if (interAdsPreferences.showfbInter1() && number == 1) {
                    if (this.facebookInterstitialAd == null || !this.facebookInterstitialAd.isAdLoaded()) {
                        return;
                    }
                    this.facebookInterstitialAd.show();
                    // onInterstitialDismissed is the only callback here that does anything; the
                    // others are empty.
                    this.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                        public void onError(Ad ad, AdError adError) {
                        }

                        public void onAdLoaded(Ad ad) {
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        public void onInterstitialDismissed(Ad ad) {
                            if (loadOnCose) {
                                MainActivity.this.facebookInterstitialAd.loadAd();
                            }
                        }

                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    return;
                } else if (interAdsPreferences.showfbInter2() && number == 2) {
                    if (this.facebookInterstitialAd == null || !this.facebookInterstitialAd.isAdLoaded()) {
                        return;
                    }
                    this.facebookInterstitialAd.show();
                    this.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                        public void onError(Ad ad, AdError adError) {
                        }

                        public void onAdLoaded(Ad ad) {
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        public void onInterstitialDismissed(Ad ad) {
                            if (loadOnCose) {
                                MainActivity.this.facebookInterstitialAd.loadAd();
                            }
                        }

                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    return;
                } else if (!interAdsPreferences.showfbInter3() || number != 3) {
                    return;
                } else {
                    if (this.facebookInterstitialAd == null || !this.facebookInterstitialAd.isAdLoaded()) {
                        return;
                    }
                    this.facebookInterstitialAd.show();
                    this.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                        public void onError(Ad ad, AdError adError) {
                        }

                        public void onAdLoaded(Ad ad) {
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        public void onInterstitialDismissed(Ad ad) {
                            if (loadOnCose) {
                                MainActivity.this.facebookInterstitialAd.loadAd();
                            }
                        }

                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    return;
                }
            } else if (this.facebookInterstitialAd == null || !this.facebookInterstitialAd.isAdLoaded()) {
                return;
            } else {
                this.facebookInterstitialAd.show();
                this.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                    public void onError(Ad ad, AdError adError) {
                    }

                    public void onAdLoaded(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                        if (loadOnCose) {
                            MainActivity.this.facebookInterstitialAd.loadAd();
                        }
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; only the exit button in
        // showExitDialog calls finish. Slot 2 is checked whatever slot was loaded last, because
        // both fields are shared.
        if (isInternetConnected(this)) {
            // Rebuilds the preferences before reading the slot 2 flags, as loadInterAds does.
            interAdsPreferences = new AdsPreferences(this);
            if (isAdsDownloded) {
                if (interAdsPreferences.showgInter2()) {
                    // Example: showgInter2 on and a loaded Google ad shows the ad first; the exit
                    // dialog opens only when it closes. If that ad is not loaded yet, the dialog
                    // opens at once and the Facebook ad is never tried.
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                        googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Shows the exit dialog first, then starts the next load. If the
                                // user stays, a later back press can find a loaded ad again.
                                showExitDialog();
                                googleInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                            @Override
                            public void onAdLoaded() {

                            }
                        });
                    } else {
                        showExitDialog();
                    }
                } else if (!interAdsPreferences.showfbInter2()) {
                    showExitDialog();
                } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                    facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                        public void onError(Ad ad, AdError adError) {

                        }

                        public void onAdLoaded(Ad ad) {

                        }

                        public void onAdClicked(Ad ad) {

                        }

                        public void onInterstitialDismissed(Ad ad) {
                            showExitDialog();
                            facebookInterstitialAd.loadAd();
                        }

                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    showExitDialog();
                }
            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
                facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

                    public void onError(Ad ad, AdError adError) {

                    }

                    public void onAdLoaded(Ad ad) {

                    }

                    public void onAdClicked(Ad ad) {

                    }

                    public void onInterstitialDismissed(Ad ad) {
                        showExitDialog();
                        facebookInterstitialAd.loadAd();
                    }

                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                showExitDialog();
            }
        } else {
            // Offline, no ad is tried and the exit dialog opens at once.
            showExitDialog();
        }

    }

    //Ads Code end


    public void Policy(View view) {
        // Opens the privacy policy page through any app that handles browsable VIEW intents for
        // the https URL; this is the click handler named from the layout.
        Intent launch = new Intent();
        launch.setAction(Intent.ACTION_VIEW);
        launch.addCategory(Intent.CATEGORY_BROWSABLE);
        launch.setData(Uri.parse("https://policy.example/view/privacy"));
        startActivity(launch);
    }
}
