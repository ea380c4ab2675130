package com.valrarel.mmheartfont2;

import android.app.Activity;

// The oppo screen is another part of the app; this screen only starts it.
public class oppo extends Activity {
    public static Class<?> getObject() {
        return oppo.class;
    }
}
