package com.dorrobex.engine.widget.drawable.shape;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid shape, filled in the colour of its current state.
 */
public class ShapeDrawable extends GradientDrawable {

}
