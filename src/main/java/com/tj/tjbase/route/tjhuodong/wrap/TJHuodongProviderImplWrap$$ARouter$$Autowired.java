package com.tj.tjbase.route.tjhuodong.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJHuodongProviderImplWrap substitute = (TJHuodongProviderImplWrap)target;
    // This path must match the @Route path of the huodong implementation. The cast throws if it
    // resolves to another type.
    substitute.tjHuodongProvider = (TJHuodongProvider)ARouter.getInstance().build("/tjhuodong/tjhuodong").navigation();
  }
}
