package com.tj.tjbase.route.tjjifeng.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

public class TJJiFengProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJJiFengProviderImplWrap substitute = (TJJiFengProviderImplWrap)target;
    // This path must match the @Route path of the jifeng implementation. The cast throws if it
    // resolves to another type.
    substitute.tjJiFengProvider = (TJJiFengProvider)ARouter.getInstance().build("/tjjifeng/tjjifeng").navigation();
  }
}
