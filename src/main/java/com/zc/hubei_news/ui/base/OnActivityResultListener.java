/*
 * Receives an activity result's request code, result code and returned Intent.
 */
package com.zc.hubei_news.ui.base;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
