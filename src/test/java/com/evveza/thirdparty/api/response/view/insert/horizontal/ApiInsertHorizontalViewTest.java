/*
 * Binds ApiNativeAd objects into ApiInsertHorizontalView and reads back texts, drawables, row
 * visibility and the click and exposure lists the view builds. The ads used are, in turn, an app
 * ad with an icon resource, a video ad with only a description and URLs, and an empty ad.
 */
package com.evveza.thirdparty.api.response.view.insert.horizontal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Collections;

import adsdk.api.response.base.nativead.ApiNativeAd;
import sdk.ad.core.AdEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiInsertHorizontalViewTest {
    /**
     * JUnit builds a new test instance per method, so this activity is fresh for each test.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call builds a new view, so changing a field on the same ad and calling show again binds
     * the changed ad.
     */
    ApiInsertHorizontalView show(ApiNativeAd ad) {
        ApiInsertHorizontalView view = new ApiInsertHorizontalView(activity, null);
        view.setNativeAd(ad);
        return view;
    }

    @Test
    public void bindsTextsIconButtonLogoMaterialAndAppInfo() {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        ApiNativeAd ad = new ApiNativeAd();
        // This 12-character title appears whole in descView, but titleView shows only its first 10
        // characters plus an ellipsis.
        ad.title = "一二三四五六七八九十十一";
        ad.desc = "描述";
        // Behavior 13 puts 立即下载 on the button; the video ad below, which lacks it, gets 查看详情.
        ad.behavior = 13;
        ad.logoResId = R.mipmap.yyad_icon_baidu;
        ad.appInfo = new ApiAppInfo();
        ad.appInfo.versionName = "1.2.0";
        // A privacy link with no permissions shows only the privacy row, and the absence of
        // introduceText hides the intro row.
        ad.appInfo.privacyAgreement = "http://127.0.0.1:1/privacy";
        ApiInsertHorizontalView view = show(ad);
        assertEquals(ad.title, view.descView.getText().toString());
        assertEquals("一二三四五六七八九十…", view.titleView.getText().toString());
        assertEquals("立即下载", view.buttonText.getText().toString());
        assertEquals(R.mipmap.yyad_icon_baidu, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());
        assertTrue(view.clickViews.contains(view.logoView));
        assertEquals("版本: 1.2.0", view.versionView.getText().toString());
        assertEquals(View.GONE, view.permissionView.getVisibility());
        assertEquals(View.VISIBLE, view.privacyView.getVisibility());
        assertEquals(View.GONE, view.introView.getVisibility());
        // Only the button card is counted for exposure.
        assertEquals(Collections.singletonList(view.buttonCard), view.exposureViews);
        // With an empty title and desc still set, descView shows the fixed 支持正版阅读 rather than
        // desc.
        ad.title = "";
        assertEquals("支持正版阅读", show(ad).descView.getText().toString());

        ApiNativeAd video = new ApiNativeAd();
        video.desc = "只有描述";
        video.materialType = 2;
        // These URLs target port 1 on the loopback address, and iconView ends up with no drawable.
        video.logoUrl = "http://127.0.0.1:1/logo.png";
        video.iconUrl = "http://127.0.0.1:1/icon.png";
        view = show(video);
        assertEquals(View.GONE, view.titleGroup.getVisibility());
        assertEquals("只有描述", view.descView.getText().toString());
        assertEquals("查看详情", view.buttonText.getText().toString());
        assertTrue(view.clickViews.contains(view.logoView));
        assertNull(view.iconView.getDrawable());
        // Material type 2 puts an ApiMediaView first in videoGroup, makes the group clickable and
        // records one media request on the ad.
        assertTrue(view.videoGroup.getChildAt(0) instanceof ApiMediaView);
        assertTrue(view.clickViews.contains(view.videoGroup));
        assertEquals(1, video.mediaRequests.size());
        assertEquals(View.GONE, view.appInfoLayout.getVisibility());
        // An ad with no logo resource or URL hides logoView.
        assertEquals(View.GONE, show(new ApiNativeAd()).logoView.getVisibility());
    }
}
