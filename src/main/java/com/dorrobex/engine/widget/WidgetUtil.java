/*
 * Both getters cast the tag, so each returns null when the tag is unset and throws
 * ClassCastException when it holds another type.
 */
package com.dorrobex.engine.widget;

import android.view.View;

import com.dorrobex.engine.data.ViewData;
import com.jumeiya.mm.R;

/**
 * Reads what the page's markup binding keeps on a view as tags: its form name and its data set.
 */
public class WidgetUtil {

    public static String getName(View view) {
        return (String) view.getTag(R.id.form_name);
    }

    public static ViewData getViewData(View view) {
        return (ViewData) view.getTag(R.id.view_data);
    }

}
