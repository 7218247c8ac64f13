/*
 * Runs the screens on a connected Wi-Fi network against a StubServices server on a free port.
 * Before a screen asks for them, each test writes that server's ads.json and app.json into a
 * temporary folder. setUp points the ads_service_url and app_service_url system properties at the
 * server. stub.requests records every path that is asked for, and asked counts them to prove how
 * many fetches happened. Replies arrive off the main thread, so waitFor and settle alternate
 * looper idles with real sleeps until each reply has been posted back and handled. Interstitial
 * shows are counted from log lines tagged InterstitialAd.
 */
package com.tallatix.ourpackage.countses.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;
import com.tallatix.ourpackage.countses.Utils.mdls_mdls.AdsPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.StubServices;

/**
 * What the app does online, against the stand-in of the maker's services, started on a free port
 * with a store of apps that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
    /**
     * These exact paths are what asked counts, so they must match what the app requests.
     */
    private static final String ADS = "/service/ads_service.php";
    private static final String APP = "/service/app_service.php";

    /**
     * A new folder for each test, deleted afterwards, so one test's files never serve another
     * test.
     */
    @Rule
    public TemporaryFolder store = new TemporaryFolder();
    private Application app;
    private StubServices stub;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        BaseActivity.isAdsDownloded = false;
        MainActivity.runAppService = true;
        network(true);
        // Port 0 lets the system choose a free port. stub.url() then reports the port that was
        // actually bound.
        stub = new StubServices(0, store.getRoot().toPath());
        System.setProperty("ads_service_url", stub.url() + ADS);
        System.setProperty("app_service_url", stub.url() + APP);
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing both properties leaves nothing behind for the next
        // test's setUp, which starts a new server.
        stub.stop();
        System.clearProperty("ads_service_url");
        System.clearProperty("app_service_url");
    }

    private void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi info counts as online and null counts as offline, which lets one test
        // switch between the two.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Takes alternating keys and values, so entry("a", 1, "b", true) gives {a=1, b=true}. A
     * repeated key keeps its last value, and an odd number of arguments throws on the missing
     * value. entry() with no arguments gives {}.
     */
    private static Map<String, Object> entry(Object... pairs) {
        Map<String, Object> entry = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            entry.put((String) pairs[i], pairs[i + 1]);
        }
        return entry;
    }

    /** Puts J_RBX1's ads.json or app.json in the store. */
    private void store(String file, Map<String, Object> entry) throws IOException {
        // Integers become JSON numbers and booleans JSON booleans, which are the types the reply
        // classes and flags expect.
        store(file, new Gson().toJson(entry));
    }

    private void store(String file, String text) throws IOException {
        // createDirectories also succeeds when the folder already exists, so a test can store
        // files more than once.
        Path dir = Files.createDirectories(store.getRoot().toPath().resolve("J_RBX1"));
        // Overwrites any earlier file, which lets a test change the reply between steps.
        Files.writeString(dir.resolve(file), text);
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms, roughly five seconds. The final assertion turns a
        // timeout into a failure instead of a silent pass.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for half a second, so that a reply that came has been handled. */
    private void settle() throws InterruptedException {
        // Runs for a fixed number of rounds and checks nothing. It is used before asserting that
        // something did not happen, such as a second fetch or a dialog.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private long asked(String path) {
        return stub.requests.stream().filter(path::equals).count();
    }

    private void launchAndFetchSettings() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // isAdsDownloded becomes true only after a reply has been parsed and stored, so this also
        // waits for the storing.
        waitFor(() -> BaseActivity.isAdsDownloded);
    }

    private long shown(String adUnitId) {
        // Counts how many times the slot with this ad unit id logged "shown", which lets a test
        // tell two shows of one slot from shows of different slots.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.equals("shown " + adUnitId)).count();
    }

    @Test
    public void launchStoresTheServedAdSettings() throws Exception {
        // showGInter1, showGInter3, showFbInter1 and showFbInter2 are left out, so the checks
        // below expect them to be false.
        store("ads.json", entry("showAds", true, "useStaticIds", false, "showNativeAd", true,
                "gAppId", "app", "useStaticGappId", true, "gBanner1", "gb1", "showGBanner1", true,
                "gInter1", "g1", "gInter2", "g2", "showGInter2", true, "gInter3", "g3",
                "gNative1", "gn1", "showGNative1", true, "fbBanner1", "fbb1",
                "fbInter1", "fb1", "fbInter2", "fb2", "fbInter3", "fb3", "showFbInter3", true,
                "fbNative1", "fbn1", "showFbNative1", true));
        launchAndFetchSettings();
        // One launch makes exactly one settings request.
        assertEquals(1, asked(ADS));

        AdsPreferences settings = new AdsPreferences(app);
        assertEquals("app", settings.gAppId());
        assertEquals("g1", settings.gInterId1());
        assertEquals("g2", settings.gInterId2());
        assertEquals("g3", settings.gInterId3());
        assertEquals("fb1", settings.fbInterId1());
        assertEquals("fb2", settings.fbInterId2());
        assertEquals("fb3", settings.fbInterId3());
        assertEquals("gb1", settings.gBannerId1());
        assertEquals("fbb1", settings.fbBannerId1());
        assertEquals("gn1", settings.gNativeId1());
        assertEquals("fbn1", settings.fbNativeId1());
        assertFalse(settings.useStaticAdId());
        assertTrue(settings.useStaticgAppId());
        assertTrue(settings.showNativeAd());
        assertTrue(settings.showgBanner1());
        assertTrue(settings.showgNative1());
        assertTrue(settings.showfbNative1());
        assertFalse(settings.showgInter1());
        assertTrue(settings.showgInter2());
        assertFalse(settings.showgInter3());
        assertFalse(settings.showfbInter1());
        assertFalse(settings.showfbInter2());
        assertTrue(settings.showfbInter3());

        Robolectric.buildActivity(QuizActivity.class).setup();
        settle();
        // Once settings are downloaded, a new screen does not fetch them again, so the count stays
        // at 1.
        assertEquals(1, asked(ADS));
    }

    @Test
    public void aFailedFetchIsRetriedByTheNextScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> asked(ADS) == 1);
        settle();
        // With no ads.json in the store, the fetch fails: the flag stays false and nothing is
        // stored.
        assertFalse(BaseActivity.isAdsDownloded);
        assertEquals("", new AdsPreferences(app).gInterId1());

        // "1" is JSON but not an object, so this reply also leaves the flag false.
        store("ads.json", "1");
        Robolectric.buildActivity(QuizActivity.class).setup();
        waitFor(() -> asked(ADS) == 2);
        settle();
        assertFalse(BaseActivity.isAdsDownloded);

        store("ads.json", entry("gInter1", "g1"));
        Robolectric.buildActivity(QuizActivity.class).setup();
        waitFor(() -> BaseActivity.isAdsDownloded);
        // Each screen retried while the flag was false, so three screens made three requests.
        assertEquals(3, asked(ADS));
        assertEquals("g1", new AdsPreferences(app).gInterId1());
    }

    @Test
    public void googleSlotsShowOverTheNextScreenAndBeforeTheExitDialog() throws Exception {
        store("ads.json", entry("showGInter1", true, "showGInter2", true, "gInter2", "g2"));
        launchAndFetchSettings();
        // Five seconds of looper time lets the splash move on to the name screen, showing its slot
        // with the bundled id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shown(app.getString(R.string.g_intr_ids)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing null stands in for the tapped view, so the method must not use its argument.
        main.rbx_counter(null);
        assertEquals(SelectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shown("g2"));
        settle();

        main.onBackPressed();
        assertEquals(2, shown("g2"));
        // Back shows the slot again first. The exit dialog appears only after the next looper
        // pass.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(exit.findViewById(R.id.rateus) != null);
    }

    /** Opens each screen that shows a slot offline, then lets each show its slot once online. */
    private void openOfflineThenShowOnline() {
        // Every screen is built while offline, and each is then asked to show its slot after the
        // network comes back.
        network(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        RbxActivity rbx = Robolectric.buildActivity(RbxActivity.class).setup().get();
        DollarActivity dollar = Robolectric.buildActivity(DollarActivity.class).setup().get();
        TbcActivity tbc = Robolectric.buildActivity(TbcActivity.class).setup().get();
        ObcActivity obc = Robolectric.buildActivity(ObcActivity.class).setup().get();
        network(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.rbx_counter(null);
        select.daily_counter(null);
        rbx.showInterAds(2, true);
        dollar.showInterAds(3, true);
        tbc.showInterAds(2, true);
        obc.showInterAds(1, true);
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        // A new exit dialog must appear and show, proving the back path still works after offline
        // setup.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screensOpenedOfflineGoOnWithoutAnAdOnceOnline() throws Exception {
        // Runs three passes: before any settings, with only Google interstitial flags, and with
        // only Audience Network flags.
        openOfflineThenShowOnline();
        store("ads.json", entry("showGInter1", true, "showGInter2", true, "showGInter3", true));
        launchAndFetchSettings();
        openOfflineThenShowOnline();
        store("ads.json", entry("showFbInter1", true, "showFbInter2", true, "showFbInter3", true));
        // Without this reset, the launch would skip the fetch and keep the Google settings from
        // the pass before.
        BaseActivity.isAdsDownloded = false;
        launchAndFetchSettings();
        openOfflineThenShowOnline();
    }

    private View bannerOf(MainActivity main) {
        FrameLayout banner = main.findViewById(R.id.banner_container);
        // The banner holder must be visible and hold exactly one ad view, whichever network was
        // chosen.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        return banner.getChildAt(0);
    }

    @Test
    public void theGoogleBannerFlagPicksTheBannerNetwork() throws Exception {
        store("ads.json", entry("showGBanner1", true, "gBanner1", "gb1"));
        launchAndFetchSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(bannerOf(main) instanceof com.google.android.gms.ads.AdView);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup home = (ViewGroup) main.findViewById(R.id.txt_username).getParent();
        // Starting from the second child, every sibling of the greeting must have a positive
        // height once the banner is in place.
        for (int i = 1; i < home.getChildCount(); i++) {
            assertTrue(home.getChildAt(i).getHeight() > 0);
        }

        // With the Google flag off, fbBanner1 puts an Audience Network AdView in the same holder.
        store("ads.json", entry("showGBanner1", false, "fbBanner1", "fbb1"));
        BaseActivity.isAdsDownloded = false;
        launchAndFetchSettings();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(bannerOf(main) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void theGoogleNativeFlagFillsTheNativeCardOnlyWhenNativeAdsAreOn() throws Exception {
        store("ads.json", entry("showNativeAd", true, "showGNative1", true, "gNative1", "gn1"));
        launchAndFetchSettings();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ViewGroup card = select.findViewById(R.id.native_ad_cardview);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(card.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The Google ad goes into the first card, while the second card stays GONE because no
        // Audience Network ad was loaded.
        assertEquals(View.GONE, select.findViewById(R.id.native_ad_container).getVisibility());

        store("ads.json", entry("showNativeAd", false, "showGNative1", true, "gNative1", "gn1"));
        BaseActivity.isAdsDownloded = false;
        launchAndFetchSettings();
        select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // showNativeAd false keeps both cards hidden even though showGNative1 is still true.
        assertEquals(View.GONE, select.findViewById(R.id.native_ad_cardview).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.native_ad_container).getVisibility());
    }

    /** Opens the home screen and waits until the app service's reply has been handled. */
    private MainActivity homeAfterAppService() throws InterruptedException {
        // The flag is set first so the new home screen asks the app service. The count taken
        // before it lets waitFor spot exactly one new request.
        MainActivity.runAppService = true;
        long before = asked(APP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> asked(APP) == before + 1);
        settle();
        return main;
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anUpdateShowsItsSectionAndHidesCancelWhenForcedForThisVersion() throws Exception {
        // An empty ads entry gives the app valid settings with every flag false and every id
        // empty.
        store("ads.json", entry());
        store("app.json", entry("isUpdate", 1, "update_version_name", "1.0"));
        homeAfterAppService();
        // An update with version "1.0" produces no dialog, while "1.1" below does.
        assertNull(ShadowDialog.getLatestDialog());

        store("app.json", entry("isUpdate", 1, "update_dialog_title", "Update", "update_title", "New",
                "update_version_name", "1.1", "update_message", "Faster", "update_show_cancel", 1));
        // The first screen is built with the flag off, so it makes no request of its own. It is
        // destroyed, and only then is the app service called on it.
        MainActivity.runAppService = false;
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        gone.pause().stop().destroy();
        MainActivity.runAppService = true;
        gone.get().app_service_web_service();
        waitFor(() -> asked(APP) == 2);
        settle();
        // A reply that reaches a destroyed screen shows no dialog and leaves runAppService true,
        // so a later screen asks again.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.runAppService);

        homeAfterAppService();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_updateApp).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.lay_message).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.lay_ads).getVisibility());
        assertEquals("Update", text(update, R.id.tv_dialog_title));
        assertEquals("New", text(update, R.id.tv_updatetitle));
        assertEquals("1.1", text(update, R.id.tv_versionName));
        assertEquals("Faster", text(update, R.id.tv_updatemessage));
        update.findViewById(R.id.tv_canclebutton).performClick();
        // Cancel closes the update dialog.
        assertFalse(update.isShowing());

        store("app.json", entry("isUpdate", 1, "update_version_name", "1.1", "update_show_cancel", 1,
                "update_force_update", 1, "update_force_v2", "1.0"));
        homeAfterAppService();
        // With force update on and update_force_v2 set to "1.0", the same update hides its cancel
        // button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_canclebutton).getVisibility());
    }

    @Test
    public void aNoticeIsADialogWhenAnUpdateIsAvailableElseAnInlineBar() throws Exception {
        store("ads.json", entry());
        store("app.json", entry("isNotification", 1, "update_available", 1, "not_dialog_title", "Notice",
                "not_message", "Hello"));
        homeAfterAppService();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Because update_available is 1, the notice opens as a dialog showing only its message
        // section.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.lay_message).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.lay_updateApp).getVisibility());
        assertEquals("Notice", text(notice, R.id.tv_dialog_title));
        assertEquals("Hello", text(notice, R.id.tv_message));
        notice.findViewById(R.id.tv_not_okButton).performClick();
        assertFalse(notice.isShowing());

        store("app.json", entry("isNotification", 1, "update_available", 0, "not_message", "Inline"));
        MainActivity main = homeAfterAppService();
        // The latest dialog is still the one dismissed above, so an inline notice opens no new
        // dialog.
        assertEquals(notice, ShadowDialog.getLatestDialog());
        View bar = main.findViewById(R.id.lay_notification);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Inline", ((TextView) main.findViewById(R.id.tv_not_text)).getText().toString());
        main.findViewById(R.id.iv_not_close).performClick();
        // The close icon hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aPromoShowsItsSectionAndLoadsBothImagesFromTheService() throws Exception {
        Path images = Files.createDirectories(store.getRoot().toPath().resolve("images"));
        // A relative Path resolves against the working directory, so this test must run from the
        // folder that contains stubs.
        Files.copy(Path.of("stubs/server/data/images/banner.png"), images.resolve("banner.png"));
        Files.copy(Path.of("stubs/server/data/images/icon.png"), images.resolve("icon.png"));
        store("ads.json", entry());
        store("app.json", entry("isAd", 1, "ad_dialog_title", "Try", "ad_message", "New app",
                "ad_banner_url", "${stub}/images/banner.png", "ad_icon_url", "${stub}/images/icon.png",
                "ad_app_name", "Quiz", "ad_app_short_desc", "Short", "ad_app_url", "market://details?id=x"));
        homeAfterAppService();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, promo.findViewById(R.id.lay_ads).getVisibility());
        assertEquals(View.GONE, promo.findViewById(R.id.lay_updateApp).getVisibility());
        assertEquals("Try", text(promo, R.id.tv_dialog_title));
        assertEquals("New app", text(promo, R.id.tv_ad_message));
        assertEquals("Quiz", text(promo, R.id.tv_app_name));
        assertEquals("Short", text(promo, R.id.tv_app_shortdesc));
        // Both images are requested from the server once.
        waitFor(() -> asked("/images/banner.png") == 1 && asked("/images/icon.png") == 1);
        // After a promo, runAppService is false, so the home screen opened next makes no second
        // app-service request.
        assertFalse(MainActivity.runAppService);

        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(1, asked(APP));
    }

    @Test
    public void anAppTheServiceLacksGetsNoDialog() throws Exception {
        homeAfterAppService();
        // With no app.json in the store, no dialog opens and runAppService stays true, so a later
        // home screen will ask again.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.runAppService);
    }
}
