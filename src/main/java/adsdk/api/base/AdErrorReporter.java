package adsdk.api.base;

import android.content.Context;

public class AdErrorReporter {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
