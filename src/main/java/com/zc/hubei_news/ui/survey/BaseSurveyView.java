/*
 * Static helpers that give a passed-in view a fixed survey background resource. Each call replaces
 * whatever background the view had.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Context;
import android.view.View;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;

public class BaseSurveyView {

    public static void setDialogBg(Context context, View view) {

        view.setBackgroundResource(R.mipmap.questionnaire_content_bg);
    }

    public static void setDialogButtonBg(Context context, View view) {

        int themeStyle = ConfigKeep.getThemeStyle(R.style.AppTheme);
        view.setBackgroundResource(R.drawable.questionnaire_content_button);
    }


}
