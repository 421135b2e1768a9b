package app.reader.core.ad.response.detail;

import ad.sdk.model.AdListener;

/**
 * Events of a detail ad's view.
 */
public interface DetailAdListener extends AdListener {
}
