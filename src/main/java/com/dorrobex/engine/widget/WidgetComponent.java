/*
 * Base for the per-tag components that AppRuntime registers: a subclass creates its tag's views
 * and names its tag, and this class gives the app Context and binds the generic click. A click
 * reaches the page through the EventContext that AppRuntime.createView put on the view, and
 * carries the data set that WidgetUtil reads from the view.
 */
package com.dorrobex.engine.widget;

import android.content.Context;
import android.view.View;

import com.dorrobex.engine.AppRuntime;
import com.dorrobex.engine.ComponentContext;
import com.dorrobex.engine.data.ViewData;
import com.dorrobex.engine.event.EventContext;
import com.dorrobex.engine.widget.model.EventParams;
import com.jumeiya.mm.R;

/**
 * The engine's component for one tag: creates its views and binds the page's events on them.
 */
public abstract class WidgetComponent {

    private final AppRuntime app;

    public WidgetComponent(AppRuntime app) {
        this.app = app;
    }

    public abstract View createView(ComponentContext context);

    public abstract String getTagName();

    public Context getContext() {
        return app.getContext();
    }

    /**
     * Returns the context that AppRuntime joined to the view, or null for a view it did not create.
     */
    public EventContext getEventContext(View view) {
        // Something other than an EventContext stored under R.id.event_context makes this cast
        // throw ClassCastException.
        return (EventContext) view.getTag(R.id.event_context);
    }

    /**
     * Handles the generic "click": value true fires "click" with the view's data set on each click,
     * false removes that listener.
     */
    public void bindEvent(String jsObjId, View view, String event, boolean value) {
        // Other event names return here with nothing changed.
        if (!"click".equals(event)) {
            return;
        }
        // Stays null when value is false, so setOnClickListener(null) removes a listener set
        // earlier; binding true twice replaces the first listener, since a view holds only one.
        View.OnClickListener listener = null;
        if (value) {
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read from the clicked view at click time, so a view that AppRuntime did not
                    // create ignores clicks.
                    EventContext context = getEventContext(v);
                    if (context == null) {
                        return ;
                    }
                    EventParams params = new EventParams();
                    // Also read at click time, so a data set tagged after binding is still sent;
                    // with {section=shirts} the params are {data={section=shirts}}, and with none
                    // they stay empty.
                    ViewData viewData = WidgetUtil.getViewData(v);
                    if (viewData != null) {
                        params.putData(viewData);
                    }
                    context.fire("click", params);
                }

            };
        }
        view.setOnClickListener(listener);
    }

}
