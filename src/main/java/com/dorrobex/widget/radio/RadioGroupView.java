/*
 * A container that unchecks the previously recorded RadioButton whenever another descendant
 * becomes checked, tracking the recorded one by view id in checkedId. addView collects direct and
 * nested buttons into radioButtons and adopts one that is already checked. The hierarchy forwarder
 * then attaches the shared CheckedChangeListener when the framework reports the child added. That
 * listener clears the old button, records the new id and calls the group callback, while
 * suppressCheckEvents is raised around the group's own setChecked calls so they do not re-enter
 * it. A caller-supplied hierarchy listener is wrapped as a delegate rather than replacing the
 * forwarder.
 */
package com.dorrobex.widget.radio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.dorrobex.engine.support.ViewInjector;
import com.dorrobex.engine.util.ViewTreeWalker;
import com.dorrobex.engine.widget.WidgetUtil;
import com.dorrobex.engine.widget.model.ValuePair;
import com.dorrobex.engine.widget.view.form.Selectable;
import com.dorrobex.engine.widget.view.layout.BaseGroupView;
import com.jumeiya.mm.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RadioGroupView extends BaseGroupView implements Selectable {

    public static interface OnCheckChangeListener {
        public void onChecked(RadioGroupView group, CompoundButton button);
    }

    /**
     * View id of the recorded checked button, with -1 meaning none. Because View.NO_ID is also -1,
     * a checked button without an id leaves the group recording none.
     */
    private int checkedId = -1;
    private OnCheckChangeListener checkChangeCallback;
    private HierarchyChangeForwarder hierarchyForwarder;
    private CompoundButton.OnCheckedChangeListener childCheckListener;
    /**
     * Raised around setChecked calls made by the group itself so that CheckedChangeListener
     * ignores them, and no callback or id change results.
     */
    private boolean suppressCheckEvents = false;
    private ArrayList<RadioButton> radioButtons;

    public RadioGroupView(Context context) {
        super(context);
        init();
    }

    private void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    /**
     * Searches this group's subtree by id, so nested buttons are found; a missing id or a view
     * that is not a RadioButton is ignored.
     */
    private void setChildChecked(int childId, boolean checked)  {
        View child = findViewById(childId);
        if (child == null) {
            return;
        }
        if (!(child instanceof RadioButton)) {
            return;
        }
        ((RadioButton) child).setChecked(checked);
    }

    private void addButtonsFrom(ViewGroup group) {
        ViewTreeWalker.walk(group, new ViewTreeWalker.Visitor(RadioButton.class) {
            public void onButton(RadioButton button) {
                RadioGroupView.this.addButton(button);
            }

            @Override
            public void visit(View view) {
                onButton((RadioButton) view);
            }
        });
    }

    /**
     * A button that arrives already checked replaces the recorded one: the old button is unchecked
     * silently and the new id is stored, without calling the callback.
     */
    private void addButton(RadioButton button) {
        radioButtons.add(button);
        if (button.isChecked()) {
            ViewInjector.inject(button);
            clearCheckedButton();
            setCheckedId(button.getId());
        }
    }

    private void attachListenersFrom(ViewGroup group) {
        ViewTreeWalker.walk(group, new ViewTreeWalker.Visitor(RadioButton.class) {
            public void onButton(RadioButton button) {
                RadioGroupView.this.attachListener(button);
            }

            @Override
            public void visit(View view) {
                onButton((RadioButton) view);
            }
        });
    }

    private void attachListener(RadioButton button) {
        ViewInjector.inject(button);
        button.setOnCheckedChangeListener(childCheckListener);
    }

    /**
     * The check listener must exist before any child is added because attachListener installs this
     * shared instance. The null check keeps a forwarder, and its delegate, that an earlier
     * setOnHierarchyChangeListener call already created.
     */
    private void init() {
        childCheckListener = new CheckedChangeListener();
        if (hierarchyForwarder == null) {
            hierarchyForwarder = new HierarchyChangeForwarder();
            super.setOnHierarchyChangeListener(hierarchyForwarder);
        }
        radioButtons = new ArrayList<RadioButton>();
    }

    private void clearCheckedButton() {
        suppressCheckEvents = true;
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }
        suppressCheckEvents = false;
    }

    @Override
    public int getFormType() {
        return 6;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener callback) {
        this.checkChangeCallback = callback;
    }

    /**
     * Registration runs before super.addView, so the group already knows whether the child was
     * checked by the time the forwarder attaches the listener.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            addButton((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            addButtonsFrom((ViewGroup) child);
        }
        super.addView(child, index, params);
    }

    @Override
    public ValuePair getFormValue() {
        String name = WidgetUtil.getName(this);
        if (name == null) {
            return null;
        }
        // getCheckedButton is null when nothing is recorded, because findViewById with -1 finds
        // nothing, so a group with no choice contributes no pair.
        RadioButton button = getCheckedButton();
        if (button == null) {
            return null;
        }
        String value = (String) button.getTag(R.dimen.notification_action_icon_size);
        if (value == null) {
            value = "on";
        }
        return new ValuePair(name, value);
    }

    @Override
    public void resetValue() {
        // Suppression keeps the unchecks from calling the callback, and because the suppressed
        // listener no longer clears the id, it is reset to -1 afterwards.
        suppressCheckEvents = true;
        Iterator<RadioButton> itr = radioButtons.iterator();
        while (itr.hasNext()) {
            RadioButton button = itr.next();
            button.setChecked(false);
        }
        suppressCheckEvents = false;
        setCheckedId(-1);
    }

    public RadioButton getCheckedButton() {
        return (RadioButton) findViewById(getCheckedId());
    }

    public int getCheckedId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the recorded button is checked again silently, so the view matches
        // checkedId without firing a change.
        if (checkedId != -1) {
            suppressCheckEvents = true;
            setChildChecked(checkedId, true);
            suppressCheckEvents = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The caller's listener becomes the forwarder's delegate instead of replacing it, so
        // button wiring continues, and passing null only removes the delegate.
        if (hierarchyForwarder == null) {
            hierarchyForwarder = new HierarchyChangeForwarder();
            super.setOnHierarchyChangeListener(hierarchyForwarder);
        }
        hierarchyForwarder.delegate = listener;
    }

    @Override
    public String toString() {
        return "[radio-group]";
    }

    private class HierarchyChangeForwarder implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only children added directly to this group are wired, either a button itself or the
            // buttons nested inside a container; the delegate still sees every event afterwards.
            if (parent == RadioGroupView.this) {
                if (child instanceof RadioButton) {
                    attachListener((RadioButton) child);
                } else if (child instanceof ViewGroup) {
                    attachListenersFrom((ViewGroup) child);
                }
            }
            OnHierarchyChangeListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(final View parent, View child) {
            RadioButton button = null;
            if (parent == RadioGroupView.this) {
                if (child instanceof RadioButton) {
                    button = (RadioButton) child;
                } else if (child instanceof ViewGroup) {
                    // Buttons nested in a removed container are detached here, the same way a
                    // removed direct button is detached below.
                    ViewTreeWalker.walk((ViewGroup) child, new ViewTreeWalker.Visitor(RadioButton.class) {
                        @Override
                        public void visit(View view) {
                            ((RadioButton) view).setOnCheckedChangeListener(null);
                        }
                    });
                }
            }
            // Clearing the listeners stops removed buttons from changing this group's checked
            // state.
            if (button != null) {
                button.setOnCheckedChangeListener(null);
            }
            OnHierarchyChangeListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }

    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCheckEvents) {
                return;
            }
            // An unchecked button only stops being the recorded one; it fires no change.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            // If button A with id 1 is recorded and the user checks B with id 2, A is unchecked
            // under suppression so its own callback returns early. Id 2 is then recorded, and the
            // group callback runs once with B.
            clearCheckedButton();
            setCheckedId(buttonView.getId());
            if (checkChangeCallback != null) {
                checkChangeCallback.onChecked(RadioGroupView.this, buttonView);
            }
        }
    }

}
