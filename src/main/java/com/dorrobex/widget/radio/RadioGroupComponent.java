/*
 * Widget component for the "radio-group" tag that creates RadioGroupView instances and wires their
 * "change" event. bindEvent routes through dispatchEvent, where "change" installs or removes an
 * OnCheckChangeListener on the view and every other event falls to the WidgetComponent default.
 * When a child button becomes checked, the listener fires "change" on the group's EventContext.
 * The event carries the button's value tag and, when present, the group's ViewData.
 */
package com.dorrobex.widget.radio;

import android.view.View;
import android.widget.CompoundButton;

import com.dorrobex.engine.AppRuntime;
import com.dorrobex.engine.ComponentContext;
import com.dorrobex.engine.data.ViewData;
import com.dorrobex.engine.event.EventContext;
import com.dorrobex.engine.widget.WidgetComponent;
import com.dorrobex.engine.widget.WidgetUtil;
import com.dorrobex.engine.widget.model.EventParams;
import com.jumeiya.mm.R;

public class RadioGroupComponent extends WidgetComponent {

    public RadioGroupComponent(AppRuntime app) {
        super(app);
    }

    @Override
    public View createView(ComponentContext context) {
        return createRadioGroup(context);
    }

    @Override
    public String getTagName() {
        return "radio-group";
    }

    /**
     * A false value installs null, which detaches any earlier listener, so the same call both
     * enables and disables change events.
     */
    protected void setChangeListener(RadioGroupView view, String event, boolean value) {
        RadioGroupView.OnCheckChangeListener listener = null;
        if (value) {
            listener = new RadioGroupView.OnCheckChangeListener() {

                @Override
                public void onChecked(RadioGroupView group, CompoundButton button) {
                    EventContext context = RadioGroupComponent.this.getEventContext(group);
                    // A group without an event context drops the check silently.
                    if (context == null) {
                        return ;
                    }
                    // An untagged button reports an empty string here, unlike the "on" that
                    // getFormValue uses for the same button.
                    String value = (String) button.getTag(R.dimen.notification_action_icon_size);
                    if (value == null) {
                        value = "";
                    }
                    EventParams params = new EventParams();
                    params.putString("value", value);
                    ViewData viewData = WidgetUtil.getViewData(group);
                    if (viewData != null) {
                        params.putData(viewData);
                    }
                    context.fire("change", params);
                }

            };
        }
        view.setOnCheckChangeListener(listener);
    }

    @Override
    public void bindEvent(String jsObjId, View view, String key, boolean value) {
        dispatchEvent(jsObjId, (RadioGroupView) view, key, value);
    }

    /**
     * Only "change" is handled here; every other event name is passed unchanged to
     * WidgetComponent.bindEvent.
     */
    public void dispatchEvent(String jsObjId, RadioGroupView group, String event, boolean value) {
        if ("change".equals(event)) {
            setChangeListener(group, event, value);
        } else {
            super.bindEvent(jsObjId, group, event, value);
        }
    }

    public RadioGroupView createRadioGroup(ComponentContext context) {
        // The view is built from the component's own getContext(); the ComponentContext argument
        // is not consulted.
        return new RadioGroupView(getContext());
    }

}
