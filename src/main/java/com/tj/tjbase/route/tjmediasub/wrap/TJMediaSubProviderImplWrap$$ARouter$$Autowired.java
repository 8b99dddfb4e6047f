package com.tj.tjbase.route.tjmediasub.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJMediaSubProviderImplWrap substitute = (TJMediaSubProviderImplWrap)target;
    // This path must match the @Route path of the media subscription implementation. The cast throws if it
    // resolves to another type.
    substitute.tjMediaSubProvider = (TJMediaSubProvider)ARouter.getInstance().build("/tjmediasub/tjmediasub").navigation();
  }
}
