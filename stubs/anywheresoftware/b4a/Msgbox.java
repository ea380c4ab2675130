/*
 * Stand-in for the runtime's Msgbox: keeps the message box on show so that a pause can close it.
 */
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog dialog;

    public static void dismiss(boolean dismissing) {
        if (dialog != null) {
            isDismissing = dismissing;
            dialog.dismiss();
            dialog = null;
        }
    }
}
