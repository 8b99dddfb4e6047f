package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the module providers looked up through ARouter by path. ARouter calls init(Context)
 * once, when the provider is first created.
 */
public interface IBaseProvider extends IProvider {
}
