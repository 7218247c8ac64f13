/*
 * Drives the real screens under Robolectric with no active network. The next helper follows each
 * started Intent into the following screen, and idle advances the main looper's clock so timed
 * steps fire exactly on cue. setUp resets the static isAdsDownloded and runAppService flags
 * because statics can carry over from an earlier test. The tap helper finds buttons by their
 * label, so renaming a button in a layout breaks these tests as surely as changing an id. Quiz
 * answers are looked up in QuizQuestionData, so the tests follow the question bank as it changes.
 */
package com.tallatix.ourpackage.countses.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tallatix.ourpackage.countses.R;
import com.tallatix.ourpackage.countses.Utils.BaseActivity;
import com.tallatix.ourpackage.countses.Utils.QuizQuestion;
import com.tallatix.ourpackage.countses.Utils.QuizQuestionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * What the app does offline (no active network), each run through the screens as the app joins
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These two statics are shared by every screen and could still hold values from a previous
        // test, so they are reset here.
        BaseActivity.isAdsDownloded = false;
        MainActivity.runAppService = true;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every test in this class treats a null active network as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Builds the screen that the app started last, as the system would. */
    private <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked only once. The assertion fails if some other screen was started instead.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that started it, so any extras reach it as they
        // would on a device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void idle(long millis) {
        // Moves the looper clock forward by this amount and runs every task that falls due, which
        // is how the timed splash and result delays are stepped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps the button with this label, as the layout wires it. */
    private void tap(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any case-insensitive substring, so "Robux Counter" would also
        // find "Daily Robux Counter". The exact-label check below chooses only the intended
        // button.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private StartActivity launchToStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 4900 ms nothing has been started yet, and by 5000 ms the splash has opened the next
        // screen and finished. This pins the splash delay to 5 seconds.
        idle(4900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(100);
        assertTrue(splash.isFinishing());
        return next(StartActivity.class);
    }

    private MainActivity launchToMain(String name) {
        StartActivity start = launchToStart();
        ((EditText) start.findViewById(R.id.edt_your_name)).setText(name);
        tap(start, "Go");
        return next(MainActivity.class);
    }

    @Test
    public void launchOpensStartOnFirstRunAndMainOnceAFlagIsStored() {
        launchToStart();
        // commit writes synchronously, so the flag is stored before the second splash reads it.
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("firsttime", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(5000);
        // Once "firsttime" is stored, the splash goes straight to the home screen and skips the
        // name screen.
        next(MainActivity.class);
    }

    @Test
    public void nameIsRequiredThenStoredAndGreeted() {
        StartActivity start = launchToStart();
        ((EditText) start.findViewById(R.id.edt_your_name)).setText("   ");
        // A name of only spaces is rejected: the screen shows a toast, starts nothing and stays
        // open.
        tap(start, "Go");
        assertEquals("Please Enter username.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(start.isFinishing());

        ((EditText) start.findViewById(R.id.edt_your_name)).setText("Ann");
        tap(start, "Go");
        assertTrue(start.isFinishing());
        MainActivity main = next(MainActivity.class);
        // The accepted name is stored under "username" in "mypref" and then shown in the home
        // greeting.
        assertEquals("Ann", app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("username", null));
        assertEquals("Hey , Ann", ((TextView) main.findViewById(R.id.txt_username)).getText().toString());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndThePolicyPage() {
        MainActivity main = launchToMain("Ann");
        tap(main, "Robux Counter");
        next(SelectActivity.class);
        // The home screen is tapped again after the first button because opening a screen does not
        // finish it.
        tap(main, "Play Quiz");
        next(QuizActivity.class);
        tap(main, "Privacy Policy");
        // The policy link opens as a browsable VIEW intent with an https address, not as a screen
        // inside the app.
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https", policy.getData().getScheme());
    }

    @Test
    public void counterMenusOpenEveryCalculator() {
        MainActivity main = launchToMain("Ann");
        tap(main, "Robux Counter");
        SelectActivity select = next(SelectActivity.class);
        tap(select, "Robux To Dollar");
        next(RbxActivity.class);
        // The same select screen opens each calculator in turn, and the daily screen opens the
        // three counters below.
        tap(select, "Dollar To Robux");
        next(DollarActivity.class);
        tap(select, "Daily Robux Counter");
        DailyActivity daily = next(DailyActivity.class);
        tap(daily, "BC Counter");
        next(BcActivity.class);
        tap(daily, "TBC Counter");
        next(TbcActivity.class);
        tap(daily, "OBC Counter");
        next(ObcActivity.class);
    }

    @Test
    public void calculatorsShowTheirResultAfter100msAndRejectAnEmptyField() {
        BcActivity bc = Robolectric.buildActivity(BcActivity.class).setup().get();
        tap(bc, "Count");
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        // After an empty field is rejected, no dialog appears even once the 100 ms delay has
        // passed.
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());

        bc.edt_bc_counte.setText("10");
        tap(bc, "Count");
        // At 99 ms there is still no dialog, and at 100 ms it appears. This pins the delay
        // exactly.
        idle(99);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Daily BC Robux", dialogText(R.id.d_title));
        // Ten BC units give 150.0, so 15 Robux each. TBC gives 35 each and OBC 60 each. Robux to
        // dollars uses 80 Robux per dollar in both directions, so 400 gives 5.0 and 5 gives 400.0.
        assertTrue(dialogText(R.id.d_msg).contains(": 150.0 Robux"));
        result.findViewById(R.id.d_ok).performClick();
        assertFalse(result.isShowing());

        TbcActivity tbc = Robolectric.buildActivity(TbcActivity.class).setup().get();
        assertTrue(result(tbc, tbc.edt_tbc_counte, "10").contains(": 350.0 Robux"));
        ObcActivity obc = Robolectric.buildActivity(ObcActivity.class).setup().get();
        assertTrue(result(obc, obc.edt_obc_counte, "10").contains(": 600.0 Robux"));
        RbxActivity rbx = Robolectric.buildActivity(RbxActivity.class).setup().get();
        assertTrue(result(rbx, rbx.edt_robux_counte, "400").contains(": 5.0 Dollars"));
        DollarActivity dollar = Robolectric.buildActivity(DollarActivity.class).setup().get();
        assertTrue(result(dollar, dollar.edt_dollar_counte, "5").contains(": 400.0 Robux"));

        // A number past int's range is turned away as an empty field is, when the result is due.
        Activity[] screens = {bc, tbc, obc, rbx, dollar};
        EditText[] fields = {bc.edt_bc_counte, tbc.edt_tbc_counte, obc.edt_obc_counte, rbx.edt_robux_counte, dollar.edt_dollar_counte};
        for (int i = 0; i < screens.length; i++) {
            // Every rejection shows the same text, so the toast is reset first. Otherwise a toast
            // from an earlier screen could satisfy the check.
            ShadowToast.reset();
            // 3000000000 is above Integer.MAX_VALUE (2147483647), so it cannot be parsed as an
            // int.
            fields[i].setText("3000000000");
            tap(screens[i], "Count");
            idle(100);
            assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Types input, taps Count and gives the message of the result dialog 100 ms later. */
    private String result(Activity screen, EditText field, String input) {
        field.setText(input);
        tap(screen, "Count");
        idle(100);
        return dialogText(R.id.d_msg);
    }

    /** Answers the question on screen, right or wrong, from the app's own question bank. */
    private void answer(QuizActivity quiz, boolean right) {
        String shown = ((TextView) quiz.findViewById(R.id.tvQuestion)).getText().toString();
        for (QuizQuestion q : new QuizQuestionData().getQuestions()) {
            if (q.getQuestion().equals(shown)) {
                // Picks True when the stored answer matches the wanted outcome. Asking for right
                // on a true question taps True; asking for wrong on it taps False.
                quiz.findViewById(q.getAnswer() == right ? R.id.btnTrue : R.id.btnFalse).performClick();
                return;
            }
        }
        throw new AssertionError("not in the question bank: " + shown);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void quizPassesALevelOnlyWhenAllFiveAreRight() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertEquals("0/5", text(quiz, R.id.tvQuestionNumber));
        assertEquals("Level : 1", text(quiz, R.id.tvLevel));
        String first = text(quiz, R.id.tvQuestion);

        answer(quiz, true);
        assertEquals("1/5", text(quiz, R.id.tvQuestionNumber));
        // Each right answer adds 10 and moves the counter forward one.
        assertEquals("Score: 10", text(quiz, R.id.tvScore));
        for (int i = 0; i < 3; i++) answer(quiz, true);
        answer(quiz, false);
        // Four right answers and one wrong answer give 40. The fifth answer ends the round and
        // opens the result dialog.
        assertEquals("Score: 40", text(quiz, R.id.tvScore));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Try Again", ((TextView) failed.findViewById(R.id.btnDialog)).getText().toString());
        failed.findViewById(R.id.btnDialog).performClick();
        assertFalse(failed.isShowing());
        // Try Again keeps the level, sets the score back to 0 and restarts the level from its same
        // first question.
        assertEquals("Level : 1", text(quiz, R.id.tvLevel));
        assertEquals("Score: 0", text(quiz, R.id.tvScore));
        assertEquals(first, text(quiz, R.id.tvQuestion));

        for (int i = 0; i < 5; i++) answer(quiz, true);
        assertEquals("Score: 50", text(quiz, R.id.tvScore));
        Dialog passed = ShadowDialog.getLatestDialog();
        // Checks that a new dialog was shown, rather than reading the dismissed failure dialog
        // again.
        assertNotEquals(failed, passed);
        assertEquals("Next Level", ((TextView) passed.findViewById(R.id.btnDialog)).getText().toString());
        passed.findViewById(R.id.btnDialog).performClick();
        // Next Level raises the level and resets the counter to 0/5.
        assertEquals("Level : 2", text(quiz, R.id.tvLevel));
        assertEquals("0/5", text(quiz, R.id.tvQuestionNumber));
    }

    @Test
    public void backOnHomeShowsTheExitDialogAndItsThreeButtons() {
        MainActivity main = launchToMain("Ann");
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cancle).performClick();
        assertFalse(exit.isShowing());
        // Cancel only closes the dialog and leaves the home screen open.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rateus).performClick();
        // Rate first tries the store app's market address for this package.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());
        assertFalse(rate.isShowing());

        // From here on, an intent that no activity can handle fails to start. With no handler for
        // the market address, Rate falls back to the web address that is registered just below.
        shadowOf(app).checkActivities(true);
        main.onBackPressed();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // Exit is the only one of the three buttons that finishes the home screen.
        assertTrue(main.isFinishing());
    }
}
