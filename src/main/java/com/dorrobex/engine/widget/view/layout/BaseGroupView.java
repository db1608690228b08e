/*
 * Vertical orientation is set at construction, so children stack top to bottom unless changed
 * later.
 */
package com.dorrobex.engine.widget.view.layout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The engine's container, which lays its children out one below the other.
 */
public class BaseGroupView extends LinearLayout {

    public BaseGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

}
