/*
 * Property adapter that lets an animator read and write a MaterialRippleLayout's radius. get and
 * set act on the object passed in, not on the stored rippleLayout field.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.util.Property;

class RadiusProperty extends Property<MaterialRippleLayout, Float> {

    final MaterialRippleLayout rippleLayout;

    RadiusProperty(MaterialRippleLayout rippleLayout, Class<Float> type, String name) {
        super(type, name);
        this.rippleLayout = rippleLayout;
    }

    @Override
    public Float get(MaterialRippleLayout object) {
        return object.getRadius();
    }

    @Override
    public void set(MaterialRippleLayout object, Float value) {
        object.setRadius(value);
    }

}
