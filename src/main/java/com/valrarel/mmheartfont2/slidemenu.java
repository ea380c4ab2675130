package com.valrarel.mmheartfont2;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;

/**
 * A menu panel, hidden until shown, that lists each item's icon and text. Touching an item raises
 * "<eventName>_click" with that item's return value.
 */
public class slidemenu {
    private BA ba;
    private String eventName;
    private ScrollView panel;
    private LinearLayout items;

    public String _initialize(BA _ba, ActivityWrapper _activity, Object _module, String _eventname, int _top,
            int _width) {
        ba = _ba;
        eventName = _eventname + "_click";
        items = new LinearLayout(_ba.context);
        items.setOrientation(LinearLayout.VERTICAL);
        panel = new ScrollView(_ba.context);
        panel.setBackgroundColor(Color.rgb(38, 50, 56));
        panel.addView(items);
        panel.setVisibility(View.GONE);
        // The panel is _width wide and reaches from _top to the bottom of the activity.
        _activity.AddView(panel, 0, _top, _width, Common.PerYToCurrent(100.0F, _ba) - _top);
        return "";
    }

    public String _additem(String _text, BitmapWrapper _icon, Object _returnvalue) {
        TextView item = new TextView(ba.context);
        item.setText(_text);
        item.setTextColor(Common.Colors.White);
        item.setTextSize(18.0F);
        item.setGravity(android.view.Gravity.CENTER_VERTICAL);
        item.setCompoundDrawablePadding(Common.DipToCurrent(10));
        BitmapDrawable icon = new BitmapDrawable(ba.context.getResources(), _icon.getObject());
        icon.setBounds(0, 0, Common.DipToCurrent(30), Common.DipToCurrent(30));
        item.setCompoundDrawables(icon, null, null, null);
        item.setPadding(Common.DipToCurrent(10), 0, 0, 0);
        // Each item raises the event with its own return value.
        item.setOnClickListener(view -> ba.raiseEvent(view, eventName, _returnvalue));
        items.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, Common.DipToCurrent(45));
        return "";
    }

    public String _show() {
        panel.setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() {
        panel.setVisibility(View.GONE);
        return "";
    }

    public boolean _isvisible() {
        return panel.getVisibility() == View.VISIBLE;
    }
}
