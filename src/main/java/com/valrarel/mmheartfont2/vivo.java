package com.valrarel.mmheartfont2;

import android.app.Activity;

// The vivo screen is another part of the app; this screen only starts it.
public class vivo extends Activity {
    public static Class<?> getObject() {
        return vivo.class;
    }
}
