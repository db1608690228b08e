/*
 * toString joins the two as name=value, so size and S give size=S, and a null part prints as null.
 */
package com.dorrobex.engine.widget.model;

/**
 * A form value: the form item's name and its value.
 */
public class ValuePair {

    public final String name;
    public final String value;

    public ValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }

}
