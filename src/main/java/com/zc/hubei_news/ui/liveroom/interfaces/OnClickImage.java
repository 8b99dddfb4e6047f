package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * A picture of a speech was tapped: list holds all picture urls of that speech.
 */
public interface OnClickImage {

    void onClick(View view, ArrayList<String> list, int position);
}
