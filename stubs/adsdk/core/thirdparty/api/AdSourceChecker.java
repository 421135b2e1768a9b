/* Stand-in for the third-party ad client's source checker (adsdk.core.thirdparty.api): answers from the sources its caller set and records what it was asked. */
package adsdk.core.thirdparty.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdSourceChecker {
    private static final AdSourceChecker INSTANCE = new AdSourceChecker();

    public final Set<String> autoCloseSources = new HashSet<>();
    public final List<String> asked = new ArrayList<>();

    public static AdSourceChecker getInstance() {
        return INSTANCE;
    }

    public boolean isAutoCloseSource(String source) {
        asked.add("isAutoCloseSource " + source);
        return autoCloseSources.contains(source);
    }

    public boolean isSameSource(String source, String adSource) {
        asked.add("isSameSource " + source + " " + adSource);
        return source != null && source.equals(adSource);
    }
}
