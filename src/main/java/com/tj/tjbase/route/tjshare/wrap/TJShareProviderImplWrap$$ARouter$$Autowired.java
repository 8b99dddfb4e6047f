/*
 * ARouter's injector for TJShareProviderImplWrap casts the target and assigns tjShareProvider from
 * "/tjshare/share". The path must match the route the share module registers, or no share provider
 * is found.
 */
package com.tj.tjbase.route.tjshare.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

public class TJShareProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJShareProviderImplWrap substitute = (TJShareProviderImplWrap)target;
    substitute.tjShareProvider = (TJShareProvider)ARouter.getInstance().build("/tjshare/share").navigation();
  }
}
