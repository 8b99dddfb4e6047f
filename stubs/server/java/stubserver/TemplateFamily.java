// Backend stand-in: member/anonymous/template/ (app theme styles, the services grid's service details).
package stubserver;

import com.google.gson.JsonObject;

/**
 * getAppThemeTotalStyles answers the theme stored under the sent styleKey in data/themes.json.
 */
final class TemplateFamily extends Family {

    TemplateFamily() {
        super("member/anonymous/template/", true);
        endpoint("getAppThemeTotalStyles", req -> {
            String styleKey = req.param("styleKey", "");
            JsonObject themes = Json.data("themes.json").getAsJsonObject();
            if (!themes.has(styleKey)) {
                req.sendJson(200, Json.fail("404", "no theme for styleKey " + styleKey));
                return;
            }
            JsonObject theme = themes.getAsJsonObject(styleKey).deepCopy();
            // A web entry of the bottom navigation ("/path") is a page of this server.
            if (theme.has("bottomStyle") && theme.getAsJsonObject("bottomStyle").has("navList")) {
                for (com.google.gson.JsonElement nav : theme.getAsJsonObject("bottomStyle").getAsJsonArray("navList")) {
                    JsonObject entry = nav.getAsJsonObject();
                    entry.addProperty("navLinkValue", MediaSubFamily.absolute(req, Json.str(entry, "navLinkValue", "")));
                }
            }
            req.sendJson(200, Json.ok("success", theme));
        });
        // A service of the home services grid by id (data/home2.json); its logo and page addresses under this server.
        endpoint("getServiceInfoDetail", req -> {
            int id = req.intParam("id", 0);
            for (com.google.gson.JsonElement element : Json.data("home2.json").getAsJsonObject().getAsJsonArray("services")) {
                JsonObject service = element.getAsJsonObject().deepCopy();
                if (Json.integer(service, "id", 0) == id) {
                    for (String key : new String[]{"logoPictureUrl", "url"}) {
                        if (service.has(key)) {
                            service.addProperty(key, MediaSubFamily.absolute(req, Json.str(service, key, "")));
                        }
                    }
                    req.sendJson(200, Json.ok("success", service));
                    return;
                }
            }
            req.sendJson(200, Json.fail("404", "no service " + id));
        });
    }
}
