/*
 * Stand-in for the runtime's ActivityWrapper: the activity's layout, where views are added.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
    }

    @Override
    protected BALayout createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    // The shell mode that calls this is never on in this app.
    public void reinitializeForShell(BA ba, String eventName) {
    }
}
