/*
 * Insert listener with extra callbacks for pop-up load start and end.
 */
package reader.ads.core.base.response.popup;

import reader.ads.core.base.response.insert.InsertListener;

public interface PopupListener extends InsertListener {
    void onLoadEnd();

    void onLoadStart();
}
