// Backend stand-in: member/anonymous/resource/ (upload tokens, file upload, saving resources).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * getResourceUploadToken/getStreamUploadToken issue upload tokens that uploadFile accepts in a
 * "token" part. uploadFile stores the sent file and answers the address FileFamily serves it under (with the
 * image size, or the stream list of data/transcode.json for a video). saveUploadPicture and
 * saveUploadStreamButch register stored files as resources and answer their new ids; an address
 * that is not a stored file is refused.
 */
final class ResourceFamily extends Family {

    static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Map<String, StoredFile> FILES = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private static final Map<Integer, JsonObject> RESOURCES = new HashMap<>();
    private static int nextResourceId = 1;

    ResourceFamily() {
        super("member/anonymous/resource/", true);
        endpoint("getResourceUploadToken", req -> uploadToken(req, "img"));
        endpoint("getStreamUploadToken", req -> uploadToken(req, "video"));
        endpoint("uploadFile", this::uploadFile);
        endpoint("saveUploadPicture", this::saveUploadPicture);
        endpoint("saveUploadStreamButch", this::saveUploadStreamButch);
    }

    static synchronized StoredFile stored(String id) {
        return FILES.get(id);
    }

    /** The address of saved picture `id`, or "". */
    static synchronized String pictureUrl(int id) {
        JsonObject resource = RESOURCES.get(id);
        return resource == null ? "" : Json.str(resource, "url", "");
    }

    @Override
    synchronized void reset() {
        synchronized (ResourceFamily.class) {
            FILES.clear();
            RESOURCES.clear();
            nextResourceId = 1;
        }
        uploadTokens.clear();
    }

    private void uploadToken(Req req, String kind) throws IOException {
        if (req.param("enterpriseCode", "").isEmpty()) {
            req.sendJson(200, Json.fail("400", "enterpriseCode required"));
            return;
        }
        String token = kind + ":" + UUID.randomUUID();
        synchronized (this) {
            uploadTokens.add(token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        req.sendJson(200, Json.ok("success", data));
    }

    private void uploadFile(Req req) throws IOException {
        Req.Part part = req.file("file");
        if (part == null || part.bytes.length == 0) {
            req.sendJson(200, Json.fail("400", "no file"));
            return;
        }
        String uploadToken = req.param("token", "");
        synchronized (this) {
            // an upload token, when one is sent, must be one this server issued
            if (!uploadToken.isEmpty() && !uploadTokens.contains(uploadToken)) {
                req.sendJson(200, Json.fail("401", "unknown upload token"));
                return;
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        synchronized (ResourceFamily.class) {
            FILES.put(id, new StoredFile(part.fileName, part.contentType, part.bytes));
        }
        StubServer.STATS.add("file.stored");
        String url = req.baseUrl() + "files/" + id + "/" + URLEncoder.encode(part.fileName, StandardCharsets.UTF_8).replace("+", "%20");
        String type = req.param("type", "file");
        JsonObject data = new JsonObject();
        data.addProperty("fileName", part.fileName);
        data.addProperty("fileUrl", url);
        data.addProperty("fileSize", part.bytes.length);
        if ("img".equals(type)) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image == null) {
                req.sendJson(200, Json.fail("415", "not an image"));
                return;
            }
            data.addProperty("width", image.getWidth());
            data.addProperty("height", image.getHeight());
        } else if ("video".equals(type)) {
            data.addProperty("absoluteFullPath", "/files/" + id + "/" + part.fileName);
            data.addProperty("originalFilename", part.fileName);
            data.addProperty("duration", 0);
            data.add("posterUrls", new JsonArray());
            data.add("transcodeConfigInfo", transcode(id, part.fileName, url));
        }
        req.sendJson(200, Json.ok("上传成功", data));
    }

    /**
     * One stream per preset of data/transcode.json, each pointing at the stored file.
     */
    private static JsonObject transcode(String id, String fileName, String url) {
        JsonObject config = Json.data("transcode.json").getAsJsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("code", Json.str(config, "code", ""));
        info.addProperty("nodeUserId", Json.integer(config, "nodeUserId", 0));
        JsonArray streams = new JsonArray();
        for (JsonElement element : config.getAsJsonArray("presets")) {
            JsonObject preset = element.getAsJsonObject();
            JsonObject stream = new JsonObject();
            stream.addProperty("key", id + "/" + Json.str(preset, "name", ""));
            stream.addProperty("fileName", fileName);
            stream.addProperty("transcodeName", Json.str(preset, "name", ""));
            stream.addProperty("transcodeFileUrl", url);
            JsonObject params = preset.deepCopy();
            params.remove("name");
            stream.add("params", params);
            streams.add(stream);
        }
        info.add("streams", streams);
        return info;
    }

    private void saveUploadPicture(Req req) throws IOException {
        String url = req.param("url", "");
        if (storedIdOf(url) == null) {
            req.sendJson(200, Json.fail("404", "not an uploaded file: " + url));
            return;
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("title", req.param("title", ""));
        resource.addProperty("fileName", req.param("fileName", ""));
        resource.addProperty("width", req.intParam("width", 0));
        resource.addProperty("height", req.intParam("height", 0));
        resource.addProperty("url", url);
        int id;
        synchronized (ResourceFamily.class) {
            id = nextResourceId++;
            RESOURCES.put(id, resource);
        }
        JsonObject answer = Json.ok("保存成功", resource);
        answer.addProperty("resourceId", id);
        answer.addProperty("url", url);
        req.sendJson(200, answer);
    }

    private void saveUploadStreamButch(Req req) throws IOException {
        JsonElement body;
        try {
            body = JsonParser.parseString(req.bodyText());
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            req.sendJson(200, Json.fail("400", "a JSON array of streams is required"));
            return;
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject stream = element.getAsJsonObject();
            if (storedIdOf(Json.str(stream, "accessUrl", "")) == null) {
                req.sendJson(200, Json.fail("404", "stream is not an uploaded file"));
                return;
            }
        }
        synchronized (ResourceFamily.class) {
            for (JsonElement element : body.getAsJsonArray()) {
                int id = nextResourceId++;
                RESOURCES.put(id, element.getAsJsonObject());
                ids.add(id);
            }
        }
        JsonObject answer = Json.ok("保存成功", null);
        answer.add("streamIds", ids);
        req.sendJson(200, answer);
    }

    /**
     * The id of a stored file from its address ".../files/<id>/<name>", or null.
     */
    private static String storedIdOf(String url) {
        int at = url.indexOf("/files/");
        if (at < 0) {
            return null;
        }
        String rest = url.substring(at + "/files/".length());
        int slash = rest.indexOf('/');
        String id = slash < 0 ? rest : rest.substring(0, slash);
        return stored(id) != null ? id : null;
    }
}
