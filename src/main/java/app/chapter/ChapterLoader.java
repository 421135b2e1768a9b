/*
 * Loads chapter ads for one site, book and chapter, and passes load errors and a continue period
 * on to the shared adCallback. The constructor picks the site's ChapterAdConfig and builds the
 * request from the ids. notifyContinuePeriod and getCloseMode read the session's request config;
 * notifyContinuePeriod first checks that the session and its request config are not null.
 */
package app.chapter;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.reader.core.ad.config.AdRequestConfig;
import app.reader.core.ad.loader.BaseAdLoader;
import app.reader.core.ad.manager.AdManager;
import sdk.ad.core.base.obj.nativead.NativeAdContract;
import app.reader.core.feature.adconfig.site.ChapterAdConfig;
import app.reader.core.ad.loader.options.AdLoadOptions;
import app.reader.core.ad.loader.AdRequestBuilder;

public class ChapterLoader extends BaseAdLoader<NativeAdContract, AdLoadOptions> {

    /**
     * The request is built after super stores the ids, because it reads them from this.siteId,
     * this.bookId and this.chapterId. The site id is used both as the site and as the ad site, and
     * build gets an empty string.
     */
    public ChapterLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setAdConfig(AdManager.getInstance().getSiteConfig(siteId, ChapterAdConfig.class));
        request = new AdRequestBuilder.Builder()
                .setSiteId(this.siteId)
                .setChapterId(this.chapterId)
                .setBookId(this.bookId)
                .setAdSiteId(this.siteId)
                .build("");
    }

    @Override
    public void onLoadError(int code, String msg) {
        // The error code and message go to the callback unchanged.
        adCallback.onError(code, msg);
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @Override
    public void notifyContinuePeriod() {
        // Period of the first configured item; falls back to 3 when missing or not positive
        int ad_dfcontinue_period = 0;
        // Without a session or a request config, the period stays 0 and so becomes 3 below.
        if(session != null && session.requestConfig != null) {
            // Primary items come first, and secondary items are read only when the primary list is
            // empty. For example, no primary items and a first secondary period of 5 gives 5,
            // while a period of 0 or -2 gives 3.
            if (session.requestConfig.data.primaryItems.size() > 0) {
                ad_dfcontinue_period = session.requestConfig.data.primaryItems.get(0).continuePeriod;
            }else if (session.requestConfig.data.secondaryItems.size() > 0) {
                ad_dfcontinue_period = session.requestConfig.data.secondaryItems.get(0).continuePeriod;
            }
        }
        ad_dfcontinue_period = ad_dfcontinue_period<=0 ? 3 : ad_dfcontinue_period;
        adCallback.onContinuePeriod(ad_dfcontinue_period);
    }


    /**
     * @return the close mode from the loaded request config, or 0 when there is none
     */
    public int getCloseMode(){
        AdRequestConfig adRequestConfig = session.requestConfig;
        if (adRequestConfig == null){
            return 0;
        }
        return adRequestConfig.data.closeMode;
    }

    @Override
    public void onAdsLoaded(List<NativeAdContract> list) {

    }

    @Override
    public void loadAds(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void preload(Context context) {

    }
}
