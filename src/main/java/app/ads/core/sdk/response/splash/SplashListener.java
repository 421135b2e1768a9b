package app.ads.core.sdk.response.splash;

import app.ads.core.sdk.response.insert.InsertListener;

/**
 * Events of a splash ad; the same events as an insert ad.
 */
public interface SplashListener extends InsertListener {
}
