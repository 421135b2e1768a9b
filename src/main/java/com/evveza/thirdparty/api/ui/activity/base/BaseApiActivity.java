/*
 * Base for partner ad page activities; its onCreate sets up the shared ad environment with the
 * application context.
 */
package com.evveza.thirdparty.api.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import sdk.ad.core.AdEnvironment;

/**
 * 对接方广告页面的基类
 */
public abstract class BaseApiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdEnvironment.init(getApplicationContext());
    }
}
