package reader.ads.core.base.response.popup;

import reader.ads.core.base.response.insert.InsertResponse;

/**
 * A pop-up insert ad.
 */
public interface PopupResponse extends InsertResponse {
}
