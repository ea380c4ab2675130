/*
 * Stand-in for the runtime's Timer: raises <eventName>_tick every interval while enabled, through
 * the BA that it was given, which drops the event while the activity is paused.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        BA.handler.removeCallbacks(this);
        if (enabled) {
            BA.handler.postDelayed(this, interval);
        }
    }

    @Override
    public void run() {
        if (enabled) {
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(this, false, event, false);
        }
    }
}
