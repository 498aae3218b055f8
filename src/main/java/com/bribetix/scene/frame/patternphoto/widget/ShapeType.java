/*
 * Three shape kinds as constants: triangle, rectangle and circle.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public enum ShapeType {
    /**
     * 三角形
     */
    SHAPE_TRIANGLE,

    /**
     * 矩形
     */
    SHAPE_RECT,

    /**
     * 圆形
     */
    SHAPE_CIRCLE
}
