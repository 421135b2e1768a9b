/*
 * Hands an SDK native ad and its insert listener to a new full-screen activity through static
 * fields, because an Intent cannot carry them. show stores both, fires onStart and starts the
 * activity; onCreate takes and clears them, lays out the ad and forwards its show, error, reward
 * and close events to the listener, finishing on close.
 */
package com.evveza.ad.partner.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.ad.R;

import java.util.Collections;

import ad.sdk.model.AdListener;
import reader.ads.core.base.response.AdResponse;
import reader.ads.core.base.response.insert.InsertListener;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Shows an SDK native ad full screen as an insert ad and reports its events to the insert
 * listener; the ad's reward event grants the reward.
 */
public class SDKInsertActivity extends Activity {
    private static NativeAdContract pendingAd;
    private static InsertListener pendingListener;
    public NativeAdContract ad;
    public InsertListener listener;

    public static void show(Activity activity, NativeAdContract ad, InsertListener listener) {
        // Only one pending pair is held, so a second show before the activity is created
        // overwrites the first.
        pendingAd = ad;
        pendingListener = listener;
        listener.onStart();
        activity.startActivity(new Intent(activity, SDKInsertActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pendingAd;
        listener = pendingListener;
        // Cleared at once, so a later recreation of the activity, e.g. after a configuration
        // change, finds nothing and finishes instead of reusing the ad.
        pendingAd = null;
        pendingListener = null;
        if (ad == null || listener == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_sdk_insert);
        ViewGroup container = findViewById(R.id.sdk_insert_container);
        View close = findViewById(R.id.sdk_insert_close);
        // The native ad is itself the AdResponse handed to the listener for show, reward and
        // close.
        AdResponse response = ad;
        ad.attachToContainer(container);
        ad.registerViews(container, null, null, Collections.singletonList(container), null,
                Collections.singletonList(close), new AdListener() {
                    @Override
                    public void onAdShow(ad.sdk.AdResponse shown) {
                        listener.onAdShow(response);
                    }

                    @Override
                    public void onAdError(int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onAdReward() {
                        listener.onRewardGranted(response);
                    }

                    @Override
                    public void onAdClose() {
                        listener.onClose(response);
                        // Closing is the only event that finishes the activity; an error leaves it
                        // open.
                        finish();
                    }
                });
        close.setOnClickListener(v -> ad.onClose());
        ad.onShow();
    }
}
