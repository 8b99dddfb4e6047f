/*
 * Binds SplashActivity's view fields to views looked up by id, and clears them again on unbind.
 * Construction finds every view and assigns it to the activity. unbind nulls each field and can
 * run only once.
 */
package com.zc.hubei_news.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the source
        // view or the view is not of the given class. The quoted field name appears in that
        // message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
        target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
        target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
        target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
        target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", RelativeLayout.class);
        target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
        // adParentView and ll_bottom are looked up as plain Views with no type cast.
        target.adParentView = Utils.findRequiredView(source, R.id.ad_parent, "field 'adParentView'");
        target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.bottomLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'bottomLogo'", ImageView.class);

    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before clearing the fields, so this binding no longer holds the
        // activity.
        this.target = null;

        target.progressBar = null;
        target.daojishiLl = null;
        target.daojishiMiaoshu = null;
        target.staticConvenientBanner = null;
        target.dynamicConvenientBanner = null;
        target.llCoverLayout = null;
        target.ivCenterIcon = null;
        target.adVideoPlayer = null;
        target.adParentView = null;
        target.ll_bottom = null;
        target.bottomLogo = null;

    }
}
