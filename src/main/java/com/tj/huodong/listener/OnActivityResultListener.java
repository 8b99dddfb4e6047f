package com.tj.huodong.listener;

import android.content.Intent;

/**
 * Receives an activity result that the hosting activity passes on.
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
