/*
 * Stand-in for the runtime's Common keywords: a small working replacement with only the members
 * that this app calls. Percentages are of the activity layout's size; dips use the device scale.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/**
 * Msgbox in this stub shows the dialog and returns at once. The runtime's Msgbox is modal and
 * waits until the user closes it, so code that runs after it here does not wait for the OK button.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static float Density = 1;

    public static class Colors {
        public static final int Black = Color.BLACK;
        public static final int White = Color.WHITE;

        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox.dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    // Starts an intent, or the activity of a class.
    public static void StartActivity(BA ba, Object activity) {
        ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
    }

    public static BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        BitmapWrapper bitmap = new BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, file)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }
}
