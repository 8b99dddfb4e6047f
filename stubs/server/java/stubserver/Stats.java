// Backend stand-in: counters tests read through /__stub/stats.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class Stats {
    private final Map<String, Integer> counters = new TreeMap<>();

    synchronized void add(String name) {
        counters.merge(name, 1, Integer::sum);
    }

    synchronized void reset() {
        counters.clear();
    }

    synchronized JsonObject toJson() {
        JsonObject json = new JsonObject();
        counters.forEach(json::addProperty);
        return json;
    }
}
