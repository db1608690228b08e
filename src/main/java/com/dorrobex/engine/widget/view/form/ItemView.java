package com.dorrobex.engine.widget.view.form;

/**
 * Marks a view that is one item of a form.
 */
public interface ItemView {

}
