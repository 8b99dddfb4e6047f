/*
 * Inflates one layout that holds a loading view and a message view, an image plus a title, and
 * switches between them by status code. setEmptyStatus shows the overlay, while hideStatus and
 * hideAllView hide it. The current status is kept in mStatus so that the click handler on the
 * message view can skip the retry while loading.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Overlay for the loading, no-network, no-data and load-failed states of a list. A tap on a
 * no-network, no-data or failed state asks the retry listener to load again.
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_DATA_FAILED = 6;

    private View mLoadingView;
    private View mContentView;
    private ImageView mImageView;
    private TextView mTitleView;
    /**
     * Last status shown; hideStatus sets it to 0.
     */
    private int mStatus;
    private OnRetryListener mRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tjcore_layout_empty, this, true);
        mLoadingView = findViewById(R.id.empty_loading);
        mContentView = findViewById(R.id.empty_content);
        mImageView = findViewById(R.id.tv_empty_imge);
        mTitleView = findViewById(R.id.tv_empty_title);
        mContentView.setOnClickListener(v -> {
            // A tap does nothing while loading or when no listener is set. In any other state, no
            // data included, it calls onRetry.
            if (mStatus != STATUS_LOADING && mRetryListener != null) {
                mRetryListener.onRetry();
            }
        });
    }

    public void setEmptyStatus(int status) {
        mStatus = status;
        setVisibility(VISIBLE);
        // Loading shows only the progress view and returns before the switch, so the image and
        // title keep the last message set.
        if (status == STATUS_LOADING) {
            mLoadingView.setVisibility(VISIBLE);
            mContentView.setVisibility(GONE);
            return;
        }
        mLoadingView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
        switch (status) {
            case STATUS_NO_NET:
                mImageView.setImageResource(R.mipmap.icon_no_net);
                mTitleView.setText("网络异常，点击重试");
                break;
            case STATUS_DATA_FAILED:
                mImageView.setImageResource(R.mipmap.icon_no_data);
                mTitleView.setText("数据加载失败，点击重试");
                break;
            case STATUS_NO_DATA:
            // An unknown code, such as 4 or 5, falls through to the no-data picture and text.
            default:
                mImageView.setImageResource(R.mipmap.icon_no_data);
                mTitleView.setText("暂无数据");
                break;
        }
    }

    public void hideStatus() {
        mStatus = 0;
        setVisibility(GONE);
    }

    /**
     * Hides the loading and message views as well as the overlay itself.
     */
    public void hideAllView() {
        // Both inner views are hidden as well, so making the overlay visible again without
        // setEmptyStatus shows neither of them.
        mLoadingView.setVisibility(GONE);
        mContentView.setVisibility(GONE);
        hideStatus();
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.mRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
