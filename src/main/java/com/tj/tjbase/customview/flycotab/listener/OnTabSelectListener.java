/*
 * Callbacks for a tab's page being selected and for a tap on the tab that is already selected.
 */
package com.tj.tjbase.customview.flycotab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
