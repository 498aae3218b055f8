package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;

import com.bribetix.scene.frame.grid.R;

/**
 * Feedback through WeChat: copies the contact id or opens the WeChat app.
 */
public class WechatFeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_feedback);
        findViewById(R.id.copy_wechat_id).setOnClickListener(new WechatCopyClickListener(this));
        findViewById(R.id.enter_wechat).setOnClickListener(new WechatOpenClickListener(this));
    }
}
