/*
 * A RadioButton used as a form item: it drops the standard button drawable and paints a
 * ShapeDrawable from DrawableFactory.create(5) as its background. It reports form type 5 and
 * builds its form value from its name and the string tag stored under
 * R.dimen.notification_action_icon_size.
 */
package com.dorrobex.widget.radio;

import android.content.Context;
import android.widget.RadioButton;

import com.dorrobex.engine.support.ViewInjector;
import com.dorrobex.engine.widget.WidgetUtil;
import com.dorrobex.engine.widget.drawable.DrawableFactory;
import com.dorrobex.engine.widget.drawable.shape.ShapeDrawable;
import com.dorrobex.engine.widget.model.ValuePair;
import com.dorrobex.engine.widget.view.form.ItemView;
import com.dorrobex.engine.widget.view.form.Selectable;
import com.jumeiya.mm.R;

public class RadioButtonView extends RadioButton implements Selectable, ItemView {

    private ShapeDrawable backgroundDrawable = null;

    public RadioButtonView(Context context) {
        super(context);
        ViewInjector.inject(this);
        setButtonDrawable(null);
        backgroundDrawable = DrawableFactory.create(5);
        setBackground(backgroundDrawable);
    }

    @Override
    public int getFormType() {
        return 5;
    }

    @Override
    public ValuePair getFormValue() {
        String name = WidgetUtil.getName(this);
        if (name == null) {
            return null;
        }
        String value = (String) getTag(R.dimen.notification_action_icon_size);
        // A tagged button yields its tag even when unchecked, while an untagged one yields a pair
        // only when checked, with value "on". For example, name "agree" with no tag and checked
        // gives (agree, on).
        if (value == null && !isChecked()) {
            return null;
        }
        if (value == null) {
            value = "on";
        }
        return new ValuePair(name, value);
    }

    @Override
    public void resetValue() {
        setChecked(false);
    }

    @Override
    public String toString() {
        return "[radio]";
    }

}
