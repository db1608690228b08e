/*
 * Lets a form read an item's type and value and clear the item; getFormValue may return null.
 */
package com.dorrobex.engine.widget.view.form;

import com.dorrobex.engine.widget.model.ValuePair;

/**
 * A form item whose value the page's form collects and resets.
 */
public interface Selectable {

    public int getFormType();

    public ValuePair getFormValue();

    public void resetValue();

}
