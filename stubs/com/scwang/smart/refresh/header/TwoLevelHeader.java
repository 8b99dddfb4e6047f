// Stand-in for SmartRefreshLayout's TwoLevelHeader (io.github.scwang90:refresh-header-two-level is
// served only in an android.support build). Shows the refresh header it is given and passes the
// kernel's calls on to it; the second floor is opened and closed through the kernel.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class TwoLevelHeader extends SimpleComponent implements RefreshHeader {
    private RefreshKernel refreshKernel;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mWrappedInternal != null) {
            removeView(mWrappedInternal.getView());
        }
        mWrappedInternal = header;
        mWrappedView = header == null ? null : header.getView();
        if (mWrappedView != null) {
            if (mWrappedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWrappedView.getParent()).removeView(mWrappedView);
            }
            addView(mWrappedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        super.onInitialized(kernel, height, maxDragHeight);
    }

    /**
     * Closes the second floor (no-op before the header is attached to a refresh layout).
     */
    public TwoLevelHeader finishTwoLevel() {
        if (refreshKernel != null) {
            refreshKernel.finishTwoLevel();
        }
        return this;
    }
}
