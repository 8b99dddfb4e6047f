/*
 * Static helpers that give survey dialog views a theme-dependent background. The content
 * background is a themed image found by name through ViewUtils. The button background is chosen
 * from the style ConfigKeep returns when asked with the blue style; the three known styles map to
 * their own drawables, and any other style gets the blue one.
 */
package com.fenvoro.chinawoman.ui.survey;

import android.content.Context;
import android.view.View;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.utils.ViewUtils;

public class BaseSurveyView {

    public static void setDialogBg(Context context, View viewContentBg) {
        viewContentBg.setBackgroundResource(ViewUtils.getThemeImgResId(context,"questionnaire_content_bg"));
    }

    public static void setDialogButtonBg(Context context, View viewContentBg) {
        int resId = ConfigKeep.getThemeStyle(R.style.AppTheme_blue);

        if (R.style.AppTheme == resId) {
            viewContentBg.setBackgroundResource(R.drawable.questionnaire_content_button);
        } else if (R.style.AppTheme_blue == resId) {
            viewContentBg.setBackgroundResource(R.drawable.questionnaire_content_button_blue);
        } else if (R.style.AppTheme_yellow == resId) {
            viewContentBg.setBackgroundResource(R.drawable.questionnaire_content_button_yellow);
        } else {
            viewContentBg.setBackgroundResource(R.drawable.questionnaire_content_button_blue);
        }
    }
}
