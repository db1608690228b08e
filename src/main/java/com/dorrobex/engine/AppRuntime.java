/*
 * Views are made in two steps: the registered component builds the view, then the view is tagged
 * with an EventContext that binds the one shared EventListener to the page object's id. That tag
 * is how later events from the view find their page, so register must come before any createView
 * for that tag.
 */
package com.dorrobex.engine;

import android.content.Context;
import android.view.View;

import com.dorrobex.engine.event.EventContext;
import com.dorrobex.engine.widget.WidgetComponent;
import com.dorrobex.engine.widget.model.EventParams;
import com.jumeiya.mm.R;

import java.util.HashMap;

/**
 * Holds the app Context and the components by tag name, and creates the views that pages ask for.
 */
public class AppRuntime {

    /** The page's script side, which receives every event fired on a page object. */
    public static interface EventListener {
        public void onEvent(String jsObjId, String event, EventParams params);
    }

    private final Context context;
    private final EventListener eventListener;
    private final HashMap<String, WidgetComponent> components = new HashMap<String, WidgetComponent>();

    public AppRuntime(Context context, EventListener eventListener) {
        this.context = context;
        this.eventListener = eventListener;
    }

    public Context getContext() {
        return context;
    }

    public void register(WidgetComponent component) {
        // A second component with the same tag name replaces the first.
        components.put(component.getTagName(), component);
    }

    /**
     * Creates the view for the tag and joins it to the EventContext of the page object jsObjId.
     */
    public View createView(String tagName, String jsObjId) {
        // A tag that no component was registered under makes get return null, so this line throws
        // NullPointerException.
        View view = components.get(tagName).createView(new ComponentContext());
        view.setTag(R.id.event_context, new EventContext(eventListener, jsObjId));
        return view;
    }

}
