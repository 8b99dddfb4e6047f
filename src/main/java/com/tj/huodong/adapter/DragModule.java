/*
 * Draggable module for a BaseQuickAdapter that adds nothing of its own; its constructor only hands
 * the adapter to BaseDraggableModule.
 */
package com.tj.huodong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragModule extends BaseDraggableModule {
    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
