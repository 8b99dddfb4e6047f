/*
 * Binds and clears the marquee view of TopScrollNewsViewHolder. The constructor looks up the
 * required marquee_layout view as a MarqueeLayout2 and stores it in the holder. unbind nulls both
 * that field and the stored holder.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.zc.hubei_news.R;

public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
    private TopScrollNewsViewHolder target;

    public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
        this.target = target;

        target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", MarqueeLayout2.class);
    }

    @Override
    public void unbind() {
        TopScrollNewsViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMarqueeLayout = null;
    }
}
