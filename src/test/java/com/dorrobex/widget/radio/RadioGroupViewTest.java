/*
 * Tests RadioGroupView and RadioButtonView without the engine: form values, one checked button at
 * a time even across nested containers, the colour of a button's background, and which changes
 * reach the group's listener. A button keeps its value in the
 * R.dimen.notification_action_icon_size tag and the group keeps its form name in R.id.form_name.
 * Every change the group reports is recorded by that button's value.
 */
package com.dorrobex.widget.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorrobex.engine.widget.drawable.shape.ShapeDrawable;
import com.jumeiya.mm.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioGroupViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> changes = new ArrayList<String>();

    /**
     * A null value leaves the button without a value, so once checked it reports on, as the
     * nested-group test shows.
     */
    private RadioButtonView button(ViewGroup parent, String value) {
        RadioButtonView button = new RadioButtonView(context);
        button.setTag(R.dimen.notification_action_icon_size, value);
        parent.addView(button);
        return button;
    }

    private RadioGroupView group() {
        RadioGroupView group = new RadioGroupView(context);
        group.setTag(R.id.form_name, "size");
        // Records the value tag of the button that each change reports, so an untagged button adds
        // null.
        group.setOnCheckChangeListener((g, button) -> changes.add((String) button.getTag(R.dimen.notification_action_icon_size)));
        return group;
    }

    private static int color(View view) {
        ShapeDrawable background = (ShapeDrawable) view.getBackground();
        // Resolves the colour that the background's colour state list gives for the drawable's
        // current state, or 0 when nothing matches; the cast expects the background to be a
        // ShapeDrawable.
        return background.getColor().getColorForState(background.getState(), 0);
    }

    @Test
    public void buttonShowsItsStateAndReportsItsFormValue() {
        RadioButtonView button = new RadioButtonView(context);
        int unchecked = color(button);
        button.setChecked(true);
        // Checked but not named, the button has no form value.
        assertNull(button.getFormValue());
        button.setTag(R.id.form_name, "agree");
        // Named but without a value tag, a checked button reports on.
        assertEquals("agree=on", button.getFormValue().toString());
        assertNotEquals(unchecked, color(button));
        button.resetValue();
        assertFalse(button.isChecked());
        assertEquals(unchecked, color(button));
        assertNull(button.getFormValue());
        // The button is still unchecked after the reset; without a value tag it gave null, and
        // with this tag it is expected to report agree=yes.
        button.setTag(R.dimen.notification_action_icon_size, "yes");
        assertEquals("agree=yes", button.getFormValue().toString());
    }

    @Test
    public void groupKeepsOneButtonCheckedAcrossNestedGroups() {
        RadioGroupView group = group();
        RadioButtonView small = button(group, "S");
        LinearLayout nested = new LinearLayout(context);
        RadioButtonView other = button(nested, null);
        // other joins nested before nested joins the group, so the group must find buttons already
        // inside a subtree when that subtree is added.
        group.addView(nested);
        assertNull(group.getFormValue());
        small.setChecked(true);
        assertEquals("size=S", group.getFormValue().toString());
        other.setChecked(true);
        assertFalse(small.isChecked());
        assertSame(other, group.getCheckedButton());
        assertEquals(other.getId(), group.getCheckedId());
        assertEquals("size=on", group.getFormValue().toString());
        // Each check fired once: S, then null for the untagged nested button.
        assertEquals("[S, null]", changes.toString());
    }

    @Test
    public void checkedButtonAddedLaterWins() {
        RadioGroupView group = group();
        // A plain RadioButton counts too: checked before it is added, it is unchecked once a
        // checked RadioButtonView joins later.
        RadioButton small = new RadioButton(context);
        small.setChecked(true);
        group.addView(small);
        RadioButtonView large = new RadioButtonView(context);
        large.setChecked(true);
        group.addView(large);
        assertFalse(small.isChecked());
        assertEquals(large.getId(), group.getCheckedId());
    }

    @Test
    public void uncheckOrResetLeavesNoneCheckedAndFiresNothing() {
        RadioGroupView group = group();
        RadioButtonView small = button(group, "S");
        small.setChecked(true);
        small.setChecked(false);
        // With no button checked, getCheckedId gives -1.
        assertEquals(-1, group.getCheckedId());
        small.setChecked(true);
        group.resetValue();
        assertFalse(small.isChecked());
        assertEquals(-1, group.getCheckedId());
        assertNull(group.getFormValue());
        // Only the two checks fired: unchecking and resetValue notify nobody, and checking S again
        // fires again.
        assertEquals("[S, S]", changes.toString());
    }

    @Test
    public void callersHierarchyListenerHearsAndRemovedButtonNoLongerCounts() {
        RadioGroupView group = group();
        List<View> heard = new ArrayList<View>();
        // Setting the caller's own hierarchy listener must not stop the group from tracking
        // children, as the removal below shows.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                heard.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                heard.add(child);
            }
        });
        RadioButtonView small = button(group, "S");
        RadioButtonView large = button(group, "L");
        small.setChecked(true);
        group.removeView(large);
        // large is no longer a child, so checking it leaves small checked and fires no change.
        large.setChecked(true);
        assertTrue(small.isChecked());
        assertSame(small, group.getCheckedButton());
        assertEquals("[S]", changes.toString());
        // Two adds and one remove reached the caller's listener, in that order.
        assertEquals(List.of(small, large, large), heard);
    }

}
