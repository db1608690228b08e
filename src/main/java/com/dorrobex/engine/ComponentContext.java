package com.dorrobex.engine;

/**
 * What a component is given to create the view of one page object.
 */
public class ComponentContext {

}
