package app.reader.core.ad.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The request config of a site as the server sends it.
 */
public class AdRequestConfig {
    public Data data = new Data();

    public static class Data {
        public List<Item> primaryItems = new ArrayList<>();
        public List<Item> secondaryItems = new ArrayList<>();
        public int closeMode;
    }

    public static class Item {
        public int continuePeriod;
    }
}
