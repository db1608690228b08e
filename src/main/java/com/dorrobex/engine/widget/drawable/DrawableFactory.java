/*
 * Only form type 5 gets a colour that follows the checked state; any other type gets a
 * ShapeDrawable with no colour set.
 */
package com.dorrobex.engine.widget.drawable;

import android.content.res.ColorStateList;

import com.dorrobex.engine.widget.drawable.shape.ShapeDrawable;

public class DrawableFactory {

    private static final int RADIO_CHECKED_COLOR = 0xFF90CAF9;
    private static final int RADIO_UNCHECKED_COLOR = 0xFFE0E0E0;

    /**
     * Makes the background of a form item of the given form type; a radio (5) is light blue when
     * checked and light grey when not, both light enough for dark text.
     */
    public static ShapeDrawable create(int formType) {
        ShapeDrawable drawable = new ShapeDrawable();
        if (formType == 5) {
            // State sets are matched in order and the empty set matches every state, so the
            // checked entry must come first; if the two were swapped, the unchecked colour would
            // always win.
            drawable.setColor(new ColorStateList(
                    new int[][] { { android.R.attr.state_checked }, {} },
                    new int[] { RADIO_CHECKED_COLOR, RADIO_UNCHECKED_COLOR }));
        }
        return drawable;
    }

}
