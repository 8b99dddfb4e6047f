package com.fenvoro.chinawoman.ui.base;

/**
 * Return true to consume back; MainActivity then skips its press-twice-to-exit handling.
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
