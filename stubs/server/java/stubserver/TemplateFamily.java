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
            req.sendJson(200, Json.ok("success", themes.get(styleKey)));
        });
    }
}
