/*
 * Stand-in for the runtime's PackageManagerWrapper (Phone library): the intent that launches an
 * installed app.
 */
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
        return intent;
    }
}
