/*
 * Contract for a routed module that opens survey list, detail, fields, single-subject and
 * question-subjects screens, keyed by subjectId or questryId.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJSurveyProvider extends IBaseProvider {

    void launchSurveyDetailActivity(Context context, int subjectId);

    void launchSurveyFieldsActivity(Context context, int subjectId, boolean isRead);

    void launchSubjectSingleActivity(Context context, int questryId, String title);

    void launchQuestionSubjectsActivity(Context context, int questryId, int subjectId, String title);
    
    void launchSurveyListActivity(Context context);
}
