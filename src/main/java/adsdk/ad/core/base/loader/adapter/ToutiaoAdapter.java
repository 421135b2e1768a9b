package adsdk.ad.core.base.loader.adapter;

import adsdk.ad.core.base.placement.AdPlacement;
import app.ui.panel.Panel;

/**
 * Pool adapter for toutiao placements: gives each slot a panel labelled with its placement.
 */
public class ToutiaoAdapter {

    public Panel createPanel(AdPlacement placement) {
        return new Panel.PanelBuilder()
                .setLabel(placement.placeId)
                .setSequence(placement.stage)
                .build();
    }
}
