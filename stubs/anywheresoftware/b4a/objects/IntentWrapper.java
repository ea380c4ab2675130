/*
 * Stand-in for the runtime's IntentWrapper: builds an Android Intent.
 */
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action));
        if (uri.length() > 0) {
            getObject().setData(Uri.parse(uri));
        }
    }

    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void SetType(String type) {
        getObject().setType(type);
    }

    /**
     * Takes only a string value, unlike the real IntentWrapper, whose PutExtra accepts any object.
     */
    public void PutExtra(String name, String value) {
        getObject().putExtra(name, value);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
