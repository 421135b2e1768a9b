/*
 * Holds the mutable per-ad record: identity, pricing, load and display flags, counters and view
 * data, mostly as public fields that any caller may read or write directly. A few flags are
 * private and reachable only through accessors. The integer state field drives isIdle, isLoading
 * and isBusy. The nested Config and DisplayState objects are created eagerly.
 */
package ad.sdk.model;

public class AdState {
    /**
     * Only states 0 and 1 have names here, while isBusy tests the raw values 2 and 3.
     */
    public interface AdStateConsts{
        int STATE_NONE = 0;
        int STATE_LOADED = 1;
    }
    public String adName = "";
    public String adId = "";
    public String adSource = "";
    public String requestId = "";
    /**
     * Read by isIdle (0), isLoading (1) and isBusy (2 or 3); any other value makes all three
     * return false.
     */
    public int state = 0;
    public int adType_ = 0;
    public int material = 0;
    public String title = "";
    public float ratioX = 0;
    public float ratioY = 0;
    /**
     * Starts at Integer.MAX_VALUE rather than 0, and nothing in this class changes it.
     */
    public int minimum = Integer.MAX_VALUE;
    public int meddleLevel = 0;
    /**
     * Stored as 1 or 0 by setFull even though the setter takes a boolean, so readers compare it as
     * an int; diffCp below follows the same rule through setDiffCp.
     */
    public int isFull;
    public int diffCp;
    public boolean isSlotAdded = false;
    public boolean isSlotFinished = false;
    public int loadCount = 0;
    public int poolIdx = 0;
    public int ecpmPoolIdx = 0;
    public String extra = "";
    public String tag = "";
    public boolean isSkip = false;
    public boolean isNotified;
    public boolean isClicked;
    public boolean isShowing;
    public boolean isFinish = false;
    public boolean isExpired;
    public boolean isReported;
    public boolean isRendered;
    public int priority;
    public int maxEcpm;
    public int minEcpm;
    public int sortIndex;
    public int adIndex;
    public int sourceType;
    public int costTime;
    public int retryTimes;
    public int bidType;
    public int width;
    public int height;
    public int errorCode;
    public int clickCount;
    public int loadTime;
    public String requestCp;
    public int averageEcpm;
    public int adCount;
    public int showCount;
    public boolean isAllLoaded = false;
    public boolean isRepeatBlocked;
    public int adType;
    public boolean isPreload;
    /**
     * These three flags are private, so callers must use the setter and query methods below.
     */
    private boolean shouldShowCountDown; // 广告是否要显示倒计时
    private boolean screenInsertAd; // 是否开屏并屏广告
    private boolean screenAdShowed;
    public long startTime = 0;
    public int orderNo = 0;
    public boolean isReady;
    public boolean isCached;
    private int countDown;
    public int reserved;
    public boolean shown;
    public long showTime;
    public boolean hasShakeHint;
    public boolean videoControlEnabled;
    public String actualSlot = "";
    public ViewInfo viewInfo;
    public int clickFlag;
    public int clickPosition;
    public Object clickInfo;
    public int inspectRepeat;
    public boolean needLogo;
    public boolean dialogShown;
    public boolean autoDownload;
    public int extraFlag;
    public int subType;
    public String yytsExtra = "";
    public String bookId = "";
    /**
     * Created with the object, so getDisplayState() returns a non-null object unless a caller
     * assigns null to this public field.
     */
    public DisplayState displayState = new DisplayState();
    public int showStatus;
    public boolean downloadAd;
    /**
     * Built eagerly, so the chain getConfig().switchInfo.isEnabled() works on a fresh AdState; the
     * field is public and can still be replaced.
     */
    public Config config = new Config();

    public static class Config {
        public SwitchInfo switchInfo = new SwitchInfo();
    }

    public static class SwitchInfo {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Returns this same instance, so changes made through the result change this object.
     */
    public AdState getState() {
        return this;
    }

    public Config getConfig() {
        return config;
    }

    public String getAdSourceName() {
        return adSource;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }

    public static class DisplayState {
        public int status;
    }

    public DisplayState getDisplayState() {
        return displayState;
    }

    /**
     * True for any nonzero value, including negative ones.
     */
    public boolean hasReserved() {
        return this.reserved != 0;
    }

    /**
     * The busy states 2 and 3 have no named constant; both of them count as busy.
     */
    public boolean isBusy() {
        return state == 2 || state == 3;
    }

    public int getCountDown() {
        return countDown;
    }

    public boolean isIdle() {
        return state == AdStateConsts.STATE_NONE;
    }

    public boolean isScreenInsertAd() {
        return screenInsertAd;
    }

    public boolean isScreenAdShowed() {
        return screenAdShowed;
    }

    /**
     * True only when state equals STATE_LOADED, which is 1.
     */
    public boolean isLoading() {
        return state == AdStateConsts.STATE_LOADED;
    }

    public boolean shouldShowCountDownFlag() {
        return shouldShowCountDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    /**
     * Maps true to 1 and false to 0 in the int field.
     */
    public void setDiffCp(boolean diffCp) {
        this.diffCp = diffCp ? 1 : 0;
    }

    public void setEcpmPoolIdx(int ecpmPoolIdx) {
        this.ecpmPoolIdx = ecpmPoolIdx;
    }

    public void setFull(boolean isFull) {
        this.isFull = isFull ? 1 : 0;
    }

    public void setPoolIdx(int poolIdx) {
        this.poolIdx = poolIdx;
    }

    public void setScreenAdShowed(boolean isInsertAdShowed) {
        this.screenAdShowed = isInsertAdShowed;
    }

    public void setScreenInsertAd(boolean splashInsertAd) {
        this.screenInsertAd = splashInsertAd;
    }

    public void setShouldShowCountDown(boolean shouldShowCountDown) {
        this.shouldShowCountDown = shouldShowCountDown;
    }
}
