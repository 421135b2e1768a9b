/*
 * Tracks the ad's lifecycle in public fields. Release marks it invalid and drops its view,
 * exposure and close each set a flag, and each click adds to a counter.
 */
package app.ads.sdk.base.response;

import android.view.View;

import app.ads.bidding.report.model.AdPriceResult;

/**
 * An ad returned by an SDK source, with the view and bidding events it receives.
 */
public class AdResponse {
    public final AdObject adObject;
    public View view;
    public boolean released = false;
    public boolean exposed = false;
    public boolean viewClosed = false;
    public int clickCount = 0;
    public AdPriceResult priceResult;

    public AdResponse(AdObject adObject) {
        this.adObject = adObject;
    }

    public AdObject getAdObject() {
        return adObject;
    }

    /**
     * Validity depends only on release; being exposed or closed does not make the ad invalid.
     */
    public boolean isValid() {
        return !released;
    }

    public void releaseResources() {
        released = true;
        view = null;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void setBidResult(int winPrice, int lossReason, String adnId, AdPriceResult priceResult) {
        this.priceResult = priceResult;
    }

    public void onViewExposed() {
        exposed = true;
    }

    public void onViewClicked() {
        clickCount++;
    }

    /**
     * Writes into the shared ad object, so the new price is seen by every holder of that object.
     */
    public void onPriceChanged(int price) {
        adObject.ecpm = price;
    }

    public void onViewClosed() {
        viewClosed = true;
    }
}
