package maputil;

import java.util.Map;

/**
 * Puts four key/label pairs into a map in one call, as the static tables of the app fill them.
 */
public final class MapFiller {
    private MapFiller() {
    }

    public static void putFour(int valueA, Map<String, Integer> map, String keyA, int valueB, String keyB,
                               int valueC, String keyC, int valueD, String keyD) {
        map.put(keyA, valueA);
        map.put(keyB, valueB);
        map.put(keyC, valueC);
        map.put(keyD, valueD);
    }
}
