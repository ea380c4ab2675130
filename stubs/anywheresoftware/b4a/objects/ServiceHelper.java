/*
 * Stand-in for the runtime's ServiceHelper: this app has no starter service, so an activity is
 * always told to go on by itself.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(BA processBA, Runnable whenDone, boolean activity) {
            return true;
        }
    }
}
