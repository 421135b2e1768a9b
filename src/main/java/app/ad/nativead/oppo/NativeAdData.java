/*
 * Plain fields that Gson fills from a bid response: a status code and message, an ad id, and a
 * list of ad entries. Each entry holds its texts, price, media details, materials, optional app
 * details and tracking URLs grouped by event type.
 */
package app.ad.nativead.oppo;

import java.util.List;

/**
 * A bid response as Gson reads it.
 */
public class NativeAdData {

    public int code;
    public String message;
    public String adId;
    public List<AdDataBean> adDataBeans;

    public static class AdDataBean {
        public String deepLink;
        public String brandName;
        public double bidPrice;
        public int materialType;
        public boolean isPortrait;
        public long videoDuration;
        public String title;
        public String desc;
        public List<AdMaterial> materials;
        /**
         * The main material is a separate field, alongside the materials list.
         */
        public AdMaterial mainMaterial;
        public AdAppInfoData appInfoData;
        public List<TrackingEvent> trackingEvents;
    }

    public static class AdMaterial {
        public int type;
        public String url;
    }

    public static class TrackingEvent {
        /**
         * Each tracking entry pairs one event type with all of that event's URLs.
         */
        public int eventType;
        public List<String> urls;
    }

    public static class AdAppInfoData {
        public String packageName;
        public String appName;
        public String appIconUrl;
        public String apkUrl;
        public String md5;
        public String appSize;
        /**
         * The size appears twice, once as text in appSize and once as a number in apkSize, and the
         * two are read independently.
         */
        public long apkSize;
        public String version;
        public String developerName;
        public String introduceUrl;
    }
}
