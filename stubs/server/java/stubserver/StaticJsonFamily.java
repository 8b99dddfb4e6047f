// Backend stand-in: the static JSON under jsonHost + nodeCode (JsonUrl, AppKeyApi).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * "<nodeCode>/<name>.json" for a node of data/nodes.json: appKey.json gives the node's key; any
 * other name is the file data/static/<nodeCode>/<name>.json when there is one.
 */
final class StaticJsonFamily extends Family {

    StaticJsonFamily() {
        super("", false);
    }

    @Override
    void serve(Req req) throws IOException {
        String path = req.path();
        int slash = path.indexOf('/');
        JsonObject node = slash < 0 ? null : node(path.substring(0, slash));
        if (node == null || !path.endsWith(".json")) {
            req.notFound();
            return;
        }
        String nodeCode = path.substring(0, slash);
        String name = path.substring(slash + 1);
        if ("appKey.json".equals(name)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("appKey", Json.str(node, "appKey", ""));
            answer.addProperty("nodeCode", nodeCode);
            req.sendJson(200, answer);
            return;
        }
        File file = new File(StubServer.dataDir(), "static/" + nodeCode + "/" + name);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(StubServer.dataDir().getCanonicalPath())) {
            req.notFound();
            return;
        }
        req.send(200, "application/json;charset=UTF-8", Files.readAllBytes(file.toPath()));
    }

    private static JsonObject node(String nodeCode) {
        for (JsonElement element : Json.data("nodes.json").getAsJsonObject().getAsJsonArray("nodes")) {
            if (nodeCode.equals(Json.str(element.getAsJsonObject(), "nodeCode", ""))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
