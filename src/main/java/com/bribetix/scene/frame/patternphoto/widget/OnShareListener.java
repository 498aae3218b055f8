package com.bribetix.scene.frame.patternphoto.widget;

/**
 * 分享回调
 */
public interface OnShareListener {

    /**
     * 分享开始时触发
     */
    public void onShareStarted();

    /**
     * 分享结束触发
     *
     * @param pkgs 分享的程序对应的包名
     */
    public void onShareCompleted(String pkgs);
}
