/*
 * Sets the home layout, wires the toolbar back image to finish, and puts LiveShowHomeFragment in
 * fl_container.
 */
package com.tj.tjanchorshow.pull;

import com.tj.tjanchorshow.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * Holds LiveShowHomeFragment under a toolbar.
 */
public class LiveShowHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_show_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setLeftImgClickListenter(this::finish);
        // After recreation the FragmentManager restores the fragment, so adding one only when none
        // is present avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new LiveShowHomeFragment())
                    .commit();
        }
    }
}
