package sdk.ad.core;

import android.content.Context;

public class AdEnvironment {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
