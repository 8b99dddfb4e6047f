/*
 * ARouter's injector for TJSurveyProviderImplWrap casts the target and assigns tjSurveyProvider
 * from "/tjsurvey/tjsurvey". If that lookup yields null, each wrapper method throws
 * NullPointerException and its catch absorbs it.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJSurveyProviderImplWrap substitute = (TJSurveyProviderImplWrap)target;
    substitute.tjSurveyProvider = (TJSurveyProvider)ARouter.getInstance().build("/tjsurvey/tjsurvey").navigation();
  }
}
