/*
 * Builds and styles a full-width native ad card. initViews looks up the child views and sets up
 * the close and reward buttons. bindViews then sizes the media area from the screen width, fills
 * text and images from the ad data and gathers the tappable views into clickViews.
 * setAdEventListener hands those views to the ad data for registration. setSkin recolors text,
 * backgrounds and masks from a theme color table, and attach may reveal and animate a tip. Both
 * bindViews and getOffset compute contentWidth, contentHeight and totalHeight, and initViews has
 * to run before bindViews, setSkin and attach, which read the views it assigns.
 */
package ad.screen.highlight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evveza.ad.R;
import com.evveza.ad.partner.base.theme.ReadThemeMacro;
import com.evveza.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.Random;

import sdk.ad.config.AdConfig;
import sdk.ad.core.AdErrorReporter;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import ad.sdk.model.AdListener;
import ad.sdk.model.AdState;
import app.ad.render.base.AdRenderListener;
import app.ad.render.base.BaseAdView;
import sdk.ad.core.control.switcher.AdSwitchManager;
import sdk.ad.core.helper.RewardHelper;
import sdk.ad.core.manager.AdManager;
import sdk.ad.core.text.AdTextHelper;
import app.ad.bridge.yde.NativeAdInfo;
import sdk.ad.core.view.screen.theme.color.ThemeColors;

/**
 * Generic over the native ad contract, so any ad data type can back the card. NativeAdInfo gets
 * extra handling in getVideoLayoutId and getLayoutId, which return 0 for any other type.
 */
public class HighLightAdView<T extends NativeAdContract> extends BaseAdView<T> {

    /**
     * Card height in pixels: content height plus a fixed dp allowance. It stays 0 until bindViews
     * or getOffset computes it, and getOffset treats 0 as not yet computed.
     */
    public int totalHeight = 0;

    public HighLightAdView(Context context, T adData, AdRenderListener listener) {
        super(context, adData, listener);
    }

    public TextView closeButton;
    public TextView rewardVideoButton;
    public FrameLayout top;
    public AdRemoveCoverView coverView;
    public ViewGroup linear;
    public ImageView image;
    public ImageView logo;
    public TextView title;
    public ImageView icon;
    public TextView desc;
    public CardView button;
    public ImageView imageMask;
    public ImageView iconMask;
    public ImageView buttonMask;
    public TextView tvButton;

    /**
     * Tip view that attach reveals. setSkin colors it only once it has been assigned.
     */
    public TextView free_tip;

    public CardView ad_inner;

    public TextView ad_type, ad_state, ad_words;

    public FrameLayout app_line1, app_line2;

    @Override
    public int getVideoLayoutId() {
        // Returns the NativeAdInfo priority, which bindViews uses as the logo's background
        // resource id; other ad types give 0, and setBackgroundResource(0) clears the background.
        return adData instanceof NativeAdInfo ? ((NativeAdInfo) adData).getPriority() : 0;
    }

    @Override
    public int getLayoutId() {
        // Returns the NativeAdInfo style, which bindViews sets on the icon as an image resource
        // when the first image URL is an empty string; other ad types give 0.
        return adData instanceof NativeAdInfo ? ((NativeAdInfo) adData).getStyle() : 0;
    }

    @Override
    public void attach() {
        super.attach();
        AdState adState = adData.getAdResponse().getState();
        // When the response state is 3, the tip logic runs only while the manager status is 0; any
        // other status ends attach after the base class work.
        if (adState.state == 3) {
            if (AdManager.instance().getStatus() != 0) {
                return;
            }

        }

        if (adState.maxEcpm == 1) {
            // Only a hidden tip is shown and animated, so repeated attach calls do not restart the
            // animation. free_tip is assigned in initViews, so that must have run first.
            if (free_tip.getVisibility() == View.GONE) {
                free_tip.setVisibility(View.VISIBLE);
                Random random = new Random();
                // nextInt(10) yields 0 to 9. Values 5 to 9 pick the text built from showStatus and
                // 0 to 4 keep the fixed text, so each appears about half the time; for example
                // rand 7 with showStatus 3 puts 3 into the text.
                int rand = random.nextInt(10);

                String val = "点击领特权";
                if (rand > 4) {
                    val = "点击免" + adState.showStatus + "分钟广告";
                }
                free_tip.setText(val);
                Animation animation = AnimationUtils.loadAnimation(getViewContext(), R.anim.yyad_pop_grow_from_bottom);
                // Clearing first drops any animation still attached to the tip before the pop-in
                // animation starts.
                free_tip.clearAnimation();
                free_tip.startAnimation(animation);
            }
        }

    }

    private void onCloseClick(View view) {
        // Closing is delegated entirely to the ad data; the view does no teardown of its own here.
        adData.closeAd();
    }

    private void onRewardVideoClick(View view) {
        adData.rewardClick();
        // Reported under the same key as the show event in initViews, with "click" as the event.
        AdErrorReporter.report("12-66-1", "click");
    }

    @Override
    public int getCardType() {
        return R.layout.api_screen_high_light;
    }

    @Override
    public void initViews() {
        closeButton = findView(R.id.api_yyad_about_cover_ad_close);
        closeButton.setOnClickListener((view) -> onCloseClick(view));
        // The reward button appears only when switch 14 is both enabled and allowed and
        // RewardHelper returns no reward info; any non-null reward info hides it.
        boolean needShowReward = AdSwitchManager.instance().isEnabled(14) && AdSwitchManager.instance().isAllowed(14);
        boolean rewardedToday = RewardHelper.getRewardInfo() != null;
        needShowReward = needShowReward && !rewardedToday;
        rewardVideoButton = findView(R.id.api_yyad_about_cover_reward_video);
        rewardVideoButton.setVisibility(needShowReward ? View.VISIBLE : View.GONE);

        if (needShowReward) {
            // The show event is reported only when the button is made visible, once per initViews
            // call.
            AdErrorReporter.report("12-66-1", "show");
        }

        // The listener is attached even when the button is hidden; a GONE view receives no taps.
        rewardVideoButton.setOnClickListener((view) -> onRewardVideoClick(view));
        top = findView(R.id.api_screen_high_light_top);
        coverView = findView(R.id.api_screen_high_light_cover_view);
        linear = findView(R.id.api_screen_high_light_linear);
        image = findView(R.id.api_screen_high_light_image);
        logo = findView(R.id.api_screen_high_light_logo);
        title = findView(R.id.api_screen_high_light_title);
        icon = findView(R.id.api_screen_high_light_icon);
        desc = findView(R.id.api_screen_high_light_desc);
        button = findView(R.id.api_screen_high_light_button);
        tvButton = findView(R.id.api_screen_high_light_button_str);

        imageMask = findView(R.id.api_screen_high_light_mask);
        iconMask = findView(R.id.api_screen_high_light_icon_mask);
        buttonMask = findView(R.id.api_screen_high_light_button_mask);
        free_tip = findView(R.id.api_screen_high_light_free_tip);

        ad_inner = findView(R.id.api_screen_high_light_inner);
        ad_type = findView(R.id.api_screen_high_light_type);
        ad_state = findView(R.id.api_screen_high_light_state);
        ad_words = findView(R.id.api_screen_high_light_words);

        app_line1 = findView(R.id.api_screen_high_light_app_line1);
        app_line2 = findView(R.id.api_screen_high_light_app_line2);
    }

    @Override
    public void bindViews() {
        int screenWidth = YYScreenUtil.getWidth(getViewContext());
        int screenHeight = YYScreenUtil.getHeight(getViewContext());
        // Content is the screen width less 30dp of side space, and its height follows one of three
        // ratios. If 30dp converts to 90px on a 1080px-wide screen, contentWidth is 990, and a
        // horizontal ad gets (int)(990 * 0.5636) = 557.
        contentWidth = screenWidth - YYUtils.dip2px(getViewContext(), 30f);
        if (adData.isVerticalAd()) {
            // For vertical ads, the screen's width-to-height ratio picks the factor. A 1080x2340
            // screen gives about 0.46, which is at or below 0.5624, so height is width * 1.04;
            // wider screens use 0.7272.
            if ((float) screenWidth / screenHeight <= 0.5624f) {
                contentHeight = (int) (contentWidth * 1.04f);
            } else {
                contentHeight = (int) (contentWidth * 0.7272f);
            }
        } else {
            contentHeight = (int) (contentWidth * 0.5636f);
        }
        // Any content height under 658px limits the title to one line, as in the 557px example
        // above.
        if (contentHeight < 658)
            title.setMaxLines(1);

        //总高度
        if (adData.getAppInfo() != null && !adData.isVerticalAd()) {
            // Horizontal ads with app info get 240dp added instead of 190dp. With 3px per dp, the
            // 557px case gives 557 + 720 = 1277px.
            totalHeight = contentHeight + YYUtils.dip2px(getViewContext(), 240);
        } else {
            totalHeight = contentHeight + YYUtils.dip2px(getViewContext(), 190);
        }

        // Cover and image mask both get exactly the content size, matching the media area's
        // height.
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        coverView.setLayoutParams(coverParams);

        logo.setBackgroundResource(getVideoLayoutId());
        // clickViews collects the views that setAdEventListener later registers as clickable;
        // further views join the list throughout this method.
        clickViews.add(hostView);
        clickViews.add(ad_inner);
        clickViews.add(logo);
        clickViews.add(linear);
        // imageMask takes clicks only when the config switch is on; iconMask and buttonMask always do.
        if (adData.getAdResponse().getConfig().switchInfo.isEnabled())
            clickViews.add(imageMask);
        clickViews.add(iconMask);
        clickViews.add(buttonMask);

        if (adData.isVerticalAd()) {
            // Vertical media is WRAP_CONTENT wide, so this background shows beside it; horizontal
            // ads leave it transparent.
            top.setBackgroundColor(Color.BLACK);
        } else {
            top.setBackgroundColor(Color.TRANSPARENT);
        }

        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        imageMask.setLayoutParams(maskParams);


        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight);
        // Media height is fixed to contentHeight and centered horizontally; its width is set in
        // the branches below.
        mediaParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Material type 2 goes into the video container. Any other type shows the first image URL
        // with the default screen image as placeholder, or only the placeholder source when there
        // are no URLs.
        if (adData.getMaterialType() == 2) {
            setupVideoContainer(findView(R.id.api_screen_high_light_video_stub));
            videoContainer.setLayoutParams(mediaParams);
            clickViews.add(videoContainer);
            addMediaView(videoContainer);
        } else {
            // Vertical images keep their own width, while horizontal ones are stretched over the
            // full content box with FIT_XY.
            mediaParams.width = adData.isVerticalAd() ? ViewGroup.LayoutParams.WRAP_CONTENT : contentWidth;
            image.setLayoutParams(mediaParams);
            if (!adData.isVerticalAd())
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            if (adData.getImageUrls() != null && adData.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getSafeContext(), adData.getImageUrls().get(0), image, R.mipmap.yyad_default_screen);
            }
            clickViews.add(image);
            addMediaView(image);
        }
        // The icon reuses the first image URL. An empty string falls back to the getLayoutId
        // resource, while a null or empty list leaves the icon unchanged.
        if (adData.getImageUrls() != null && adData.getImageUrls().size() > 0) {
            String coverImage = adData.getImageUrls().get(0);
            if (!TextUtils.isEmpty(coverImage)) {
                YYImageUtil.loadImage(getSafeContext(), coverImage, icon);
            } else {
                icon.setImageResource(getLayoutId());
            }
        }

        if (!TextUtils.isEmpty(adData.getButtonText())) {
            // The button text value is loaded as an image into the logo, drawn over the background
            // set from getVideoLayoutId.
            YYImageUtil.loadImage(getViewContext(), adData.getButtonText(), logo);
        }

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        // Pinned to the bottom-end corner at 11dp high; adjustViewBounds lets the width follow the
        // loaded image's aspect ratio.
        logoParams.gravity = Gravity.END | Gravity.BOTTOM;
        logoParams.setMarginEnd(0);
        logo.setLayoutParams(logoParams);
        logo.setAdjustViewBounds(true);

        // Built only when logging is enabled. With app info present, the string is rebuilt with
        // app fields in place of title and description.
        if (AdConfig.instance().getSettings().isLogEnabled()) {
            String info = "插屏 广告商: " + adData.getAdResponse().getAdSourceName();
            info += " 是否是下载类型广告: " + adData.getAdResponse().isDownloadAd();
            info += " 标题: " + adData.getTitle();
            info += " 描述: " + adData.getDesc();
            info += " isVerticalAd: " + adData.isVerticalAd();
            info += " checkAppInfoUnValid: " + adData.isAppInfoMissing();
            info += " 六要素信息: " + adData.getAppInfo();

            if (adData.getAppInfo() != null) {
                info = "插屏 广告商: " + adData.getAdResponse().getAdSourceName();
                info += " 是否是下载类型广告: " + adData.getAdResponse().isDownloadAd();
                info += " 六要素信息: " + adData.getAppInfo();
                info += " 应用名称: " + adData.getAppInfo().appName;
                info += " 开发者名称: " + adData.getAppInfo().authorName;
                info += " 版本名称: " + adData.getAppInfo().versionName;
                info += " 应用大小: " + adData.getAppInfo().apkSize;
                info += " 权限URL: " + adData.getAppInfo().permissionsUrl;
                info += " 权限MAP: " + adData.getAppInfo().permissionsMap;
                info += " 隐私URL: " + adData.getAppInfo().privacyAgreement;
                info += " 应用介绍: " + adData.getAppInfo().introduce;
            }
        }
        // 按钮文字
        final String subTitle = adData.getSubtitle();
        // An empty subtitle falls back to a default text built from the ad data.
        String text = TextUtils.isEmpty(subTitle) ? AdTextHelper.buildDefaultText(adData) : subTitle;
        tvButton.setText(text);
        clickViews.add(button);
        String descText = getTitle();
        // desc shows the getTitle value, or a fixed fallback phrase when that value is empty.
        descText = TextUtils.isEmpty(descText) ? "支持正版阅读" : descText;
        desc.setText(descText);
        clickViews.add(desc);

        String description = getDescription();
        // Without a description, title and the three ad_ text views keep their layout text and are
        // not added to clickViews.
        if (TextUtils.isEmpty(description)) return;

        int splitLength = 4;
        // The description must split on '|' into at least four parts: title, type, state and
        // words, with extra parts ignored. For "A|B|C|D|E" title gets A and ad_words gets D, while
        // "A|B|C|" yields only three parts because split drops trailing empty strings, so nothing
        // is set.
        String[] split = description.split("\\|");
        if (split.length < splitLength) return;
        String titleText = split[0];
        String type = split[1];
        String state = split[2];
        String words = split[3];
        title.setText(titleText);
        ad_type.setText(type);
        ad_state.setText(state);
        ad_words.setText(words);
        clickViews.add(title);
        clickViews.add(ad_type);
        clickViews.add(ad_state);
        clickViews.add(ad_words);
    }

    @Override
    public boolean isInteractive() {
        // Only interaction type 64 counts as interactive.
        return adData.getInteractionType() == 64;
    }

    @Override
    public AdRemoveCoverView getCoverView() {
        return coverView;
    }

    @Override
    public void setSkin(int skin) {
        // Skins without an entry return here before any color, mask or tip is changed.
        ThemeColors colors = ReadThemeMacro.colorMap.get(skin);
        if (colors == null) return;
        linear.setBackgroundColor(colors.background);
        title.setTextColor(colors.primaryColor);
        desc.setTextColor(colors.primaryColor);
        ad_state.setTextColor(colors.secondaryColor);
        ad_type.setTextColor(colors.secondaryColor);
        ad_words.setTextColor(colors.secondaryColor);

        tvButton.setTextColor(colors.buttonTextColor);
        button.setCardBackgroundColor(colors.buttonColor);

        app_line1.setBackgroundColor(colors.secondaryColor);
        app_line2.setBackgroundColor(colors.secondaryColor);
        // Skin 5 tints the three masks with a lighter translucent black and shows the button mask.
        // Skin 6 uses a more opaque black and hides the button mask, and every other skin clears
        // the masks to transparent.
        if (skin == 5) {
            int maskColor = Color.parseColor("#33000000");
            imageMask.setBackgroundColor(maskColor);
            iconMask.setBackgroundColor(maskColor);
            buttonMask.setBackgroundColor(maskColor);
            buttonMask.setVisibility(View.VISIBLE);
        } else if (skin == 6) {
            int maskColor = Color.parseColor("#7d000000");
            imageMask.setBackgroundColor(maskColor);
            iconMask.setBackgroundColor(maskColor);
            buttonMask.setBackgroundColor(maskColor);

            buttonMask.setVisibility(View.GONE);

        } else {
            imageMask.setBackgroundColor(Color.TRANSPARENT);
            iconMask.setBackgroundColor(Color.TRANSPARENT);
            buttonMask.setBackgroundColor(Color.TRANSPARENT);
            buttonMask.setVisibility(View.VISIBLE);
        }

        // free_tip is only set in initViews, so this may run before it exists.
        if (free_tip != null) {
            // Skins 6 and 3 each get their own text color and tip background; all other skins use
            // white text on the default background.
            if (skin == 6) {
                free_tip.setTextColor(Color.parseColor("#735D5E"));
                free_tip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night2);
            } else if (skin == 3) {
                free_tip.setTextColor(Color.parseColor("#E7BCBD"));
                free_tip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night);
            } else {
                free_tip.setTextColor(Color.parseColor("#ffffff"));
                free_tip.setBackgroundResource(R.mipmap.yyad_icon_read_free_light);
            }
        }
    }

    @Override
    public void setAdEventListener(AdListener adEventListener) {
        // Registers the views gathered in bindViews along with the listener, so bindViews needs to
        // have filled clickViews before this call.
        adData.registerViews(hostView, videoContainer, button, clickViews, creativeViews, directDownloadViews, adEventListener);
    }

    @Override
    public int[] getOffset() {
        // Zero means bindViews has not run yet; the height is then computed without touching layout
        // params and kept for later calls.
        if (totalHeight == 0) {
            totalHeight = computeHeight();
        }
        // The first entry is always 0; only the vertical offset varies.
        return new int[]{0, totalHeight};
    }

    /**
     * Mirrors the sizing in bindViews and updates contentWidth and contentHeight as a side effect.
     */
    private int computeHeight() {
        int screenWidth = YYScreenUtil.getWidth(getViewContext());
        int screenHeight = YYScreenUtil.getHeight(getViewContext());
        contentWidth = screenWidth - YYUtils.dip2px(getViewContext(), 30f);
        if (adData.isVerticalAd()) {
            if ((float) screenWidth / screenHeight <= 0.5624f) {
                contentHeight = (int) (contentWidth * 1.04f);
            } else {
                contentHeight = (int) (contentWidth * 0.7272f);
            }
        } else {
            contentHeight = (int) (contentWidth * 0.5636f);
        }
        if (contentHeight < 658)
           title.setMaxLines(1);

        // Same 240dp versus 190dp allowance as bindViews, but returned rather than stored;
        // getOffset keeps the result in totalHeight.
        return adData.getAppInfo() != null && !adData.isVerticalAd() ? contentHeight + YYUtils.dip2px(getViewContext(), 240) : contentHeight + YYUtils.dip2px(getViewContext(), 190);
    }
}
