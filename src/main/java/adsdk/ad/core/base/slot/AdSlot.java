/*
 * Describes one load of an AdRequest: the request and its placement, request type, site, task code
 * position, size, level, order, timeout and panel. The Builder collects these and build copies
 * them, taking the placement from the request and deriving extraInfo. A Builder with no request,
 * or a request with no placement, therefore fails in build.
 */
package adsdk.ad.core.base.slot;

import adsdk.ad.core.base.placement.AdPlacement;
import adsdk.ad.core.base.request.AdRequest;
import app.ui.panel.Panel;

public class AdSlot {
    public AdRequest request;
    public AdPlacement placement;
    public int requestType;
    public int siteId;
    public String taskCodePos;
    public String extraInfo;
    public int width;
    public int height;
    public int level;
    public int order;
    public long timeout;
    public Panel panel;

    public static class Builder {
        public AdRequest request;
        public int requestType;
        public int siteId;
        public String taskCodePos;
        public int width;
        public int height;
        public int level;
        public int order;
        public long timeout;
        public Panel panel;

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }

        public AdSlot build() {
            AdSlot slot = new AdSlot();
            slot.request = request;
            slot.placement = request.placement;
            slot.requestType = requestType;
            slot.siteId = siteId;
            slot.taskCodePos = taskCodePos;
            // Site 3, stage 2, level 1 and order 0 give "site=3,stage=2,level=1,order=0";
            // AdInfo.bindSlot later copies this text into the ad's Config.
            slot.extraInfo = "site=" + siteId + ",stage=" + request.placement.stage + ",level=" + level + ",order=" + order;
            slot.width = width;
            slot.height = height;
            slot.level = level;
            slot.order = order;
            slot.timeout = timeout;
            slot.panel = panel;
            return slot;
        }
    }
}
