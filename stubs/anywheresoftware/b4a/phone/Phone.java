/*
 * Stand-in for the runtime's Phone library: the screen orientation of the current activity, and
 * the intent that opens a browser.
 */
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class Phone {
    public void SetScreenOrientation(BA ba, int orientation) {
        ba.sharedProcessBA.activityBA.get().activity.setRequestedOrientation(orientation);
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }
}
