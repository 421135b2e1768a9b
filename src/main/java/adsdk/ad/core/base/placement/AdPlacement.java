package adsdk.ad.core.base.placement;

/**
 * One configured ad placement of a network: its code id, type, layer and price limit.
 */
public class AdPlacement {
    public int type;
    public String cp;
    public String placeId;
    public String codePos;
    public int count = 1;
    public int stage;
    public int maxPrice;
    public boolean enabled = true;
}
