package com.evveza.thirdparty.api.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import adsdk.api.base.AdErrorReporter;

/**
 * 对接方广告页面的基类
 */
public abstract class BaseApiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdErrorReporter.init(getApplicationContext());
    }
}
