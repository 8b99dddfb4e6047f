/*
 * Lazily created singleton that looks up the survey provider once through ARouter and forwards
 * five launch methods to it, passing arguments unchanged. Each method catches any Exception,
 * prints it and returns normally, so a failed launch is visible only in the log.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap {

    /**
     * Left package-private so the injector in this package can assign it directly; making it
     * private would break that assignment.
     */
    @Autowired
    TJSurveyProvider tjSurveyProvider;

    /**
     * Injection happens only in this constructor, so a provider missing at the first getInstance
     * stays missing for this instance's lifetime.
     */
    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The static field is created on the first getInstance, and the JVM runs that initialization
     * once, so only one wrapper and one lookup exist.
     */
    private static final class TJshakeProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    public void launchSurveyDetailActivity(Context context,int subjectId) {
      try {
          tjSurveyProvider.launchSurveyDetailActivity(context, subjectId);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    public void launchSurveyFieldsActivity(Context context,int subjectId,boolean isRead) {
        try {
            tjSurveyProvider.launchSurveyFieldsActivity(context, subjectId, isRead);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchSubjectSingleActivity(Context context,int questryId, String title) {
        try {
            tjSurveyProvider.launchSubjectSingleActivity(context, questryId,title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * questryId, subjectId and title are forwarded in that order with no checks.
     */
    public void launchQuestionSubjectsActivity(Context context,int questryId, int subjectId, String title) {
        try {
            tjSurveyProvider.launchQuestionSubjectsActivity(context, questryId, subjectId,title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * As with the other methods, a missing provider surfaces as a NullPointerException that is
     * printed and swallowed.
     */
    public void launchSurveyListActivity(Context context){
        try {
            tjSurveyProvider.launchSurveyListActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
