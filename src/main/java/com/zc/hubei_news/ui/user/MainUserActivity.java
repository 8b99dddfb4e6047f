/*
 * Hosts MineFragment in a user page whose back icon and status bar are tinted to suit a theme
 * color passed in the intent. initEventAndData reads the color and then calls init. init wires the
 * back button, swaps MineFragment into the frame layout, and passes the color's lightness to
 * setView. setView picks the back icon and stores isWhite before calling initStatusBar, which
 * reads that field to choose the status-bar font.
 */
package com.zc.hubei_news.ui.user;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class MainUserActivity extends BaseActivityByDust {

    public static final String THEME_COLOR = "themeColor";

    private int styleColor;

    @Override
    protected void initEventAndData() {
        // If the extra is missing the default 0 has all channels zero, so isLightColor gives
        // darkness 1 and the white back icon is used.
        styleColor = getIntent().getIntExtra(THEME_COLOR, 0);
        init();
    }

    private ImageView iconBack;
    private RelativeLayout ll_main_user;
    private boolean isWhite;
    private RelativeLayout topRel;
    private FrameLayout frameLayout;

    private void init() {
        context = this;
        topRel = (RelativeLayout) findViewById(R.id.top_rel);
        iconBack = (ImageView) findViewById(R.id.user_back_btn);
        frameLayout = (FrameLayout) findViewById(R.id.frame_user_layout);

        iconBack.setOnClickListener(view -> {
            finish();
        });
        // 添加fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_user_layout,new MineFragment());
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, accepting that the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        setView(isLightColor(styleColor));
    }

    private void setView(boolean isWhite) {
        //主色调为浅色，状态栏图标为黑色，反之为白色
        if (!isWhite) {
            iconBack.setImageResource(R.drawable.icon_back_white);
        } else {
            iconBack.setImageResource(R.drawable.icon_live_back);
        }
        // The field must be set before initStatusBar runs, because that override reads isWhite
        // rather than taking a parameter.
        this.isWhite = isWhite;
        initStatusBar();
    }

    private boolean isLightColor(int color) {
        // Weighted luma scaled to 0..1 and inverted. White (255,255,255) gives 0 and counts as
        // light. Grey (200,200,200) gives about 0.216 and counts as dark, so only colors with luma
        // above 204 count as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
                / 255;
        if (darkness < 0.2) {
            // It's a light color
            return true;
        } else {
            // It's a dark color
            return false;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // A dark status-bar font is chosen only for a light theme color, so the icons stay
        // readable against it.
        ImmersionBar.with(this)
                .statusBarDarkFont(isWhite)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_user;
    }

}
