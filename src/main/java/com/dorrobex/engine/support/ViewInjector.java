/*
 * An id set earlier is kept, so calling inject again on the same view keeps the id it first got.
 */
package com.dorrobex.engine.support;

import android.view.View;

public class ViewInjector {

    /** Gives a view with no id a generated one, so that it can be found by id. */
    public static void inject(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }

}
