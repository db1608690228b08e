/*
 * Values sit under string keys for the EventListener; putData always uses the key data, so a
 * second call replaces the first data set.
 */
package com.dorrobex.engine.widget.model;

import com.dorrobex.engine.data.ViewData;

import java.util.HashMap;

/**
 * The values of one event, as the page's script side receives them.
 */
public class EventParams extends HashMap<String, Object> {

    public void putString(String name, String value) {
        put(name, value);
    }

    public void putData(ViewData data) {
        put("data", data);
    }

}
