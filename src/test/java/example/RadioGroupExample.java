/*
 * Walks a radio group through a page's life and prints what the script side would receive. The
 * group comes from AppRuntime under the id size-group and gets a form name, a data set, two direct
 * buttons and a third inside a nested layout. Each button is then checked in turn, the group is
 * clicked and reset, and S is checked once more with change unbound.
 */
package example;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrobex.engine.AppRuntime;
import com.dorrobex.engine.data.ViewData;
import com.dorrobex.widget.radio.RadioButtonView;
import com.dorrobex.widget.radio.RadioGroupComponent;
import com.dorrobex.widget.radio.RadioGroupView;
import com.jumeiya.mm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays a page's part: asks the engine for a radio-group, fills it and checks its buttons. */
@RunWith(RobolectricTestRunner.class)
public class RadioGroupExample {

    @Test
    public void run() {
        // The script side prints each event it receives.
        AppRuntime app = new AppRuntime(RuntimeEnvironment.getApplication(),
                (jsObjId, event, params) -> System.out.println(jsObjId + " fires " + event + " " + params));
        RadioGroupComponent component = new RadioGroupComponent(app);
        app.register(component);
        RadioGroupView group = (RadioGroupView) app.createView("radio-group", "size-group");

        // What the page's markup binds: the group's name and data set, the buttons' value tags.
        ViewData data = new ViewData();
        data.put("section", "shirts");
        group.setTag(R.id.form_name, "size");
        group.setTag(R.id.view_data, data);
        RadioButtonView small = button(group, "S");
        RadioButtonView large = button(group, "L");
        // Value tags are read when an event fires or a form value is asked for, so setting them
        // after the buttons are added is enough; other gets no tag, so it reports on, as the view
        // tests show.
        large.setTag(R.dimen.notification_action_icon_size, "L");
        small.setTag(R.dimen.notification_action_icon_size, "S");
        LinearLayout nested = new LinearLayout(group.getContext());
        RadioButtonView other = button(nested, "other");
        group.addView(nested);

        component.bindEvent("size-group", group, "change", true);
        component.bindEvent("size-group", group, "click", true);
        for (RadioButtonView button : new RadioButtonView[] { small, large, other }) {
            button.setChecked(true);
            System.out.println("form value: " + group.getFormValue());
        }
        // Handled by the base click listener, so the event carries the data set and no value.
        group.performClick();
        // Reset clears the check without a change event, so the next line prints null.
        group.resetValue();
        System.out.println("after reset: form value " + group.getFormValue());
        component.bindEvent("size-group", group, "change", false);
        small.setChecked(true);
        System.out.println("change unbound, S checked without an event: form value " + group.getFormValue());
    }

    private static RadioButtonView button(ViewGroup parent, String text) {
        RadioButtonView button = new RadioButtonView(parent.getContext());
        // The text is only the label; the form value comes from the value tag.
        button.setText(text);
        parent.addView(button);
        return button;
    }

}
