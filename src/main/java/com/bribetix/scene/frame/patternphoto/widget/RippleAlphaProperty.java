/*
 * Property adapter that lets an animator read and write a MaterialRippleLayout's ripple alpha,
 * through getRippleAlpha and setRippleAlpha on the object passed in.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.util.Property;

class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {

    final MaterialRippleLayout rippleLayout;

    RippleAlphaProperty(MaterialRippleLayout rippleLayout, Class<Integer> type, String name) {
        super(type, name);
        this.rippleLayout = rippleLayout;
    }

    @Override
    public Integer get(MaterialRippleLayout object) {
        return object.getRippleAlpha();
    }

    @Override
    public void set(MaterialRippleLayout object, Integer value) {
        object.setRippleAlpha(value);
    }
}
