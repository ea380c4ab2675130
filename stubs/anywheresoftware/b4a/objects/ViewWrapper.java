/*
 * Stand-in for the runtime's ViewWrapper: a view that raises <eventName>_click. Its top and
 * height are those that ActivityWrapper.AddView placed, known before any layout pass.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        getObject().setId(++lastId);
        String event = eventName.toLowerCase(BA.cul) + "_click";
        getObject().setOnClickListener(view -> ba.raiseEvent(view, event));
    }

    public int getTop() {
        return ((BALayout.LayoutParams) getObject().getLayoutParams()).top;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }
}
