package com.valrarel.mmheartfont2;

import android.app.Activity;

// The huawei screen is another part of the app; this screen only starts it.
public class huawei extends Activity {
    public static Class<?> getObject() {
        return huawei.class;
    }
}
