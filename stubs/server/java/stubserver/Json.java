// Backend stand-in: the answer envelopes the app's parsers read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Every answer carries both envelopes the app reads: {"code":"200","text":...} (BaseResponse,
 * RxGsonResponseBodyConverter) and {"suc":1,"message":...} (BaseJsonParser.getResult), plus
 * "data".
 */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", "200");
        json.addProperty("suc", 1);
        json.addProperty("message", message);
        json.addProperty("text", message);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    static JsonObject fail(String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("suc", 0);
        json.addProperty("message", message);
        json.addProperty("text", message);
        return json;
    }

    /**
     * A JSON file of the data directory.
     */
    static JsonElement data(String name) {
        File file = new File(StubServer.dataDir(), name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file missing: " + file, e);
        }
    }

    static String str(JsonObject object, String name, String fallback) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : fallback;
    }

    static int integer(JsonObject object, String name, int fallback) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsInt() : fallback;
    }
}
