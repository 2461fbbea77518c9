/*
 * Tab layout whose every constructor, once the parent has finished its own setup, overwrites the
 * parent's private minimum width for scrollable tabs with one third of the screen width.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
        adjustTabMinWidth();
    }

    // Sets the minimum width of scrollable tabs to a third of the screen width via reflection.
    private void adjustTabMinWidth() {
        // Integer division of the screen width: 1080 gives 360 pixels, and 1000 gives 333.
        int width = AppFileUtils.getScreenSize(getContext())[0] / 3;

        Field field = null;
        try {
            // The field is private to the library class and looked up by name; if it is absent,
            // the stack trace is printed and tabs keep the library default.
            field = TabLayout.class.getDeclaredField("mScrollableTabMinWidth");
            field.setAccessible(true);
            field.set(this, width);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustTabMinWidth();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustTabMinWidth();
    }
}
