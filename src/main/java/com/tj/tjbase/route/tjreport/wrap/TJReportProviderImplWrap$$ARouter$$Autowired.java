/*
 * ARouter's injector for TJReportProviderImplWrap casts the target and assigns tjReportProvider
 * the object ARouter resolves for "/tjreport/tjreport". That string must equal the path the report
 * module registers. If the lookup yields null, every call through the wrapper throws and the
 * wrapper's catch absorbs it.
 */
package com.tj.tjbase.route.tjreport.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJReportProviderImplWrap substitute = (TJReportProviderImplWrap)target;
    substitute.tjReportProvider = (TJReportProvider)ARouter.getInstance().build("/tjreport/tjreport").navigation();
  }
}
