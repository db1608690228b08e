/*
 * Tests RadioGroupComponent's event binding end to end. The group comes from
 * AppRuntime.createView, so it carries an EventContext for obj1, and the listener records each
 * event as id, name, value parameter and data parameter. The group's data set is {section=shirts};
 * one button holds the value S in its R.dimen.notification_action_icon_size tag, and the other has
 * no tag.
 */
package com.dorrobex.widget.radio;

import static org.junit.Assert.assertEquals;

import com.dorrobex.engine.AppRuntime;
import com.dorrobex.engine.ComponentContext;
import com.dorrobex.engine.data.ViewData;
import com.jumeiya.mm.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioGroupComponentTest {

    private final List<String> events = new ArrayList<String>();
    private RadioGroupComponent component;
    private RadioGroupView group;
    private RadioButtonView small;
    private RadioButtonView other;

    @Before
    public void setUp() {
        // params.get returns null for a missing key, so an event without a value records null.
        AppRuntime app = new AppRuntime(RuntimeEnvironment.getApplication(),
                (jsObjId, event, params) -> events.add(jsObjId + " " + event + " " + params.get("value")
                        + " " + params.get("data")));
        component = new RadioGroupComponent(app);
        app.register(component);
        group = (RadioGroupView) app.createView("radio-group", "obj1");
        ViewData data = new ViewData();
        data.put("section", "shirts");
        group.setTag(R.id.view_data, data);
        small = new RadioButtonView(group.getContext());
        small.setTag(R.dimen.notification_action_icon_size, "S");
        group.addView(small);
        other = new RadioButtonView(group.getContext());
        group.addView(other);
    }

    @Test
    public void changeFiresTheCheckedValueAndTheGroupsData() {
        component.bindEvent("obj1", group, "change", true);
        small.setChecked(true);
        // change sends S, the checked button's tag, with the group's data set as HashMap's
        // toString prints it.
        assertEquals("[obj1 change S {section=shirts}]", events.toString());
    }

    @Test
    public void untaggedButtonFiresEmptyValueAndChangeOffStopsEvents() {
        component.bindEvent("obj1", group, "change", true);
        // other has no value tag, and the change event carries an empty value for it rather than
        // null, hence the two spaces in the expected string.
        other.setChecked(true);
        component.bindEvent("obj1", group, "change", false);
        // With change unbound, this check records nothing.
        small.setChecked(true);
        assertEquals("[obj1 change  {section=shirts}]", events.toString());
    }

    @Test
    public void viewWithoutEventContextDropsTheChange() {
        // Made straight from the component, this group has no EventContext tag, so the change is
        // dropped while the checked id is still tracked.
        RadioGroupView loose = (RadioGroupView) component.createView(new ComponentContext());
        RadioButtonView button = new RadioButtonView(loose.getContext());
        loose.addView(button);
        component.bindEvent("obj2", loose, "change", true);
        button.setChecked(true);
        assertEquals(button.getId(), loose.getCheckedId());
        assertEquals("[]", events.toString());
    }

    @Test
    public void clickGoesThroughTheBaseComponent() {
        component.bindEvent("obj1", group, "click", true);
        group.performClick();
        component.bindEvent("obj1", group, "click", false);
        group.performClick();
        // Click sends no value, so null is recorded; the second click, after unbinding, adds
        // nothing.
        assertEquals("[obj1 click null {section=shirts}]", events.toString());
    }

}
