/*
 * Holds the key string used for an ad position.
 */
package common.ad;

public class AdConstants {
    public static final String POSITION = "position";
}
