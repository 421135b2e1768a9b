/*
 * Binds the views of the module_fragment_main_personal2 layout to typed, final fields so callers
 * can use them without doing their own lookups. A caller can inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by resource ID under that root. It stops at the first ID
 * it cannot find and throws with that ID's resource name; otherwise it hands every reference to
 * the private constructor. An instance holds no state beyond these view references and the root
 * that getRoot returns.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.personal.view.PersonListCellView;
import com.evveza.adreader.ui.main.personal.view.PersonListLineView;
import com.evveza.adreader.ui.main.personal.view.PersonalMatrixCellView;
import com.evveza.adreader.ui.main.welfare.view.WelfareShopFloatingView;
import com.evveza.adreader.view.ScrollRecyclerView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class ModuleFragmentMainPersonal2Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view bind received, not a copy or a
     * child, so detaching or reusing it affects the whole bound hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying the ID account_bg_v passes bind. Callers get
     * only View methods here unless they cast.
     */
    @NonNull
    public final View accountBgV;

    /**
     * A ConstraintLayout Group changes the visibility or elevation of every widget it references.
     * Setting this group's visibility can therefore show or hide several views that are also bound
     * as separate fields, and it can override visibility set on those fields directly.
     */
    @NonNull
    public final Group accountGroup;

    /**
     * Like every field here, this reference is resolved once in bind and never refreshed. If code
     * later removes this child and adds another view with the same ID, the field still points at
     * the old view.
     */
    @NonNull
    public final FrameLayout adFloatingGroupView;

    /**
     * Declared as ImageView rather than AppCompatImageView, unlike some of its neighbours.
     * AppCompatImageView extends ImageView, so either class in the layout satisfies bind, but only
     * the wider type's methods are available here without a cast.
     */
    @NonNull
    public final ImageView avatarBack;

    @NonNull
    public final FrameLayout bookPersonalFloatingIconGroup;

    /**
     * AppCompatTextView is narrower than the TextView type most text fields use. If the layout
     * puts a plain TextView under cache_size_tv, bind fails; an AppCompatTextView under a
     * TextView-typed ID would still pass.
     */
    @NonNull
    public final AppCompatTextView cacheSizeTv;

    @NonNull
    public final AppCompatTextView clearCacheTv;

    @NonNull
    public final ImageView headBgV;

    /**
     * A RelativeLayout container reference. Its children are bound as separate fields through
     * lookups on the whole root, not through this container.
     */
    @NonNull
    public final RelativeLayout historyContainer;

    @NonNull
    public final ImageView imageHeadBack;

    @NonNull
    public final ImageView imageVipText;

    @NonNull
    public final ImageView ivBoxClose;

    @NonNull
    public final ImageView ivTreasureBox;

    /**
     * line1 is a plain View while line2 is a TextView, so the ID line2 must belong to a TextView
     * or one of its subclasses for bind to succeed. Despite the similar names, the two fields
     * cannot be used the same way.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView myMessage;

    /**
     * An ImageView looked up independently of myMessage. Any pairing between the two exists only
     * in the layout and in the code that uses them.
     */
    @NonNull
    public final ImageView myMessagePoint;

    @NonNull
    public final TextView nightModeTv;

    @NonNull
    public final RelativeLayout personBanner;

    /**
     * BannerPager and BannerIndicator are project view classes. bind requires the views under
     * these two IDs to be instances of those classes or their subclasses.
     */
    @NonNull
    public final BannerPager personBannerPager;

    @NonNull
    public final BannerIndicator personBannerPagerBi;

    /**
     * PersonListCellView is the declared type of three fields: personCellFeedBack,
     * personCellSetting and personReadingPreference. Each has its own ID and lookup, so code that
     * treats them alike must name all three.
     */
    @NonNull
    public final PersonListCellView personCellFeedBack;

    @NonNull
    public final PersonListCellView personCellSetting;

    /**
     * personCellUserPush, personCellUserPushTip and personCellUserPushTitle are looked up
     * separately against the whole root, not under personCellUserPush. Nothing here checks that
     * the tip and title are its children.
     */
    @NonNull
    public final RelativeLayout personCellUserPush;

    @NonNull
    public final TextView personCellUserPushTip;

    @NonNull
    public final AppCompatTextView personCellUserPushTitle;

    @NonNull
    public final AppCompatImageView personCellUserRecom;

    @NonNull
    public final TextView personGotoLoginTv;

    /**
     * Typed as the project class PersonListLineView, and the only field of that type in this
     * binding.
     */
    @NonNull
    public final PersonListLineView personListThreeV;

    @NonNull
    public final TextView personLoginUName;

    @NonNull
    public final AppCompatImageView personLoginUPhoto;

    @NonNull
    public final TextView personLoginUReadAllTime;

    @NonNull
    public final TextView personLoginUReadTime;

    @NonNull
    public final AppCompatImageView personPushOpenClose;

    @NonNull
    public final PersonListCellView personReadingPreference;

    @NonNull
    public final TextView personReadingPreferenceText;

    /**
     * A ConstraintLayout distinct from the root. The LinearLayouts personRec0 and personRec1 are
     * bound as their own fields, and nothing here confirms they sit inside it.
     */
    @NonNull
    public final ConstraintLayout personRec;

    @NonNull
    public final LinearLayout personRec0;

    @NonNull
    public final LinearLayout personRec1;

    /**
     * The first of eight PersonalMatrixCellView fields, personRecAd0 through personRecAd7. Each is
     * bound by its own ID and none are collected into an array, so code that walks them must list
     * all eight names.
     */
    @NonNull
    public final PersonalMatrixCellView personRecAd0;

    @NonNull
    public final PersonalMatrixCellView personRecAd1;

    @NonNull
    public final PersonalMatrixCellView personRecAd2;

    @NonNull
    public final PersonalMatrixCellView personRecAd3;

    @NonNull
    public final PersonalMatrixCellView personRecAd4;

    @NonNull
    public final PersonalMatrixCellView personRecAd5;

    @NonNull
    public final PersonalMatrixCellView personRecAd6;

    @NonNull
    public final PersonalMatrixCellView personRecAd7;

    @NonNull
    public final TextView personRecMore;

    /**
     * personRecOther is a FrameLayout and personRecOtherLayout is a LinearLayout with an ID of its
     * own. Both are required, so a layout that drops either one makes bind throw.
     */
    @NonNull
    public final FrameLayout personRecOther;

    @NonNull
    public final LinearLayout personRecOtherLayout;

    @NonNull
    public final TextView personRecTitle;

    /**
     * Another plain View field. bind accepts any view class under person_ui_container, and callers
     * must cast to use anything beyond View.
     */
    @NonNull
    public final View personUiContainer;

    @NonNull
    public final TextView personUserAccount;

    @NonNull
    public final TextView personUserGold;

    @NonNull
    public final TextView personUserGoldUnit;

    /**
     * personUserGoldUnitArrow and personUserGoldUnitArrow2 are two independent ImageViews with
     * distinct IDs. The trailing 2 is part of the ID person_user_gold_unit_arrow2, not an index
     * into a list.
     */
    @NonNull
    public final ImageView personUserGoldUnitArrow;

    @NonNull
    public final ImageView personUserGoldUnitArrow2;

    @NonNull
    public final TextView personUserInfo;

    @NonNull
    public final TextView personUserLike;

    @NonNull
    public final TextView personUserYyGold;

    @NonNull
    public final TextView personUserYyGoldUnit;

    /**
     * The three welfare text fields are AppCompatTextView, while the gold and account fields above
     * are plain TextView. The layout must supply the matching class for each ID.
     */
    @NonNull
    public final AppCompatTextView personWelfareBtn;

    @NonNull
    public final AppCompatTextView personWelfareContent;

    @NonNull
    public final AppCompatTextView personWelfareTitle;

    /**
     * personalFloatingClose and personalFloatingIcon use the project class YYImageView. A plain
     * ImageView under either ID fails the cast in bind.
     */
    @NonNull
    public final YYImageView personalFloatingClose;

    @NonNull
    public final YYImageView personalFloatingIcon;

    @NonNull
    public final FrameLayout personalFloatingIconGroup;

    /**
     * SmartRefreshLayout comes from the imported com.scwang refresh library. Its resource ID mixes
     * underscores with camel case, and the name must match exactly because R.id names are
     * case-sensitive Java identifiers.
     */
    @NonNull
    public final SmartRefreshLayout personalScrollviewRefreshLayout;

    /**
     * Although it shares the IconGroup naming of the FrameLayout fields beside it, this field is
     * typed as WelfareShopFloatingView, so its ID must hold that class.
     */
    @NonNull
    public final WelfareShopFloatingView personalShopFloatingIconGroup;

    @NonNull
    public final FrameLayout personalTopView;

    @NonNull
    public final AppCompatTextView personalityCustomTv;

    /**
     * Another ConstraintLayout Group, like accountGroup and vipGroup. Changing its visibility
     * affects every view it references, whichever fields those views are also bound to.
     */
    @NonNull
    public final Group readTimeGroup;

    /**
     * ScrollRecyclerView is a project class. The binding only holds the reference; it sets no
     * adapter or layout manager.
     */
    @NonNull
    public final ScrollRecyclerView recycleHistory;

    @NonNull
    public final RelativeLayout rlTreasureBox;

    /**
     * Looked up by the ID root_cl under the root. findViewById also checks the view it is called
     * on, so if the root itself carries that ID, this field and rootView refer to the same object.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    @NonNull
    public final TextView textCash;

    @NonNull
    public final TextView textHistoryMore;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textYuan;

    @NonNull
    public final FrameLayout topBack;

    @NonNull
    public final ImageView topBackShadow;

    @NonNull
    public final TextView tvTreasureBoxNotice;

    /**
     * tvVipTagAd, tvVipTagGift and tvVipTagListen are three separate TextViews with three lookups.
     * Changing one of them leaves the other two untouched.
     */
    @NonNull
    public final TextView tvVipTagAd;

    @NonNull
    public final TextView tvVipTagGift;

    @NonNull
    public final TextView tvVipTagListen;

    /**
     * A NestedScrollView from androidx.core. Like every field, it is held by reference only; the
     * binding does not read or restore its scroll position.
     */
    @NonNull
    public final NestedScrollView viewScroll;

    @NonNull
    public final AppCompatTextView vipDetailTv;

    @NonNull
    public final Group vipGroup;

    @NonNull
    public final AppCompatImageView vipLabelIv;

    @NonNull
    public final TextView vipOptTv;

    /**
     * The last field in ID order. A new field must also be added at the matching place in the
     * constructor parameters, the constructor body, bind's lookups and bind's final call.
     */
    @NonNull
    public final RelativeLayout welfarePlate;

    /**
     * Only stores references and does no null checks of its own, relying on bind to have verified
     * each argument. Many neighbouring parameters share a type, such as runs of TextView, so
     * swapping two arguments in bind's call would still compile but bind the wrong views.
     */
    private ModuleFragmentMainPersonal2Binding(@NonNull ConstraintLayout rootView, @NonNull View accountBgV,
            @NonNull Group accountGroup, @NonNull FrameLayout adFloatingGroupView,
            @NonNull ImageView avatarBack, @NonNull FrameLayout bookPersonalFloatingIconGroup,
            @NonNull AppCompatTextView cacheSizeTv, @NonNull AppCompatTextView clearCacheTv,
            @NonNull ImageView headBgV, @NonNull RelativeLayout historyContainer,
            @NonNull ImageView imageHeadBack, @NonNull ImageView imageVipText,
            @NonNull ImageView ivBoxClose, @NonNull ImageView ivTreasureBox, @NonNull View line1,
            @NonNull TextView line2, @NonNull TextView myMessage, @NonNull ImageView myMessagePoint,
            @NonNull TextView nightModeTv, @NonNull RelativeLayout personBanner,
            @NonNull BannerPager personBannerPager, @NonNull BannerIndicator personBannerPagerBi,
            @NonNull PersonListCellView personCellFeedBack,
            @NonNull PersonListCellView personCellSetting, @NonNull RelativeLayout personCellUserPush,
            @NonNull TextView personCellUserPushTip,
            @NonNull AppCompatTextView personCellUserPushTitle,
            @NonNull AppCompatImageView personCellUserRecom, @NonNull TextView personGotoLoginTv,
            @NonNull PersonListLineView personListThreeV, @NonNull TextView personLoginUName,
            @NonNull AppCompatImageView personLoginUPhoto,
            @NonNull TextView personLoginUReadAllTime, @NonNull TextView personLoginUReadTime,
            @NonNull AppCompatImageView personPushOpenClose,
            @NonNull PersonListCellView personReadingPreference,
            @NonNull TextView personReadingPreferenceText, @NonNull ConstraintLayout personRec,
            @NonNull LinearLayout personRec0, @NonNull LinearLayout personRec1,
            @NonNull PersonalMatrixCellView personRecAd0,
            @NonNull PersonalMatrixCellView personRecAd1,
            @NonNull PersonalMatrixCellView personRecAd2,
            @NonNull PersonalMatrixCellView personRecAd3,
            @NonNull PersonalMatrixCellView personRecAd4,
            @NonNull PersonalMatrixCellView personRecAd5,
            @NonNull PersonalMatrixCellView personRecAd6,
            @NonNull PersonalMatrixCellView personRecAd7, @NonNull TextView personRecMore,
            @NonNull FrameLayout personRecOther, @NonNull LinearLayout personRecOtherLayout,
            @NonNull TextView personRecTitle, @NonNull View personUiContainer,
            @NonNull TextView personUserAccount, @NonNull TextView personUserGold,
            @NonNull TextView personUserGoldUnit, @NonNull ImageView personUserGoldUnitArrow,
            @NonNull ImageView personUserGoldUnitArrow2, @NonNull TextView personUserInfo,
            @NonNull TextView personUserLike, @NonNull TextView personUserYyGold,
            @NonNull TextView personUserYyGoldUnit, @NonNull AppCompatTextView personWelfareBtn,
            @NonNull AppCompatTextView personWelfareContent,
            @NonNull AppCompatTextView personWelfareTitle, @NonNull YYImageView personalFloatingClose,
            @NonNull YYImageView personalFloatingIcon,
            @NonNull FrameLayout personalFloatingIconGroup,
            @NonNull SmartRefreshLayout personalScrollviewRefreshLayout,
            @NonNull WelfareShopFloatingView personalShopFloatingIconGroup,
            @NonNull FrameLayout personalTopView, @NonNull AppCompatTextView personalityCustomTv,
            @NonNull Group readTimeGroup, @NonNull ScrollRecyclerView recycleHistory,
            @NonNull RelativeLayout rlTreasureBox, @NonNull ConstraintLayout rootCl,
            @NonNull TextView textCash, @NonNull TextView textHistoryMore,
            @NonNull TextView textTitle, @NonNull TextView textYuan, @NonNull FrameLayout topBack,
            @NonNull ImageView topBackShadow, @NonNull TextView tvTreasureBoxNotice,
            @NonNull TextView tvVipTagAd, @NonNull TextView tvVipTagGift,
            @NonNull TextView tvVipTagListen, @NonNull NestedScrollView viewScroll,
            @NonNull AppCompatTextView vipDetailTv, @NonNull Group vipGroup,
            @NonNull AppCompatImageView vipLabelIv, @NonNull TextView vipOptTv,
            @NonNull RelativeLayout welfarePlate) {
        // Each final field is assigned exactly once here. This is the only place the fields get
        // their values.
        this.rootView = rootView;
        this.accountBgV = accountBgV;
        this.accountGroup = accountGroup;
        this.adFloatingGroupView = adFloatingGroupView;
        this.avatarBack = avatarBack;
        this.bookPersonalFloatingIconGroup = bookPersonalFloatingIconGroup;
        this.cacheSizeTv = cacheSizeTv;
        this.clearCacheTv = clearCacheTv;
        this.headBgV = headBgV;
        this.historyContainer = historyContainer;
        this.imageHeadBack = imageHeadBack;
        this.imageVipText = imageVipText;
        this.ivBoxClose = ivBoxClose;
        this.ivTreasureBox = ivTreasureBox;
        this.line1 = line1;
        this.line2 = line2;
        this.myMessage = myMessage;
        this.myMessagePoint = myMessagePoint;
        this.nightModeTv = nightModeTv;
        this.personBanner = personBanner;
        this.personBannerPager = personBannerPager;
        this.personBannerPagerBi = personBannerPagerBi;
        this.personCellFeedBack = personCellFeedBack;
        this.personCellSetting = personCellSetting;
        this.personCellUserPush = personCellUserPush;
        this.personCellUserPushTip = personCellUserPushTip;
        this.personCellUserPushTitle = personCellUserPushTitle;
        this.personCellUserRecom = personCellUserRecom;
        this.personGotoLoginTv = personGotoLoginTv;
        this.personListThreeV = personListThreeV;
        this.personLoginUName = personLoginUName;
        this.personLoginUPhoto = personLoginUPhoto;
        this.personLoginUReadAllTime = personLoginUReadAllTime;
        this.personLoginUReadTime = personLoginUReadTime;
        this.personPushOpenClose = personPushOpenClose;
        this.personReadingPreference = personReadingPreference;
        this.personReadingPreferenceText = personReadingPreferenceText;
        this.personRec = personRec;
        this.personRec0 = personRec0;
        this.personRec1 = personRec1;
        this.personRecAd0 = personRecAd0;
        this.personRecAd1 = personRecAd1;
        this.personRecAd2 = personRecAd2;
        this.personRecAd3 = personRecAd3;
        this.personRecAd4 = personRecAd4;
        this.personRecAd5 = personRecAd5;
        this.personRecAd6 = personRecAd6;
        this.personRecAd7 = personRecAd7;
        this.personRecMore = personRecMore;
        this.personRecOther = personRecOther;
        this.personRecOtherLayout = personRecOtherLayout;
        this.personRecTitle = personRecTitle;
        this.personUiContainer = personUiContainer;
        this.personUserAccount = personUserAccount;
        this.personUserGold = personUserGold;
        this.personUserGoldUnit = personUserGoldUnit;
        this.personUserGoldUnitArrow = personUserGoldUnitArrow;
        this.personUserGoldUnitArrow2 = personUserGoldUnitArrow2;
        this.personUserInfo = personUserInfo;
        this.personUserLike = personUserLike;
        this.personUserYyGold = personUserYyGold;
        this.personUserYyGoldUnit = personUserYyGoldUnit;
        this.personWelfareBtn = personWelfareBtn;
        this.personWelfareContent = personWelfareContent;
        this.personWelfareTitle = personWelfareTitle;
        this.personalFloatingClose = personalFloatingClose;
        this.personalFloatingIcon = personalFloatingIcon;
        this.personalFloatingIconGroup = personalFloatingIconGroup;
        this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
        this.personalShopFloatingIconGroup = personalShopFloatingIconGroup;
        this.personalTopView = personalTopView;
        this.personalityCustomTv = personalityCustomTv;
        this.readTimeGroup = readTimeGroup;
        this.recycleHistory = recycleHistory;
        this.rlTreasureBox = rlTreasureBox;
        this.rootCl = rootCl;
        this.textCash = textCash;
        this.textHistoryMore = textHistoryMore;
        this.textTitle = textTitle;
        this.textYuan = textYuan;
        this.topBack = topBack;
        this.topBackShadow = topBackShadow;
        this.tvTreasureBoxNotice = tvTreasureBoxNotice;
        this.tvVipTagAd = tvVipTagAd;
        this.tvVipTagGift = tvVipTagGift;
        this.tvVipTagListen = tvVipTagListen;
        this.viewScroll = viewScroll;
        this.vipDetailTv = vipDetailTv;
        this.vipGroup = vipGroup;
        this.vipLabelIv = vipLabelIv;
        this.vipOptTv = vipOptTv;
        this.welfarePlate = welfarePlate;
    }

    /**
     * Satisfies ViewBinding. It returns the same view that was passed to bind, so callers can hand
     * it on as the content of a fragment or activity.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build LayoutParams from and the
     * root's own layout_ attributes are dropped. The caller must supply parameters when it adds
     * the returned root somewhere.
     */
    @NonNull
    public static ModuleFragmentMainPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ModuleFragmentMainPersonal2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach.
        // LayoutInflater.inflate returns the parent instead of the inflated view when it attaches,
        // and bind needs the layout's own root. Passing parent still lets the inflater create
        // LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.module_fragment_main_personal2, parent, false);
        // Attaching here, after inflation, reaches the same end state as attachToRoot true, while
        // root still points at the layout's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the exception is thrown while
        // the root is already a child of parent.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, including one inflated elsewhere. It searches
     * only rootView and its descendants, so views outside that subtree are never found.
     */
    @NonNull
    public static ModuleFragmentMainPersonal2Binding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step assigns it before calling
        // findViewById, so after a break it still names the missing view, which the code after the
        // block turns into the exception message.
        int id;
        // A labeled block with no loop. Any null check breaks out of it, skipping the constructor
        // call at its end, and control falls to the throw below. Only the first missing view is
        // reported: if both account_bg_v and welfare_plate are absent, the message names
        // account_bg_v because it is looked up first.
        missingId: {
            id = R.id.account_bg_v;
            // findViewById is generic, so the declared type of each local chooses the cast. This
            // local is a plain View, so this lookup cannot fail on type and fails only when the ID
            // is absent.
            View accountBgV = rootView.findViewById(id);
            if (accountBgV == null) {
                break missingId;
            }

            id = R.id.account_group;
            // If a view with this ID exists but has another type, the assignment throws
            // ClassCastException here. The missing-view exception below does not cover that case.
            Group accountGroup = rootView.findViewById(id);
            if (accountGroup == null) {
                break missingId;
            }

            id = R.id.ad_floating_group_view;
            // Every lookup repeats one pattern: set id, find the view, break if it is null. Adding
            // a view means copying all three steps in that order; skipping the id assignment would
            // make a later failure report the previous ID.
            FrameLayout adFloatingGroupView = rootView.findViewById(id);
            if (adFloatingGroupView == null) {
                break missingId;
            }

            id = R.id.avatar_back;
            ImageView avatarBack = rootView.findViewById(id);
            if (avatarBack == null) {
                break missingId;
            }

            id = R.id.book_personal_floating_icon_group;
            FrameLayout bookPersonalFloatingIconGroup = rootView.findViewById(id);
            if (bookPersonalFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.cache_size_tv;
            AppCompatTextView cacheSizeTv = rootView.findViewById(id);
            if (cacheSizeTv == null) {
                break missingId;
            }

            id = R.id.clear_cache_tv;
            AppCompatTextView clearCacheTv = rootView.findViewById(id);
            if (clearCacheTv == null) {
                break missingId;
            }

            id = R.id.head_bg_v;
            ImageView headBgV = rootView.findViewById(id);
            if (headBgV == null) {
                break missingId;
            }

            id = R.id.history_container;
            RelativeLayout historyContainer = rootView.findViewById(id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.image_head_back;
            ImageView imageHeadBack = rootView.findViewById(id);
            if (imageHeadBack == null) {
                break missingId;
            }

            id = R.id.image_vip_text;
            ImageView imageVipText = rootView.findViewById(id);
            if (imageVipText == null) {
                break missingId;
            }

            id = R.id.iv_box_close;
            ImageView ivBoxClose = rootView.findViewById(id);
            if (ivBoxClose == null) {
                break missingId;
            }

            id = R.id.iv_treasure_box;
            ImageView ivTreasureBox = rootView.findViewById(id);
            if (ivTreasureBox == null) {
                break missingId;
            }

            id = R.id.line1;
            // The declared type is View, matching the field line1, so any view under line1 passes.
            // The next lookup is typed as TextView and is stricter.
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.my_message;
            TextView myMessage = rootView.findViewById(id);
            if (myMessage == null) {
                break missingId;
            }

            id = R.id.my_message_point;
            ImageView myMessagePoint = rootView.findViewById(id);
            if (myMessagePoint == null) {
                break missingId;
            }

            id = R.id.night_mode_tv;
            TextView nightModeTv = rootView.findViewById(id);
            if (nightModeTv == null) {
                break missingId;
            }

            id = R.id.person_banner;
            RelativeLayout personBanner = rootView.findViewById(id);
            if (personBanner == null) {
                break missingId;
            }

            id = R.id.person_banner_pager;
            BannerPager personBannerPager = rootView.findViewById(id);
            if (personBannerPager == null) {
                break missingId;
            }

            id = R.id.person_banner_pager_bi;
            BannerIndicator personBannerPagerBi = rootView.findViewById(id);
            if (personBannerPagerBi == null) {
                break missingId;
            }

            id = R.id.person_cell_feed_back;
            // Declared as PersonListCellView, so a view of another class under
            // person_cell_feed_back throws ClassCastException instead of taking the missing-view
            // path.
            PersonListCellView personCellFeedBack = rootView.findViewById(id);
            if (personCellFeedBack == null) {
                break missingId;
            }

            id = R.id.person_cell_setting;
            PersonListCellView personCellSetting = rootView.findViewById(id);
            if (personCellSetting == null) {
                break missingId;
            }

            id = R.id.person_cell_user_push;
            // Searched from rootView like every other lookup, not from an enclosing container. The
            // three person_cell_user_push IDs below are found wherever they sit in the hierarchy.
            RelativeLayout personCellUserPush = rootView.findViewById(id);
            if (personCellUserPush == null) {
                break missingId;
            }

            id = R.id.person_cell_user_push_tip;
            TextView personCellUserPushTip = rootView.findViewById(id);
            if (personCellUserPushTip == null) {
                break missingId;
            }

            id = R.id.person_cell_user_push_title;
            AppCompatTextView personCellUserPushTitle = rootView.findViewById(id);
            if (personCellUserPushTitle == null) {
                break missingId;
            }

            id = R.id.person_cell_user_recom;
            AppCompatImageView personCellUserRecom = rootView.findViewById(id);
            if (personCellUserRecom == null) {
                break missingId;
            }

            id = R.id.person_goto_login_tv;
            TextView personGotoLoginTv = rootView.findViewById(id);
            if (personGotoLoginTv == null) {
                break missingId;
            }

            id = R.id.person_list_three_v;
            PersonListLineView personListThreeV = rootView.findViewById(id);
            if (personListThreeV == null) {
                break missingId;
            }

            id = R.id.person_login_u_name;
            TextView personLoginUName = rootView.findViewById(id);
            if (personLoginUName == null) {
                break missingId;
            }

            id = R.id.person_login_u_photo;
            AppCompatImageView personLoginUPhoto = rootView.findViewById(id);
            if (personLoginUPhoto == null) {
                break missingId;
            }

            id = R.id.person_login_u_read_all_time;
            TextView personLoginUReadAllTime = rootView.findViewById(id);
            if (personLoginUReadAllTime == null) {
                break missingId;
            }

            id = R.id.person_login_u_read_time;
            TextView personLoginUReadTime = rootView.findViewById(id);
            if (personLoginUReadTime == null) {
                break missingId;
            }

            id = R.id.person_push_open_close;
            AppCompatImageView personPushOpenClose = rootView.findViewById(id);
            if (personPushOpenClose == null) {
                break missingId;
            }

            id = R.id.person_reading_preference;
            PersonListCellView personReadingPreference = rootView.findViewById(id);
            if (personReadingPreference == null) {
                break missingId;
            }

            id = R.id.person_reading_preference_text;
            TextView personReadingPreferenceText = rootView.findViewById(id);
            if (personReadingPreferenceText == null) {
                break missingId;
            }

            id = R.id.person_rec;
            ConstraintLayout personRec = rootView.findViewById(id);
            if (personRec == null) {
                break missingId;
            }

            id = R.id.person_rec_0;
            LinearLayout personRec0 = rootView.findViewById(id);
            if (personRec0 == null) {
                break missingId;
            }

            id = R.id.person_rec_1;
            LinearLayout personRec1 = rootView.findViewById(id);
            if (personRec1 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad0;
            // The eight personRecAd lookups run in index order 0 to 7. If, say, person_rec_ad3 is
            // missing, the exception names it and the lookups for ad4 to ad7 never run.
            PersonalMatrixCellView personRecAd0 = rootView.findViewById(id);
            if (personRecAd0 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad1;
            PersonalMatrixCellView personRecAd1 = rootView.findViewById(id);
            if (personRecAd1 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad2;
            PersonalMatrixCellView personRecAd2 = rootView.findViewById(id);
            if (personRecAd2 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad3;
            PersonalMatrixCellView personRecAd3 = rootView.findViewById(id);
            if (personRecAd3 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad4;
            PersonalMatrixCellView personRecAd4 = rootView.findViewById(id);
            if (personRecAd4 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad5;
            PersonalMatrixCellView personRecAd5 = rootView.findViewById(id);
            if (personRecAd5 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad6;
            PersonalMatrixCellView personRecAd6 = rootView.findViewById(id);
            if (personRecAd6 == null) {
                break missingId;
            }

            id = R.id.person_rec_ad7;
            PersonalMatrixCellView personRecAd7 = rootView.findViewById(id);
            if (personRecAd7 == null) {
                break missingId;
            }

            id = R.id.person_rec_more;
            TextView personRecMore = rootView.findViewById(id);
            if (personRecMore == null) {
                break missingId;
            }

            id = R.id.person_rec_other;
            FrameLayout personRecOther = rootView.findViewById(id);
            if (personRecOther == null) {
                break missingId;
            }

            id = R.id.person_rec_other_layout;
            LinearLayout personRecOtherLayout = rootView.findViewById(id);
            if (personRecOtherLayout == null) {
                break missingId;
            }

            id = R.id.person_rec_title;
            TextView personRecTitle = rootView.findViewById(id);
            if (personRecTitle == null) {
                break missingId;
            }

            id = R.id.person_ui_container;
            // A plain View again, like accountBgV and line1. The only check is that some view
            // carries person_ui_container.
            View personUiContainer = rootView.findViewById(id);
            if (personUiContainer == null) {
                break missingId;
            }

            id = R.id.person_user_account;
            TextView personUserAccount = rootView.findViewById(id);
            if (personUserAccount == null) {
                break missingId;
            }

            id = R.id.person_user_gold;
            TextView personUserGold = rootView.findViewById(id);
            if (personUserGold == null) {
                break missingId;
            }

            id = R.id.person_user_gold_unit;
            TextView personUserGoldUnit = rootView.findViewById(id);
            if (personUserGoldUnit == null) {
                break missingId;
            }

            id = R.id.person_user_gold_unit_arrow;
            ImageView personUserGoldUnitArrow = rootView.findViewById(id);
            if (personUserGoldUnitArrow == null) {
                break missingId;
            }

            id = R.id.person_user_gold_unit_arrow2;
            ImageView personUserGoldUnitArrow2 = rootView.findViewById(id);
            if (personUserGoldUnitArrow2 == null) {
                break missingId;
            }

            id = R.id.person_user_info;
            TextView personUserInfo = rootView.findViewById(id);
            if (personUserInfo == null) {
                break missingId;
            }

            id = R.id.person_user_like;
            TextView personUserLike = rootView.findViewById(id);
            if (personUserLike == null) {
                break missingId;
            }

            id = R.id.person_user_yy_gold;
            TextView personUserYyGold = rootView.findViewById(id);
            if (personUserYyGold == null) {
                break missingId;
            }

            id = R.id.person_user_yy_gold_unit;
            TextView personUserYyGoldUnit = rootView.findViewById(id);
            if (personUserYyGoldUnit == null) {
                break missingId;
            }

            id = R.id.person_welfare_btn;
            AppCompatTextView personWelfareBtn = rootView.findViewById(id);
            if (personWelfareBtn == null) {
                break missingId;
            }

            id = R.id.person_welfare_content;
            AppCompatTextView personWelfareContent = rootView.findViewById(id);
            if (personWelfareContent == null) {
                break missingId;
            }

            id = R.id.person_welfare_title;
            AppCompatTextView personWelfareTitle = rootView.findViewById(id);
            if (personWelfareTitle == null) {
                break missingId;
            }

            id = R.id.personal_floating_close;
            YYImageView personalFloatingClose = rootView.findViewById(id);
            if (personalFloatingClose == null) {
                break missingId;
            }

            id = R.id.personal_floating_icon;
            YYImageView personalFloatingIcon = rootView.findViewById(id);
            if (personalFloatingIcon == null) {
                break missingId;
            }

            id = R.id.personal_floating_icon_group;
            FrameLayout personalFloatingIconGroup = rootView.findViewById(id);
            if (personalFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.personal_scrollview_refreshLayout;
            // The ID name must match exactly, mixed case included, or
            // R.id.personal_scrollview_refreshLayout does not exist and the code does not compile.
            SmartRefreshLayout personalScrollviewRefreshLayout = rootView.findViewById(id);
            if (personalScrollviewRefreshLayout == null) {
                break missingId;
            }

            id = R.id.personal_shop_floating_icon_group;
            // The declared type WelfareShopFloatingView is what forces this ID to hold that class.
            // A FrameLayout here, like its neighbours, would fail the cast.
            WelfareShopFloatingView personalShopFloatingIconGroup = rootView.findViewById(id);
            if (personalShopFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.personal_top_view;
            FrameLayout personalTopView = rootView.findViewById(id);
            if (personalTopView == null) {
                break missingId;
            }

            id = R.id.personality_custom_tv;
            AppCompatTextView personalityCustomTv = rootView.findViewById(id);
            if (personalityCustomTv == null) {
                break missingId;
            }

            id = R.id.read_time_group;
            // A Group is looked up like any other view. It must be present in the hierarchy under
            // rootView for findViewById to return it.
            Group readTimeGroup = rootView.findViewById(id);
            if (readTimeGroup == null) {
                break missingId;
            }

            id = R.id.recycle_history;
            ScrollRecyclerView recycleHistory = rootView.findViewById(id);
            if (recycleHistory == null) {
                break missingId;
            }

            id = R.id.rl_treasure_box;
            RelativeLayout rlTreasureBox = rootView.findViewById(id);
            if (rlTreasureBox == null) {
                break missingId;
            }

            id = R.id.root_cl;
            // If the root itself has the ID root_cl, findViewById returns rootView here, and the
            // later cast of rootView to ConstraintLayout always agrees with this lookup's type.
            ConstraintLayout rootCl = rootView.findViewById(id);
            if (rootCl == null) {
                break missingId;
            }

            id = R.id.text_cash;
            TextView textCash = rootView.findViewById(id);
            if (textCash == null) {
                break missingId;
            }

            id = R.id.text_history_more;
            TextView textHistoryMore = rootView.findViewById(id);
            if (textHistoryMore == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_yuan;
            TextView textYuan = rootView.findViewById(id);
            if (textYuan == null) {
                break missingId;
            }

            id = R.id.top_back;
            FrameLayout topBack = rootView.findViewById(id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.top_back_shadow;
            ImageView topBackShadow = rootView.findViewById(id);
            if (topBackShadow == null) {
                break missingId;
            }

            id = R.id.tv_treasure_box_notice;
            TextView tvTreasureBoxNotice = rootView.findViewById(id);
            if (tvTreasureBoxNotice == null) {
                break missingId;
            }

            id = R.id.tv_vip_tag_ad;
            TextView tvVipTagAd = rootView.findViewById(id);
            if (tvVipTagAd == null) {
                break missingId;
            }

            id = R.id.tv_vip_tag_gift;
            TextView tvVipTagGift = rootView.findViewById(id);
            if (tvVipTagGift == null) {
                break missingId;
            }

            id = R.id.tv_vip_tag_listen;
            TextView tvVipTagListen = rootView.findViewById(id);
            if (tvVipTagListen == null) {
                break missingId;
            }

            id = R.id.view_scroll;
            // NestedScrollView is the declared type, so a plain ScrollView under view_scroll would
            // not satisfy this lookup.
            NestedScrollView viewScroll = rootView.findViewById(id);
            if (viewScroll == null) {
                break missingId;
            }

            id = R.id.vip_detail_tv;
            AppCompatTextView vipDetailTv = rootView.findViewById(id);
            if (vipDetailTv == null) {
                break missingId;
            }

            id = R.id.vip_group;
            Group vipGroup = rootView.findViewById(id);
            if (vipGroup == null) {
                break missingId;
            }

            id = R.id.vip_label_iv;
            AppCompatImageView vipLabelIv = rootView.findViewById(id);
            if (vipLabelIv == null) {
                break missingId;
            }

            id = R.id.vip_opt_tv;
            TextView vipOptTv = rootView.findViewById(id);
            if (vipOptTv == null) {
                break missingId;
            }

            id = R.id.welfare_plate;
            // The last lookup in ID order. When control reaches the return below, all 91 child
            // lookups have returned non-null views.
            RelativeLayout welfarePlate = rootView.findViewById(id);
            if (welfarePlate == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only here, after every child lookup
            // has passed. A root of another class therefore throws ClassCastException rather than
            // the missing-view NullPointerException.
            return new ModuleFragmentMainPersonal2Binding((ConstraintLayout) rootView, accountBgV,
                    accountGroup, adFloatingGroupView, avatarBack, bookPersonalFloatingIconGroup,
                    cacheSizeTv, clearCacheTv, headBgV, historyContainer, imageHeadBack, imageVipText,
                    ivBoxClose, ivTreasureBox, line1, line2, myMessage, myMessagePoint, nightModeTv,
                    personBanner, personBannerPager, personBannerPagerBi, personCellFeedBack,
                    personCellSetting, personCellUserPush, personCellUserPushTip, personCellUserPushTitle,
                    personCellUserRecom, personGotoLoginTv, personListThreeV, personLoginUName,
                    personLoginUPhoto, personLoginUReadAllTime, personLoginUReadTime, personPushOpenClose,
                    personReadingPreference, personReadingPreferenceText, personRec, personRec0, personRec1,
                    personRecAd0, personRecAd1, personRecAd2, personRecAd3, personRecAd4, personRecAd5,
                    personRecAd6, personRecAd7, personRecMore, personRecOther, personRecOtherLayout,
                    personRecTitle, personUiContainer, personUserAccount, personUserGold,
                    personUserGoldUnit, personUserGoldUnitArrow, personUserGoldUnitArrow2, personUserInfo,
                    personUserLike, personUserYyGold, personUserYyGoldUnit, personWelfareBtn,
                    personWelfareContent, personWelfareTitle, personalFloatingClose, personalFloatingIcon,
                    personalFloatingIconGroup, personalScrollviewRefreshLayout, personalShopFloatingIconGroup,
                    personalTopView, personalityCustomTv, readTimeGroup, recycleHistory, rlTreasureBox, rootCl,
                    textCash, textHistoryMore, textTitle, textYuan, topBack, topBackShadow, tvTreasureBoxNotice,
                    tvVipTagAd, tvVipTagGift, tvVipTagListen, viewScroll, vipDetailTv, vipGroup, vipLabelIv,
                    vipOptTv, welfarePlate);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/entry name, so a missing avatar_back gives a name ending in id/avatar_back.
        // This local string shares its name with the block label, which Java allows because labels
        // have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view raises the same exception type, whichever view is absent.
        // getResourceName returns a name or throws, so concat always gets a string here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
