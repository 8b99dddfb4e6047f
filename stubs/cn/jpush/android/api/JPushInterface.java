// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush is not served by any registry).
// Keeps the push state of the app process (one per Application instance): init registers the
// device under a generated registration id, setAlias keeps the alias once the SDK is initialised,
// and opened notifications are counted.
package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static final Map<Context, State> states = new WeakHashMap<>();

    private static final class State {
        String registrationId;
        String alias;
        final List<String> openedMessages = new ArrayList<>();
    }

    private static State state(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        State state = states.get(app);
        if (state == null) {
            state = new State();
            states.put(app, state);
        }
        return state;
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        State state = state(context);
        if (state.registrationId != null) {
            return;
        }
        state.registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        if (debugMode) {
            Log.d(TAG, "registered as " + state.registrationId);
        }
    }

    /**
     * The device's registration id; empty until init has run.
     */
    public static synchronized String getRegistrationID(Context context) {
        String id = state(context).registrationId;
        return id == null ? "" : id;
    }

    /**
     * Ignored (as by the SDK) before init.
     */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        State state = state(context);
        if (state.registrationId == null) {
            Log.w(TAG, "setAlias(" + sequence + ") before init is ignored");
            return;
        }
        state.alias = newAlias;
    }

    public static synchronized void reportNotificationOpened(Context context, String msgId) {
        if (!TextUtils.isEmpty(msgId)) {
            state(context).openedMessages.add(msgId);
        }
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        reportNotificationOpened(context, msgId);
    }
}
