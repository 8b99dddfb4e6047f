/*
 * ARouter's injector for TJScanProviderImplWrap casts the target and sets tjSacnProvider to
 * whatever ARouter resolves for "/tjscan/san". That string must equal the scan provider's
 * registered path, or the field gets no provider.
 */
package com.tj.tjbase.route.tjscan.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

public class TJScanProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJScanProviderImplWrap substitute = (TJScanProviderImplWrap)target;
    substitute.tjSacnProvider = (TJSacnProvider)ARouter.getInstance().build("/tjscan/san").navigation();
  }
}
