/*
 * fire hands every event to the listener that the whole runtime shares, adding the jsObjId fixed
 * at construction, so the listener tells page objects apart by that id alone.
 */
package com.dorrobex.engine.event;

import com.dorrobex.engine.AppRuntime;
import com.dorrobex.engine.widget.model.EventParams;

/**
 * Joins a view to its page object, so that its events reach the page's script side.
 */
public class EventContext {

    private final AppRuntime.EventListener listener;
    private final String jsObjId;

    public EventContext(AppRuntime.EventListener listener, String jsObjId) {
        this.listener = listener;
        this.jsObjId = jsObjId;
    }

    public void fire(String event, EventParams params) {
        listener.onEvent(jsObjId, event, params);
    }

}
