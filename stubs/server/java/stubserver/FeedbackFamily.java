// Backend stand-in: member/anonymous/amc/saveFeedback (user feedback) and __stub/feedback, which
// lists the feedback stored for tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stores each feedback (member id if sent, text, category, uploaded picture ids); an empty text
 * is refused.
 */
final class FeedbackFamily extends Family {
    private static final String SAVE = "member/anonymous/amc/saveFeedback";
    private static final String LIST = "__stub/feedback";

    private final JsonArray stored = new JsonArray();

    FeedbackFamily() {
        super("", true);
    }

    @Override
    boolean accepts(String path) {
        return path.equals(SAVE) || path.equals(LIST);
    }

    @Override
    synchronized void reset() {
        while (stored.size() > 0) {
            stored.remove(0);
        }
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().equals(LIST)) {
            JsonObject data = new JsonObject();
            synchronized (this) {
                data.add("list", stored.deepCopy());
            }
            req.sendJson(200, Json.ok("success", data));
            return;
        }
        if (!StubServer.TOKENS.authorize(req)) {
            return;
        }
        String content = req.param("feedbackContent", "").trim();
        if (content.isEmpty()) {
            req.sendJson(200, Json.fail("400", "反馈内容不能为空"));
            return;
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("memberId", req.param("memberId", ""));
        feedback.addProperty("feedbackContent", content);
        feedback.addProperty("type", req.param("type", ""));
        feedback.addProperty("pics", req.param("pics", ""));
        synchronized (this) {
            feedback.addProperty("id", stored.size() + 1);
            stored.add(feedback);
        }
        req.sendJson(200, Json.ok("感谢您的反馈", null));
    }
}
