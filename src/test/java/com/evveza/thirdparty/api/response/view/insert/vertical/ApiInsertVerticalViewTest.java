/*
 * Checks that ApiInsertVerticalView shows its app info block only for an ad carrying an
 * ApiAppInfo. Within the block, a non-empty permissions map shows the permission row, a missing
 * agreement link hides the privacy row, and the author view joins the click targets.
 */
package com.evveza.thirdparty.api.response.view.insert.vertical;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import adsdk.api.response.base.nativead.ApiNativeAd;
import sdk.ad.core.AdEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiInsertVerticalViewTest {

    @Test
    public void showsAppInfoRowsOnlyWithAppInfo() {
        AdEnvironment.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiNativeAd ad = new ApiNativeAd();
        ad.imageUrls.add("http://127.0.0.1:1/a.png");
        ad.appInfo = new ApiAppInfo();
        ad.appInfo.authorName = "Dev";
        ad.appInfo.permissionsMap.put("camera", "拍照");
        // Each ad gets its own new view, so the bare ad below starts from a fresh layout.
        ApiInsertVerticalView view = new ApiInsertVerticalView(activity, null);
        view.setNativeAd(ad);
        assertEquals(View.VISIBLE, view.appInfoRoot.getVisibility());
        assertEquals(View.VISIBLE, view.permissionView.getVisibility());
        assertEquals(View.GONE, view.privacyView.getVisibility());
        assertTrue(view.clickViews.contains(view.authorView));

        ApiInsertVerticalView bare = new ApiInsertVerticalView(activity, null);
        // An ad with no appInfo hides the whole app info block.
        bare.setNativeAd(new ApiNativeAd());
        assertEquals(View.GONE, bare.appInfoRoot.getVisibility());
    }
}
