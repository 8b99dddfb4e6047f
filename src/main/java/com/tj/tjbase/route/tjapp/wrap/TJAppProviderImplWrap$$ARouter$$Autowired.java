package com.tj.tjbase.route.tjapp.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjapp.TJAppProvider;

public class TJAppProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJAppProviderImplWrap substitute = (TJAppProviderImplWrap)target;
    // This path must match the @Route path of the app implementation. The cast throws if it
    // resolves to another type.
    substitute.tjAppProvider = (TJAppProvider)ARouter.getInstance().build("/tjapp/tjapp").navigation();
  }
}
