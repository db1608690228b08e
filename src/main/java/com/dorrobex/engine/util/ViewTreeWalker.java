/*
 * Walks a view tree depth-first, in child order, and hands each descendant that matches the
 * visitor's class to visit; the group passed in is never visited itself.
 */
package com.dorrobex.engine.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {

    /** Visits the descendants that are instances of the class it is made with. */
    public static abstract class Visitor {

        /**
         * Matched with isInstance, so subclasses of the type match too.
         */
        private final Class<?> type;

        public Visitor(Class<?> type) {
            this.type = type;
        }

        public abstract void visit(View view);
    }

    public static void walk(ViewGroup group, Visitor visitor) {
        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = group.getChildAt(i);
            if (visitor.type.isInstance(child)) {
                visitor.visit(child);
            }
            // Recurses whether or not the child matched, so a match nested in a non-matching
            // container is still found, and a matching ViewGroup is visited before its own
            // children.
            if (child instanceof ViewGroup) {
                walk((ViewGroup) child, visitor);
            }
        }
    }

}
