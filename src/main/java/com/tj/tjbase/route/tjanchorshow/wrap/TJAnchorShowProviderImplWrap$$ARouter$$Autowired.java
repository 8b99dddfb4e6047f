package com.tj.tjbase.route.tjanchorshow.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

public class TJAnchorShowProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJAnchorShowProviderImplWrap substitute = (TJAnchorShowProviderImplWrap)target;
    // This path must match the @Route path of the anchor show implementation. The cast throws if it
    // resolves to another type.
    substitute.tjAnchorShowProvider = (TJAnchorShowProvider)ARouter.getInstance().build("/tjanchorshow/tjanchorshow").navigation();
  }
}
