/*
 * Mutable state of one drop: its position in view pixels and its fall speed per redraw, moved in
 * place by CircleRainyView through setPosition.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.graphics.PointF;

class Raindrop {

    final CircleRainyView owner;
    public PointF position;
    public float speed;

    public Raindrop(CircleRainyView owner, float x, float y, float speed) {
        this.owner = owner;
        position = new PointF(x, y);
        this.speed = speed;
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

}
