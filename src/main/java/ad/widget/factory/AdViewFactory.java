package ad.widget.factory;

import android.content.Context;

import app.ad.render.base.AdRenderListener;
import sdk.ad.core.base.obj.nativead.NativeAdContract;

/**
 * Builds the view that shows a native ad and hands it to the listener as an AdViewHost. Each
 * NativeAdRender starts with one that builds a BaseNativeAdView; setFactory replaces it.
 */
public interface AdViewFactory {
    void renderView(Context context, NativeAdContract ad, AdRenderListener listener);
}
