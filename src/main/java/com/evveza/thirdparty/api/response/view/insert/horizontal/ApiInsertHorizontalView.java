/*
 * Horizontal interstitial ad view. After initViews finds the layout's children, bindAd fills the
 * logo, then sizes and places the video or loads the first image. It then sets the title,
 * description, icon and button text, and calls bindAppInfo for the publisher's app details. As it
 * goes it appends each view that should react to clicks to clickViews and adds the button card to
 * exposureViews, both of which the base class exposes.
 */
package com.evveza.thirdparty.api.response.view.insert.horizontal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.response.view.base.BaseApiRenderView;

import java.util.List;
import java.util.Map;

import adsdk.api.ad.core.media.config.AdLoadRequest;
import adsdk.api.common.text.AdTextHelper;
import adsdk.api.action.AppActionHelper;

/**
 * 横版插屏
 */
public class ApiInsertHorizontalView extends BaseApiRenderView {
    public ImageView imageView;
    public FrameLayout videoGroup;
    public ImageView maskView;
    public FrameLayout titleGroup;
    public TextView titleView;
    public ImageView iconView;
    public ImageView iconMask;
    public TextView descView;
    public CardView buttonCard;
    public TextView buttonText;
    public ImageView buttonMask;
    public TextView companyView;
    public LinearLayout appInfoLayout;
    public TextView versionView;
    public FrameLayout permissionDivider;
    public TextView permissionView;
    public FrameLayout privacyDivider;
    public TextView privacyView;
    public FrameLayout introDivider;
    public TextView introView;
    public ImageView logoView;

    public ApiInsertHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the company line and the app info row when the ad has no app info. Otherwise the
     * permission, privacy and intro links are each hidden with their divider when their data is
     * empty. Permissions stay shown if either the URL or a non-empty map exists.
     */
    private void bindAppInfo() {
        YYAdAppInfo appInfo = getAppInfo();
        if (appInfo == null) {
            companyView.setVisibility(View.GONE);
            appInfoLayout.setVisibility(View.GONE);
            return;
        }

        companyView.setText(appInfo.authorName);
        // An empty version is set as is, so formatVersion is only called on non-empty text and its
        // non-null precondition holds.
        if (TextUtils.isEmpty(appInfo.versionName)) {
            versionView.setText(appInfo.versionName);
        } else {
            versionView.setText(formatVersion(appInfo.versionName));
        }
        clickViews.add(this.companyView);
        clickViews.add(this.versionView);

        if (TextUtils.isEmpty(appInfo.permissionsUrl)) {
            Map<String, String> permissionsMap = appInfo.permissionsMap;
            if (permissionsMap == null || permissionsMap.isEmpty()) {
                this.permissionView.setVisibility(View.GONE);
                this.permissionDivider.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(appInfo.privacyAgreement)) {
            this.privacyView.setVisibility(View.GONE);
            this.privacyDivider.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(appInfo.introduce)) {
            this.introView.setVisibility(View.GONE);
            this.introDivider.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden links. The casts need the view to have been
        // created with an Activity context, or a click throws ClassCastException.
        permissionView.setOnClickListener(v -> AppActionHelper.showPermissions((Activity)v.getContext(), appInfo));
        privacyView.setOnClickListener(v -> AppActionHelper.showPrivacy((Activity)v.getContext(), appInfo));
        introView.setOnClickListener(v -> AppActionHelper.showIntro((Activity)v.getContext(), appInfo));
    }

    @Override
    public int getLayoutId() {
        return R.layout.api_insert_horizontal_view;
    }

    @Override
    public void bindAd() {
        // The whole view is registered as clickable first. The logo is added only when a resource
        // id, which takes priority, or a URL is available, and it is hidden otherwise.
        clickViews.add(this);
        // logo
        if (nativeAd.getLogoResId() != 0) {
            logoView.setBackgroundResource(nativeAd.getLogoResId());
            clickViews.add(logoView);
        } else if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoView);
            clickViews.add(logoView);
        } else {
            // none logo
            logoView.setVisibility(View.GONE);
        }
        int width = YYScreenUtil.getWidth(getContext());
        int height = YYScreenUtil.getHeight(getContext());

        // 计算广告图/视频位置大小
        int imageWidth = width - YYUtils.dip2px(getContext(),15 * 2);
        // Width leaves a 15 dp margin on each side. Portrait material (narrower than tall) gets
        // 0.94 of the width on screens at least as tall as 16:9 (ratio ≤ 0.5625) and 0.7272 on
        // wider screens; other material gets 0.5636. Example: on a 1080x2340 screen where 30 dp is
        // 90 px, imageWidth is 990. The ratio is 0.46, so portrait material gives (int)(990*0.94)
        // = 930, and landscape material gives (int)(990*0.5636) = 557.
        int imageHeight;
        if (nativeAd.getMaterialWidth() < nativeAd.getMaterialHeight()) {
            if (((float)width / height) <= 0.5625F) {
                // ≤ 1:1.777
                imageHeight = (int)(imageWidth * 0.94f);
            } else {
                // > 1:1.7777
                imageHeight = (int)(imageWidth * 0.7272f);
            }
        } else {
            imageHeight = (int)(imageWidth * 0.5636F);
        }
        // Only the video branch uses these params: the media view keeps its own width, centred
        // horizontally, at the computed height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // 素材
        if (nativeAd.getMaterialType() == 2) {
            // Material type 2 takes the media view path. The request carries the current Wi-Fi
            // state and play mode 0, and both the group and the media view become clickable.
            AdLoadRequest request = new AdLoadRequest.Builder()
                    .setWifiConnected(Util.Network.isWifiConnected())
                    .setPlayMode(0)
                    .build();
            ApiMediaView mediaView = nativeAd.getMediaView(getContext(), request);
            videoGroup.addView(mediaView, params);
            clickViews.add(videoGroup);
            clickViews.add(mediaView);
        } else {
            List<String> imgList = nativeAd.getImageUrls();
            // Otherwise only the first image URL is shown, with a placeholder while it loads. With
            // no URLs the image view is left untouched. The image view is not added to clickViews
            // in either case.
            if (imgList != null && imgList.size() > 0) {
                String imgUrl = imgList.get(0);
                Glide.with(imageView).load(imgUrl).placeholder(R.mipmap.yyad_default_screen)
                        .into(imageView);
            }
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        String[] tds = AdTextHelper.formatTitleAndDesc(getContext(), title, desc, 10);
        // Index 1 of the formatted pair is used as the title and index 0 as the description. An
        // empty title hides both the title group and the title view, while a non-empty one
        // re-shows only the title view.
        String titleStr = tds[1];
        if (TextUtils.isEmpty(titleStr)) {
            titleGroup.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleStr);

        String descStr;
        // For behavior 13 with app info, the raw title becomes the description in place of the
        // formatted one, or the fixed "支持正版阅读" when the title is empty.
        if (nativeAd.getBehavior() == 13 && nativeAd.getApiAppInfo() != null) {
            if(TextUtils.isEmpty(title)) {
                descStr = "支持正版阅读";
            } else {
                descStr = title;
            }
            descView.setText(descStr);
        } else {
            descView.setText(tds[0]);
        }


        clickViews.add(titleView);
        clickViews.add(descView);

        // icon
        String iconUrl = nativeAd.getIconUrl();
        // Without an icon URL, the base class's default icon resource is used.
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getContext(), iconUrl, iconView);
        } else {
            iconView.setImageResource(getDefaultIconResId());
        }

        // 按钮
        String bText = nativeAd.getButtonText();
        // An empty button text falls back to "立即下载" for behavior 13 and to "查看详情" otherwise.
        if (TextUtils.isEmpty(bText)) {
            if (nativeAd.getBehavior() == 13) {
                bText = "立即下载";
            } else {
                bText = "查看详情";
            }
        }
        buttonText.setText(bText);
        clickViews.add(buttonCard);
        clickViews.add(buttonText);
        // The button card is the only exposure view. App info binding runs last, so its views are
        // appended to clickViews after the button's.
        exposureViews.add(buttonCard);

        // 应用
        bindAppInfo();
    }

    @Override
    public void initViews() {
        // Every id must exist in the inflated layout. A missing one leaves its field null, and
        // bindAd then throws, which setNativeAd catches and prints.
        imageView = findViewById(R.id.api_insert_horizontal_image);
        videoGroup = findViewById(R.id.api_insert_horizontal_video_group);
        maskView = findViewById(R.id.api_insert_horizontal_mask);

        titleGroup = findViewById(R.id.api_insert_horizontal_title_group);
        titleView = findViewById(R.id.api_insert_horizontal_title);
        iconView = findViewById(R.id.api_insert_horizontal_icon);
        iconMask = findViewById(R.id.api_insert_horizontal_icon_mask);
        descView = findViewById(R.id.api_insert_horizontal_desc);
        buttonCard = findViewById(R.id.api_insert_horizontal_button);
        buttonText = findViewById(R.id.api_insert_horizontal_button_str);
        buttonMask = findViewById(R.id.api_insert_horizontal_button_mask);

        companyView = findViewById(R.id.api_insert_horizontal_app_company);
        appInfoLayout = findViewById(R.id.api_insert_horizontal_app_info);
        versionView = findViewById(R.id.api_insert_horizontal_app_version);
        permissionDivider = findViewById(R.id.api_insert_horizontal_app_line1);
        permissionView = findViewById(R.id.api_insert_horizontal_app_permission);
        privacyDivider = findViewById(R.id.api_insert_horizontal_app_line2);
        privacyView = findViewById(R.id.api_insert_horizontal_app_privacy);
        introDivider = findViewById(R.id.api_insert_horizontal_app_line3);
        introView = findViewById(R.id.api_insert_horizontal_app_intro);
        logoView = findViewById(R.id.api_insert_horizontal_logo);
    }
}
