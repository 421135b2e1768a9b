/*
 * Vertical interstitial ad view. initViews finds the layout's children, and bindAd fills the logo,
 * then either a full-size video or the first image together with a blurred copy of it. It then
 * sets the title, description, icon and button text, ending with bindAppInfo for the publisher's
 * app details. Clickable views are appended to clickViews and the button card to exposureViews as
 * binding goes, for use through the base class.
 */
package com.evveza.thirdparty.api.response.view.insert.vertical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.glide.GlideBlurTransformation;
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
 * 竖版插屏
 */
public class ApiInsertVerticalView extends BaseApiRenderView {

    public ImageView blurImage;
    public ImageView imageView;
    public FrameLayout videoGroup;

    public ViewGroup appInfoRoot;
    public TextView permissionView;
    public FrameLayout permissionDivider;
    public TextView privacyView;
    public FrameLayout privacyDivider;
    public TextView introView;
    public TextView authorView;
    public TextView versionView;

    public CardView bottomCard;

    public TextView titleView;
    public ImageView iconView;
    public ImageView iconMask;
    public TextView descView;
    public CardView buttonCard;
    public TextView buttonText;
    public ImageView buttonMask;

    public ImageView logoView;

    public ApiInsertVerticalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no app info, the info row is left as the layout set it. appInfoRoot is made visible and
     * filled only when info exists.
     */
    private void bindAppInfo() {
        YYAdAppInfo appInfo = getAppInfo();
        if (appInfo == null) {
            return;
        }

        appInfoRoot.setVisibility(View.VISIBLE);
        authorView.setText(appInfo.authorName);
        // An empty version is set as is, so formatVersion only ever sees non-empty text.
        if (TextUtils.isEmpty(appInfo.versionName)) {
            versionView.setText(appInfo.versionName);
        } else {
            versionView.setText(formatVersion(appInfo.versionName));
        }
        clickViews.add(this.authorView);
        clickViews.add(this.versionView);

        // Permissions are hidden with their divider only when the URL is empty and the map is also
        // null or empty.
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
            this.privacyDivider.setVisibility(View.GONE);
        }

        // Listeners are set even on hidden links, and each cast requires the view to have an
        // Activity context.
        permissionView.setOnClickListener(v -> AppActionHelper.showPermissions((Activity)v.getContext(), appInfo));
        privacyView.setOnClickListener(v -> AppActionHelper.showPrivacy((Activity)v.getContext(), appInfo));
        introView.setOnClickListener(v -> AppActionHelper.showIntro((Activity)v.getContext(), appInfo));
    }

    @Override
    public int getLayoutId() {
        return R.layout.api_insert_vertical_view;
    }

    @Override
    public void bindAd() {
        // The root view is always registered as clickable. The logo comes from a resource id
        // first, then from a URL, and is hidden and left out of clickViews when neither exists.
        clickViews.add(this);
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

        // 素材
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Material type 2 adds a media view that fills videoGroup, built with the current Wi-Fi
        // state and play mode 0. The group and the media view both become clickable.
        if (nativeAd.getMaterialType() == 2) {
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
            // Only the first URL is used. It is loaded twice: plainly into imageView, and at high
            // priority through GlideBlurTransformation(context, 15, 10) into blurImage. With no
            // URLs, both image views stay as the layout left them.
            if (imgList != null && imgList.size() > 0) {
                String imgUrl = imgList.get(0);
                // 设置图片
                Glide.with(imageView).load(imgUrl).into(imageView);
                // 模糊背景
                RequestOptions option = new RequestOptions()
                        .priority(Priority.HIGH)
                        .transform(new GlideBlurTransformation(getContext(), 15, 10));
                Glide.with(blurImage).load(imgUrl).apply(option).into(blurImage);
            }
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        String[] tds = AdTextHelper.formatTitleAndDesc(getContext(), title, desc, 10);
        // Index 1 of the formatted pair is the title and index 0 the description. Unlike the
        // horizontal view, an empty title hides only the title view.
        String titleStr = tds[1];
        if (TextUtils.isEmpty(titleStr)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleStr);

        String descStr;
        // Behavior 13 with app info shows the raw title as the description instead of the
        // formatted one, or "支持正版阅读" if the title is empty.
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
        // Falls back to the base class's default icon when no icon URL is given.
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getContext(), iconUrl, iconView);
        } else {
            iconView.setImageResource(getDefaultIconResId());
        }

        String bText = nativeAd.getButtonText();
        // An empty button text becomes "立即下载" for behavior 13 and "查看详情" otherwise.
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
        // Only the button card is registered for exposure.
        exposureViews.add(buttonCard);

        // App info runs last, after every other view is set up, and may add the author and version
        // views to clickViews.
        bindAppInfo();
    }

    @Override
    public void initViews() {
        // Each id must resolve in the inflated layout. A null field makes bindAd throw, which
        // setNativeAd catches and prints.
        blurImage = findViewById(R.id.api_insert_vertical_blur_img);
        imageView = findViewById(R.id.api_insert_vertical_img);
        videoGroup = findViewById(R.id.api_insert_vertical_video_group);

        appInfoRoot = findViewById(R.id.yyad_screen_vertical_app_info_root);
        permissionView = findViewById(R.id.yyad_screen_vertical_app_info_permission);
        permissionDivider = findViewById(R.id.yyad_screen_vertical_app_info_line);
        privacyView = findViewById(R.id.yyad_screen_vertical_app_info_privacy);
        privacyDivider = findViewById(R.id.yyad_screen_vertical_app_info_line1);
        introView = findViewById(R.id.yyad_screen_vertical_app_info_intro);
        authorView = findViewById(R.id.yyad_screen_vertical_app_info_author);
        versionView = findViewById(R.id.yyad_screen_vertical_app_info_version);

        bottomCard = findViewById(R.id.api_insert_vertical_bottom_card);
        titleView = findViewById(R.id.api_insert_vertical_title);
        iconView = findViewById(R.id.api_insert_vertical_icon);
        iconMask = findViewById(R.id.api_insert_vertical_icon_mask);
        descView = findViewById(R.id.api_insert_vertical_desc);
        buttonCard = findViewById(R.id.api_insert_vertical_button);
        buttonText = findViewById(R.id.api_insert_vertical_button_str);
        buttonMask = findViewById(R.id.api_insert_vertical_button_mask);
        logoView = findViewById(R.id.api_insert_vertical_logo);
    }
}
