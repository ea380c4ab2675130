/*
 * Runs one screen of the app on the B4A runtime: it builds an instruction label, three action
 * buttons, a title bar, menu and share buttons, a slide menu and two ad views, and forwards every
 * Android lifecycle, key, menu and permission callback to the process-wide BA as hooks or named
 * events. Creation is staged: onCreate builds or reuses processBA and polls with WaitForLayout
 * until the layout has a width; afterFirstLayout then builds activityBA, runs process and activity
 * globals, and raises activity_create, which by B4A's naming reaches _activity_create. The static
 * fields mostCurrent, processBA, isFirst, afterFirstLayout and previousOne are shared by every
 * instance in the process. The static handlers reach views only through mostCurrent, so _globals
 * must have filled the fields before any handler runs.
 */
package com.valrarel.mmheartfont2;

import MLfiles.Fileslib.MLfiles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class xiaomi extends Activity implements B4AActivity {
    /**
     * Instance in front. Set in onCreate and onResume and cleared in onPause, so the static
     * handlers and ResumeMessage work on whichever instance is current.
     */
    public static xiaomi mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a nonzero width. Each onCreate resets it, so a new
     * instance waits again before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true until the first completed afterFirstLayout. processBA is therefore built once per
     * process, and activity_create gets true only on that first pass.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide context, built on the first creation. Every hook and event in this class is
     * raised through it.
     */
    public static BA processBA;
    ActivityWrapper _activity;
    public Common __c = null;
    /**
     * Null means the lookup has not run yet. It is filled on the first key event, so subExists
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Phone _ph = null;
    public LabelWrapper _b1 = null;
    public LabelWrapper _b2 = null;
    public LabelWrapper _b3 = null;
    public AdViewWrapper _banner = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitial = null;
    public MLfiles _ml = null;
    public slidemenu _sm = null;
    public LabelWrapper _tlb = null;
    public ButtonWrapper _menu = null;
    public ButtonWrapper _share = null;
    public BitmapDrawable _sbg = null;
    public BitmapDrawable _mbg = null;
    public BClipboard _copy = null;
    public LabelWrapper _lb = null;
    public TypefaceWrapper _mm = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public main2 _main2 = null;
    public samsung _samsung = null;
    public oppo _oppo = null;
    public huawei _huawei = null;
    public vivo _vivo = null;
    public tutorial _tutorial = null;
    public about _about = null;
    public other _other = null;
    /**
     * Timers shared by all instances. _process_globals creates them and _activity_create sets
     * their intervals and enabled state.
     */
    public static Timer _ad1 = null;
    public static Timer _ad2 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On the first creation processBA is built and the handler methods are loaded. Later
        // creations reuse it and only close a stale paused instance.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.valrarel.mmheartfont2",
                    "com.valrarel.mmheartfont2.xiaomi");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (xiaomi).");
                activity.finish();
            }
        }
        // The oncreate hook runs before the window feature and the content view are set.
        processBA.runHook("oncreate", this, null);
        // FEATURE_NO_TITLE has to be requested before setContentView on the next lines.
        // Otherwise the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Cleared so nothing sees a stale activity context until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so this instance's WaitForLayout does not skip its setup because of a flag left by
        // an earlier instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the first layout poll is scheduled here 5 ms later.
        // Otherwise the helper was handed waitForLayout and this method schedules nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced mostCurrent while the poll waited. In that case this
        // instance sets up nothing.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.valrarel.mmheartfont2",
                    "com.valrarel.mmheartfont2.xiaomi");
            // Stored as a weak reference so the shared process context does not keep this activity
            // alive.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // The view id counter restarts for each new activity context.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode, SHELL is raised only on the first creation, then CREATE is raised
            // with both contexts, and _activity is rebound afterwards.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.valrarel.mmheartfont2.xiaomi", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters. Process globals run first, then _globals allocates the wrapper
            // fields that _activity_create dereferences through mostCurrent. Raising the create
            // event before these steps would reach null fields.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (xiaomi) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared only after the create event, so the handler sees true on the very first
            // creation alone.
            isFirst = false;
            // Resume is raised here directly only if this instance is still current after the
            // create handler has run.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (xiaomi) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu exists only from Honeycomb. It is looked up by reflection so
                // older platforms still load the class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list stays null when no item is ever added. onCreateOptionsMenu uses that to decide
        // whether to build a menu at all.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Enable the action bar home button only when the app handles its click
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hook takes precedence over the collected items. If the hook does not handle the menu
        // and no items were added, false is returned and the platform shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            // The item goes into the action bar only when there is space.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem,
                                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Event names are lowercased with BA.cul, so a click raises "<name>_click" in the
                // lowercase form used for event subs.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the home id maps to activity_actionbarhomeclick. Every other item falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        // Returns true whatever the hook did, so the menu stays showable.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * This class object is the target StartActivity uses to open this screen, and it is passed to
     * _sm._initialize.
     */
    public static Class<?> getObject() {
        return xiaomi.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // If the onkeydown hook consumes the key, true is returned without raising
        // activity_keypress.
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // The back key is handled asynchronously on newer platforms
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Returning true at once consumes the back key now. The posted
                    // HandleKeyDelayed raises activity_keypress later and finishes the activity
                    // only if the handler returns false.
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys are raised synchronously. A false result from runDirectly falls
                // through to super.onKeyDown, so the platform's default handling still runs.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A null or true result consumes the key. Only an explicit false lets
                // super.onKeyUp run.
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null _activity means afterFirstLayout never ran. In that case no pause event is raised
        // and previousOne is left untouched.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (xiaomi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so a ResumeMessage still queued for this instance does nothing.
            mostCurrent = null;
            // Only an instance that stays alive is remembered, so the next onCreate can finish it.
            // A finishing instance needs no closing.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, so no later onCreate tries to finish a destroyed instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // When activityBA is null the first layout has not happened yet, and afterFirstLayout
        // raises resume instead. The posted message runs after onResume returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // processBA receives the full result first. The hook then gets only the two codes, without
        // the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which reaches _globals and allocates this instance's wrapper
        // fields.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] eventArgs;
        // Only the first permission is reported, with whether it was granted. An empty array
        // reports "" with false.
        if (permissions.length > 0) {
            eventArgs = new Object[]{permissions[0], grantResults[0] == PackageManager.PERMISSION_GRANTED};
        } else {
            eventArgs = new Object[]{"", false};
        }
        // The permission event is delivered through processBA's cross-thread path rather than
        // raised directly.
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
    }

    // Process globals are initialized once through the main module
    public static void initializeProcessGlobals() {
        try {
            // Looks up "<package name>.main" by reflection and calls its static
            // initializeProcessGlobals. Any failure, such as the class or method being absent, is
            // rethrown unchecked and aborts the setup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _process_globals() throws Exception {
        // Only allocates the timers. Their intervals and enabled state are set in
        // _activity_create.
        _ad1 = new Timer();
        _ad2 = new Timer();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Views are placed top to bottom, each one offset from the measured top and height of the
        // one above it.
        mostCurrent._lb.Initialize(mostCurrent.activityBA, "lb");
        mostCurrent._lb.setGravity(Common.Gravity.CENTER);
        mostCurrent._lb.setText("\t\u1015\u1011\u1019\u1026\u1038\u1005\u103c\u102c Install \u1000\u102d\u102f\u108f\u103d\u102d\u1015\u1039\u1015\u102b\u104b \u103b\u1015\u102e\u1038\u101b\u1004\u1039\u1031\u1021\u102c\u1000\u1039\u1015\u102b Change Font \u1000\u102d\u102f\u1014\u103d\u102d\u1015\u1039\u103b\u1015\u102e\u1038 System Font \u1019\u103d\u102c Myanmar Heart Font \u1000\u102d\u102f\u1031\u101b\u103c\u1038\u1031\u1015\u1038\u101c\u102d\u102f\u1000\u1039\u1015\u102b\u104b");
        // The label sits at 2%x across and 55 dip plus 1%y down, so it clears the 55 dip title
        // bar. On a 1000 px tall screen at density 1 its top is 55 + 10 = 65 px and its height is
        // 300 px.
        mostCurrent._activity.AddView(mostCurrent._lb.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.DipToCurrent(55) + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(30.0F, mostCurrent.activityBA));
        mostCurrent._lb.setTextColor(Common.Colors.Black);
        // Uses the typeface _mm, loaded from assets in _globals.
        mostCurrent._lb.setTypeface(mostCurrent._mm.getObject());
        mostCurrent._activity.setColor(Common.Colors.White);
        // The screen is locked to portrait, so the percentage-based positions are computed for one
        // orientation only.
        mostCurrent._ph.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mostCurrent._b1.Initialize(mostCurrent.activityBA, "b1");
        // One black drawable with corner radius 10 is shared as the background of b1, b2 and b3.
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(Common.Colors.Black, 10);
        mostCurrent._b1.setText("Install");
        mostCurrent._b1.setBackground(cd.getObject());
        mostCurrent._b1.setGravity(Common.Gravity.CENTER);
        mostCurrent._b1.setTextColor(Common.Colors.White);
        mostCurrent._b1.setTextSize(17.0F);
        // With the label at 65 px and 300 px tall, b1 starts at 65 + 300 + 10 = 375 px, is 60%x
        // wide from 20%x across, and is 50 dip tall.
        mostCurrent._activity.AddView(mostCurrent._b1.getObject(), Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                mostCurrent._lb.getHeight() + mostCurrent._lb.getTop()
                + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

        mostCurrent._b2.Initialize(mostCurrent.activityBA, "b2");
        mostCurrent._b2.setBackground(cd.getObject());
        mostCurrent._b2.setText("Change Font");
        mostCurrent._b2.setGravity(Common.Gravity.CENTER);
        mostCurrent._b2.setTextColor(Common.Colors.White);
        mostCurrent._b2.setTextSize(17.0F);
        // Continuing the example, b2 starts at 375 + 50 + 20 = 445 px, and b3 at 445 + 50 + 20 =
        // 515 px.
        mostCurrent._activity.AddView(mostCurrent._b2.getObject(), Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                mostCurrent._b1.getTop() + mostCurrent._b1.getHeight()
                + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

        mostCurrent._b3.Initialize(mostCurrent.activityBA, "b3");
        mostCurrent._b3.setText("Tutorial");
        mostCurrent._b3.setBackground(cd.getObject());
        mostCurrent._b3.setGravity(Common.Gravity.CENTER);
        mostCurrent._b3.setTextColor(Common.Colors.White);
        mostCurrent._b3.setTextSize(17.0F);
        mostCurrent._activity.AddView(mostCurrent._b3.getObject(), Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                mostCurrent._b2.getTop() + mostCurrent._b2.getHeight()
                + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

        // Title bar
        mostCurrent._tlb.Initialize(mostCurrent.activityBA, "tlb");
        mostCurrent._tlb.setText("Xiaomi[MIUI]");
        mostCurrent._tlb.setColor(Common.Colors.RGB(33, 150, 243));
        mostCurrent._tlb.setTextColor(Common.Colors.White);
        mostCurrent._tlb.setTextSize(25.0F);
        mostCurrent._tlb.setTypeface(Common.Typeface.DEFAULT_BOLD);
        mostCurrent._tlb.setGravity(Common.Gravity.CENTER);
        // Full-width bar, 55 dip tall, at the very top. The menu and share buttons are placed on
        // top of it afterwards.
        mostCurrent._activity.AddView(mostCurrent._tlb.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(55));

        // Slide menu under event prefix "SlideMenu", 70%x wide. The item tags 1 to 9 below are
        // what _slidemenu_click receives.
        mostCurrent._sm._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(), "SlideMenu", 0,
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA));
        mostCurrent._sm._additem("Samsung", Common.LoadBitmap(File.getDirAssets(), "samsung.png"), 1);
        mostCurrent._sm._additem("Oppo", Common.LoadBitmap(File.getDirAssets(), "oppo.png"), 2);
        mostCurrent._sm._additem("Vivo", Common.LoadBitmap(File.getDirAssets(), "vivo.png"), 3);
        mostCurrent._sm._additem("Huawei", Common.LoadBitmap(File.getDirAssets(), "huawei.jpg"), 4);
        mostCurrent._sm._additem("Xiaomi", Common.LoadBitmap(File.getDirAssets(), "xiaomi.png"), 5);
        mostCurrent._sm._additem("Other [#Root]", Common.LoadBitmap(File.getDirAssets(), "other.png"), 6);
        mostCurrent._sm._additem("Share App", Common.LoadBitmap(File.getDirAssets(), "share.png"), 7);
        mostCurrent._sm._additem("More App", Common.LoadBitmap(File.getDirAssets(), "moreapp.png"), 8);
        mostCurrent._sm._additem("About", Common.LoadBitmap(File.getDirAssets(), "about.png"), 9);

        mostCurrent._mbg.Initialize(Common.LoadBitmap(File.getDirAssets(), "menu.png").getObject());
        mostCurrent._menu.Initialize(mostCurrent.activityBA, "menu");
        mostCurrent._menu.setBackground(mostCurrent._mbg.getObject());
        mostCurrent._menu.setGravity(Common.Gravity.CENTER);
        // The 30x30 dip menu button sits 10 dip from the left and 12 dip down, inside the title
        // bar.
        mostCurrent._activity.AddView(mostCurrent._menu.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(12),
                Common.DipToCurrent(30), Common.DipToCurrent(30));

        mostCurrent._sbg.Initialize(Common.LoadBitmap(File.getDirAssets(), "share.png").getObject());
        mostCurrent._share.Initialize(mostCurrent.activityBA, "share");
        mostCurrent._share.setBackground(mostCurrent._sbg.getObject());
        mostCurrent._share.setGravity(Common.Gravity.CENTER);
        // The share button is placed 40 dip from the right edge. On a 720 px wide screen at
        // density 2 its left is 720 - 80 = 640 px, and it is 60 px wide, which leaves a 20 px
        // margin.
        mostCurrent._activity.AddView(mostCurrent._share.getObject(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(40), Common.DipToCurrent(12),
                Common.DipToCurrent(30), Common.DipToCurrent(30));

        mostCurrent._banner.Initialize(mostCurrent.activityBA, "Banner", "YOUR_BANNER_AD_UNIT_ID");
        mostCurrent._banner.LoadAd();
        // The banner fills the bottom 50 dip across the full width.
        mostCurrent._activity.AddView(mostCurrent._banner.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

        mostCurrent._interstitial.Initialize(mostCurrent.activityBA, "Interstitial", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        mostCurrent._interstitial.LoadAd();

        // ad1 fires after 100 ms but starts disabled. ad2 fires every 60000 ms and starts enabled,
        // so an interstitial is offered about once a minute whenever one is loaded.
        _ad1.Initialize(processBA, "ad1", 100L);
        _ad1.setEnabled(Common.False);
        _ad2.Initialize(processBA, "ad2", 60000L);
        _ad2.setEnabled(Common.True);
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _ad1_tick() throws Exception {
        // One-shot: it shows the interstitial if it is ready, then disables itself.
        if (mostCurrent._interstitial.getReady()) {
            mostCurrent._interstitial.Show();
        }
        _ad1.setEnabled(Common.False);
        return "";
    }

    public static String _ad2_tick() throws Exception {
        // Repeating: it only shows when an ad is ready and leaves the timer running.
        if (mostCurrent._interstitial.getReady()) {
            mostCurrent._interstitial.Show();
        }
        return "";
    }

    // Copies the font theme to the MIUI theme folder and opens the theme manager
    public static String _b1_click() throws Exception {
        // Makes sure the theme folder exists on external storage before copying.
        if (!File.Exists(File.getDirRootExternal() + "/MIUI/theme", "")) {
            File.MakeDir(File.getDirRootExternal(), "MIUI/theme");
        }
        // A previous copy is deleted first, so the asset copy always replaces it.
        if (File.Exists(File.getDirRootExternal() + "/MIUI/theme", "MyanmarHeartFont.mtz")) {
            File.Delete(File.getDirRootExternal(), "MIUI/theme/MyanmarHeartFont.mtz");
        }
        // Copies the bundled theme file from assets, shows the steps as a message, then launches
        // the theme manager app by its package name.
        File.Copy(File.getDirAssets(), "MyanmarHeartFont.mtz", File.getDirRootExternal() + "/MIUI/theme", "MyanmarHeartFont.mtz");
        Common.Msgbox("1. Click Offline\n2. Click Import\nNavigate to the Location at /Internal Stroage/MIUI/theme.\nAfter come back here and click Change Font!",
                "Attention!", mostCurrent.activityBA);
        IntentWrapper _in = new PackageManagerWrapper().GetApplicationIntent("com.android.thememanager");
        Common.StartActivity(mostCurrent.activityBA, _in.getObject());
        return "";
    }

    // Opens the system font settings, falling back to the theme manager
    public static String _b2_click() throws Exception {
        try {
            IntentWrapper _in = new IntentWrapper();
            // Empty action and data. The component string alone picks the font settings screen.
            _in.Initialize("", "");
            _in.SetComponent("com.android.settings/.Settings$FontSettingsActivity");
            Common.StartActivity(mostCurrent.activityBA, _in.getObject());
        } catch (Exception e) {
            // Any failure to start that screen, such as the component being absent, is recorded
            // with setLastException, and the theme manager is opened instead.
            processBA.setLastException(e);
            IntentWrapper _in = new PackageManagerWrapper().GetApplicationIntent("com.android.thememanager");
            Common.StartActivity(mostCurrent.activityBA, _in.getObject());
        }
        return "";
    }

    public static String _b3_click() throws Exception {
        // Opens the tutorial activity.
        Common.StartActivity(mostCurrent.activityBA, mostCurrent._tutorial.getObject());
        return "";
    }

    public static String _globals() throws Exception {
        // Allocates fresh wrapper objects for the new instance. None of them are views on screen
        // until _activity_create initializes and adds them.
        mostCurrent._ph = new Phone();
        mostCurrent._b1 = new LabelWrapper();
        mostCurrent._b2 = new LabelWrapper();
        mostCurrent._b3 = new LabelWrapper();
        mostCurrent._banner = new AdViewWrapper();
        mostCurrent._interstitial = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._ml = new MLfiles();
        mostCurrent._sm = new slidemenu();
        mostCurrent._tlb = new LabelWrapper();
        mostCurrent._menu = new ButtonWrapper();
        mostCurrent._share = new ButtonWrapper();
        mostCurrent._sbg = new BitmapDrawable();
        mostCurrent._mbg = new BitmapDrawable();
        mostCurrent._copy = new BClipboard();
        mostCurrent._lb = new LabelWrapper();
        mostCurrent._mm = new TypefaceWrapper();
        // The typeface is read from an asset font file once per instance and reused by the label.
        mostCurrent._mm.setObject(TypefaceWrapper.LoadFromAssets("Myanmar Heart.ttf"));
        return "";
    }

    public static String _interstitial_adclosed() throws Exception {
        // Loads a new ad after one is closed, so getReady can become true again before the next
        // timer tick.
        mostCurrent._interstitial.LoadAd();
        return "";
    }

    public static String _menu_click() throws Exception {
        // Toggles the slide menu based on its current visibility.
        if (mostCurrent._sm._isvisible()) {
            mostCurrent._sm._hide();
        } else {
            mostCurrent._sm._show();
        }
        return "";
    }

    // The share text is passed through the clipboard into the share intent
    public static String _share_click() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        // The clipboard is cleared and then overwritten, so the share text stays in the clipboard
        // after the chooser opens.
        mostCurrent._copy.clrText(mostCurrent.activityBA);
        mostCurrent._copy.setText(mostCurrent.activityBA,
                "#Myanmar_Heart_Font App! Beautiful Myanmar Zawgyi Font Style!\tYou can Use in Samung, Oppo,Vivo, Huawei (EMUI) and Xiaomi (MIUI) without Root Access!!!! Download Free at : http://fonts.example/myanmar-heart-font/");
        // An ACTION_SEND text intent, wrapped in a chooser so the user picks the target app.
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("text/plain");
        _in.PutExtra("android.intent.extra.TEXT", mostCurrent._copy.getText(mostCurrent.activityBA));
        _in.PutExtra("android.intent.extra.SUBJECT", "Get Free!!");
        _in.WrapAsIntentChooser("Share App Via...");
        Common.StartActivity(mostCurrent.activityBA, _in.getObject());
        return "";
    }

    public static String _slidemenu_click(Object _tag) throws Exception {
        // The menu is hidden before any choice is acted on, including an unknown tag.
        mostCurrent._sm._hide();
        // Maps tags 1 to 9 onto cases 0 to 8, so tag 5 becomes case 4. A tag outside that list
        // gives -1 and reaches default, which only leaves the menu hidden.
        switch (BA.switchObjectToInt(_tag, 1, 2, 3, 4, 5, 6, 7, 8, 9)) {
            case 0: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._samsung.getObject());
                break;
            }
            case 1: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._oppo.getObject());
                break;
            }
            case 2: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._vivo.getObject());
                break;
            }
            case 3: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._huawei.getObject());
                break;
            }
            case 4: {
                // Starts this same class again.
                Common.StartActivity(mostCurrent.activityBA, xiaomi.getObject());
                break;
            }
            case 5: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._other.getObject());
                break;
            }
            case 6: {
                // Builds the same share chooser as _share_click, including the clipboard round
                // trip.
                IntentWrapper _in = new IntentWrapper();
                mostCurrent._copy.clrText(mostCurrent.activityBA);
                mostCurrent._copy.setText(mostCurrent.activityBA,
                        "#Myanmar_Heart_Font App! Beautiful Myanmar Zawgyi Font Style!\tYou can Use in Samung, Oppo,Vivo, Huawei (EMUI) and Xiaomi (MIUI) without Root Access!!!! Download Free at : http://fonts.example/myanmar-heart-font/");
                _in.Initialize("android.intent.action.SEND", "");
                _in.SetType("text/plain");
                _in.PutExtra("android.intent.extra.TEXT", mostCurrent._copy.getText(mostCurrent.activityBA));
                _in.PutExtra("android.intent.extra.SUBJECT", "Get Free!!");
                _in.WrapAsIntentChooser("Share App Via...");
                Common.StartActivity(mostCurrent.activityBA, _in.getObject());
                break;
            }
            case 7: {
                // Opens the browser at a fixed address.
                Common.StartActivity(mostCurrent.activityBA,
                        new Phone.PhoneIntents().OpenBrowser("http://fonts.example"));
                break;
            }
            case 8: {
                Common.StartActivity(mostCurrent.activityBA, mostCurrent._about.getObject());
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Holds the posting activity weakly, so a queued message does not keep a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Resume is raised only if the instance that posted the message is still current. A
            // pause in between sets mostCurrent to null or to another instance, and then the
            // message does nothing.
            if (xiaomi.mostCurrent != null && xiaomi.mostCurrent == activity.get()) {
                xiaomi.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (xiaomi) Resume **");
                xiaomi.processBA.raiseEvent(xiaomi.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Inner class, so it raises the event against this instance's _activity even when it runs
     * later from the handler queue.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        // Returns true when the key press was consumed
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // The key event is raised against this instance's _activity with the key code.
            Boolean result = (Boolean) xiaomi.processBA.raiseEvent2(xiaomi.this._activity, false, "activity_keypress", false,
                    keyCode);
            // Only an explicit false from the event lets the key through. For the back key the
            // activity is then finished and the key counts as consumed. For other keys, false is
            // returned so the default handling runs.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    xiaomi.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Each menu item gets its own listener, which holds the lowercased event name.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender. Returning true marks the click as
            // handled, so onOptionsItemSelected is not called for it.
            xiaomi.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    // Waits until the layout has a size before raising the create event
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Polling stops once the flag is set or no instance is current.
            if (!xiaomi.afterFirstLayout && xiaomi.mostCurrent != null) {
                if (xiaomi.mostCurrent.layout.getWidth() == 0) {
                    // A width of 0 means the layout has not been measured yet, so the check runs
                    // again 5 ms later.
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the layout params to the measured size before setup, so views added
                    // later are placed against a fixed width and height.
                    xiaomi.mostCurrent.layout.getLayoutParams().height = xiaomi.mostCurrent.layout.getHeight();
                    xiaomi.mostCurrent.layout.getLayoutParams().width = xiaomi.mostCurrent.layout.getWidth();
                    xiaomi.afterFirstLayout = true;
                    xiaomi.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
