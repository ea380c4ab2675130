package com.valrarel.mmheartfont2;

import android.app.Activity;

// The tutorial screen is another part of the app; this screen only starts it.
public class tutorial extends Activity {
    public static Class<?> getObject() {
        return tutorial.class;
    }
}
