package adsdk.ad.core.manager.pool.filter;

import java.util.List;

import adsdk.ad.core.base.response.AdResponse;
import adsdk.ad.core.base.slot.AdSlot;

/**
 * A pool as its slot requests and filters see it.
 */
public interface PoolListener {

    void onAdsLoaded(List<AdResponse> responses);

    void onAdError(int code, String message, AdSlot slot);

    int getAdCount();
}
