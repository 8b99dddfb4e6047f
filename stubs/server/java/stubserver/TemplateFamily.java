// Backend stand-in: member/anonymous/template/ (app theme styles; service templates come later).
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
    }
}
