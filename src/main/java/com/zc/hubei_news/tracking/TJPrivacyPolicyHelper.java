/*
 * Persists whether the user agreed to the privacy policy as one boolean in a private
 * SharedPreferences file. hasAgreed reads false until setAgreed has stored a value.
 */
package com.zc.hubei_news.tracking;

import android.content.Context;
import android.content.SharedPreferences;

public final class TJPrivacyPolicyHelper {

    private static final String SP_NAME = "tj_tracking_privacy";
    private static final String KEY_AGREED = "privacy_agreed";

    private TJPrivacyPolicyHelper() {
    }

    public static boolean hasAgreed(Context context) {
        return getSp(context).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following hasAgreed already sees the new value.
        getSp(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
