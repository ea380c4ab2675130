/*
 * Runs the xiaomi launcher activity under Robolectric and checks its layout, its buttons, the
 * slide menu, the options menu, the ad timers, the back key and pause and resume. Before each
 * test, newProcess resets the static state that the activity and the message box keep, and
 * registers a theme manager activity that can be launched. start() then builds the activity
 * through its whole lifecycle and runs the main looper briefly. Tests click the wrapped views and
 * read results back in three ways: the queue of started intents (started), the "B4A" log tag
 * (logged), or a search of the view tree by text (find).
 */
package com.valrarel.mmheartfont2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XiaomiTest {
    /**
     * The exact log line written each time an interstitial is shown, so counting it gives the
     * number of shows.
     */
    private static final String SHOWN = "Ad stand-in: interstitial shown and closed";
    /**
     * Registered in newProcess. It is the expected target of Install, and of Change Font when the
     * font settings cannot be started.
     */
    private static final ComponentName THEME_MANAGER =
            new ComponentName("com.android.thememanager", "com.android.thememanager.ThemeResourceTabActivity");
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tests can pause and resume the same activity that start() built.
     */
    private ActivityController<xiaomi> controller;

    @Before
    public void newProcess() throws Exception {
        // Robolectric gives each test a new application, as a new process would have.
        xiaomi.isFirst = true;
        // Static fields outlive a single test, so a dialog left from an earlier test is cleared
        // here.
        Msgbox.dialog = null;
        // The phone has the theme manager, with its launcher activity.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(THEME_MANAGER);
        // A MAIN/LAUNCHER filter makes the theme manager show up as that package's launchable
        // activity, not just as a known component.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(THEME_MANAGER, launcher);
    }

    private Intent launchIntent() {
        // Resolves this app's own launcher intent; the first test checks that it points at xiaomi.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    // Starts the launcher activity as Android does and lets it wait for its first layout.
    private xiaomi start() {
        controller = Robolectric.buildActivity(xiaomi.class, launchIntent()).setup();
        // Robolectric's paused main looper runs nothing until idled; this advances its clock 50 ms
        // and runs everything posted within that time.
        idle(Duration.ofMillis(50));
        return controller.get();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static long logged(String message) {
        // Counts only exact matches under the "B4A" tag, one per LogInfo call.
        return ShadowLog.getLogsForTag("B4A").stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * Depth-first, parent before children, and returns the first TextView whose text equals the
     * given text exactly, or null. Visibility is ignored, so items of a hidden menu are still
     * found and can be tested with isShown.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent started(xiaomi activity) {
        // Each call takes the oldest started intent not yet read, so a test consumes intents in
        // order and gets null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheXiaomiScreen() {
        assertEquals(xiaomi.class.getName(), launchIntent().getComponent().getClassName());
        xiaomi activity = start();
        // The title label's parent is the activity layout that every view was added to.
        View layout = (View) activity._tlb.getObject().getParent();
        int height = layout.getHeight();
        assertTrue(height > 0);
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        TextView title = activity._tlb.getObject();
        assertEquals("Xiaomi[MIUI]", title.getText().toString());
        assertEquals(Color.rgb(33, 150, 243), ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(Common.DipToCurrent(55), title.getHeight());

        TextView lb = activity._lb.getObject();
        assertTrue(lb.getText().toString().contains("Myanmar Heart Font"));
        assertEquals("Myanmar Heart.ttf",
                ((ShadowLegacyTypeface) Shadow.extract(lb.getTypeface())).getFontDescription().getFamilyName());
        // The label sits 1% of the layout height below the 55 dip title; for example, a height of
        // 800 at scale 1 gives 55 + 8 = 63.
        assertEquals(Common.DipToCurrent(55) + height / 100, lb.getTop());

        // Each label stands under the view before it, as laid out on the screen.
        View above = lb;
        int gap = height / 100;
        // Install stands height/100 below lb, and each later label stands height*2/100 below the
        // one before, using integer division.
        for (String text : new String[]{"Install", "Change Font", "Tutorial"}) {
            TextView label = find(layout, text);
            assertEquals(above.getBottom() + gap, label.getTop());
            assertEquals(Common.DipToCurrent(50), label.getHeight());
            above = label;
            gap = height * 2 / 100;
        }

        // The menu button is inset 10 dip from the left and the share button 10 dip from the
        // right. The banner is 50 dip tall and flush with the bottom.
        assertEquals(Common.DipToCurrent(10), activity._menu.getObject().getLeft());
        assertEquals(layout.getWidth() - Common.DipToCurrent(10), activity._share.getObject().getRight());
        assertEquals(height, activity._banner.getObject().getBottom());
        assertEquals(Common.DipToCurrent(50), activity._banner.getObject().getHeight());
    }

    @Test
    public void installCopiesTheThemeAndOpensTheThemeManager() throws Exception {
        xiaomi activity = start();
        File theme = new File(Environment.getExternalStorageDirectory(), "MIUI/theme/MyanmarHeartFont.mtz");
        byte[] asset;
        try (java.io.InputStream in = context.getAssets().open("MyanmarHeartFont.mtz")) {
            asset = in.readAllBytes();
        }
        // The folder does not exist yet, so the click must create the directories before it writes
        // the file.
        assertFalse(theme.getParentFile().exists());
        // With activity checking on, startActivity throws for an intent that no registered
        // activity resolves; the theme manager is registered, so starting it succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity._b1.getObject().performClick();
        assertArrayEquals(asset, Files.readAllBytes(theme.toPath()));
        assertEquals("Attention!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(THEME_MANAGER, started(activity).getComponent());

        // An older copy is replaced.
        Files.write(theme.toPath(), new byte[]{1, 2, 3});
        activity._b1.getObject().performClick();
        assertArrayEquals(asset, Files.readAllBytes(theme.toPath()));
    }

    @Test
    public void changeFontOpensTheFontSettings() {
        xiaomi activity = start();
        activity._b2.getObject().performClick();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.Settings$FontSettingsActivity"),
                started(activity).getComponent());
    }

    @Test
    public void changeFontFallsBackToTheThemeManager() {
        xiaomi activity = start();
        // The font settings activity is not registered, so starting it throws under checking, and
        // the click has to fall back to the theme manager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity._b2.getObject().performClick();
        assertEquals(THEME_MANAGER, started(activity).getComponent());
        // Only the fallback intent was recorded, not the font settings intent whose start failed.
        assertNull(started(activity));
    }

    @Test
    public void tutorialOpensTheTutorial() {
        xiaomi activity = start();
        activity._b3.getObject().performClick();
        assertEquals(tutorial.class.getName(), started(activity).getComponent().getClassName());
    }

    private void assertShareChooser(Intent chooser) {
        // Sharing also puts the text on the clipboard; the chooser's EXTRA_TEXT must be that same
        // text.
        String text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(text.startsWith("#Myanmar_Heart_Font App!"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App Via...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // This typed form of getParcelableExtra exists from API 33 onward.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Get Free!!", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareButtonSharesTheAppText() {
        xiaomi activity = start();
        activity._share.getObject().performClick();
        assertShareChooser(started(activity));
    }

    @Test
    public void menuButtonTogglesTheSlideMenu() {
        xiaomi activity = start();
        View root = activity._menu.getObject().getRootView();
        // The menu item is in the view tree while the panel is GONE, so isShown tells whether the
        // menu is open.
        assertFalse(find(root, "Samsung").isShown());
        activity._menu.getObject().performClick();
        assertTrue(find(root, "Samsung").isShown());
        activity._menu.getObject().performClick();
        assertFalse(find(root, "Samsung").isShown());
    }

    @Test
    public void slideMenuItemsHideTheMenuAndOpenTheirTarget() throws Exception {
        xiaomi activity = start();
        View root = activity._menu.getObject().getRootView();
        String[] items = {"Samsung", "Oppo", "Vivo", "Huawei", "Xiaomi", "Other [#Root]", "About"};
        Class<?>[] targets = {samsung.class, oppo.class, vivo.class, huawei.class, xiaomi.class, other.class, about.class};
        // For each item the test opens the menu, taps the item, and then expects the menu hidden
        // and one intent for the item's class. The Xiaomi item starts xiaomi again.
        for (int i = 0; i < items.length; i++) {
            activity._menu.getObject().performClick();
            find(root, items[i]).performClick();
            assertFalse(find(root, items[i]).isShown());
            assertEquals(targets[i].getName(), started(activity).getComponent().getClassName());
        }
        activity._menu.getObject().performClick();
        find(root, "Share App").performClick();
        assertShareChooser(started(activity));
        activity._menu.getObject().performClick();
        find(root, "More App").performClick();
        // More App opens a view intent whose data is this address.
        assertEquals("http://fonts.example", started(activity).getDataString());

        // A tag that no item has only hides the menu.
        activity._menu.getObject().performClick();
        // Calls the static click handler directly with a tag that matches no menu item.
        xiaomi._slidemenu_click(42);
        assertFalse(find(root, "About").isShown());
        assertNull(started(activity));
    }

    @Test
    public void adTimersShowTheInterstitialAndLoadAFreshOne() {
        start();
        // Sixty seconds of looper time should give one show and two loads: one when the activity
        // starts, and one after the close event.
        idle(Duration.ofSeconds(60));
        assertEquals(1, logged(SHOWN));
        assertEquals(2, logged("Ad stand-in: interstitial ready"));
        // ad1 ticks once when enabled, then turns itself off.
        xiaomi._ad1.setEnabled(true);
        idle(Duration.ofSeconds(30));
        assertEquals(2, logged(SHOWN));
        assertEquals(3, logged("Ad stand-in: interstitial ready"));
    }

    @Test
    public void optionsMenuItemsRaiseTheirClickEvent() {
        xiaomi activity = start();
        // The item's event name is "Share". onCreateOptionsMenu turns the item into a real menu
        // item, and clicking it should raise Share_click, which starts the share chooser.
        activity.addMenuItem(new B4AMenuItem("Share", null, "Share", false));
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Share", menu.getItem(0).getTitle().toString());
        ((RoboMenuItem) menu.getItem(0)).click();
        assertEquals(Intent.ACTION_CHOOSER, started(activity).getAction());
    }

    @Test
    public void backKeyClosesTheScreen() {
        xiaomi activity = start();
        // Down and then up, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStopsEventsUntilResumeAndANewInstanceFinishesThePausedOne() {
        xiaomi first = start();
        controller.pause();
        // UserClosed is false because the pause does not come from finishing the activity.
        assertEquals(1, logged("** Activity (xiaomi) Pause, UserClosed = false **"));
        // More than a full minute passes while paused, and BA drops events for a paused activity,
        // so no interstitial may be shown.
        idle(Duration.ofSeconds(61));
        assertEquals(0, logged(SHOWN));
        controller.resume();
        idle(Duration.ofMillis(10));
        // Two Resume lines: one from setup and one from this resume.
        assertEquals(2, logged("** Activity (xiaomi) Resume **"));
        idle(Duration.ofSeconds(60));
        assertEquals(1, logged(SHOWN));

        controller.pause();
        // A second instance is set up while the first is paused, and the first must then be
        // finishing.
        Robolectric.buildActivity(xiaomi.class, launchIntent()).setup();
        assertTrue(first.isFinishing());
    }
}
