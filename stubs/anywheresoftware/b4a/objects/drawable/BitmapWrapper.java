/*
 * Stand-in for the runtime's bitmap wrapper, as LoadBitmap returns it.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
}
