package com.dorrobex.engine.data;

import java.util.HashMap;

/**
 * The data set of a view, as the page's markup gives it.
 */
public class ViewData extends HashMap<String, String> {

}
