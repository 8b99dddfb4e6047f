/*
 * Supplies the custom header drawn inside the two-level header of the home list: a fixed-height
 * row with an animated GIF and a text label. SmartRefreshLayout drives it through the
 * RefreshHeader callbacks. onStateChanged sets the label and starts or stops the GIF for each pull
 * state, onMoving shows the GIF as soon as the user drags, and onFinish hides both views when a
 * refresh ends. Glide loads the GIF once in initView, and it stays hidden until a drag begins.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

public class HomePageRefreshHeader extends RelativeLayout implements RefreshHeader {

    private JTextView mTvHead;
    private ImageView mIvHead1;
    private Context context;
    private JTextView mTvHead2;

    public HomePageRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0);
    }

    public HomePageRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public HomePageRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Called on every drag or spring-back step, so the GIF shows as soon as the header starts
        // to move, whatever the percent.
        mIvHead1.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Hides the label and the GIF once a refresh ends. Returning 0 asks the layout to close the
     * header with no extra delay.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTvHead.setVisibility(View.GONE);
        mIvHead1.setVisibility(View.GONE);
        return 0;
    }


    /**
     * The header height comes from a dimension resource. The child is inflated with no parent,
     * which drops its own root layout params, so addView gives it full width and that height.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.smart_refresh_header_height));


        View refreshView = inflate(context, R.layout.refresh_header, null);

        mIvHead1 =  refreshView.findViewById(R.id.iv_head1);
        mTvHead =  refreshView.findViewById(R.id.tv_head);

        // Glide loads the GIF asynchronously, so the ImageView may have no GifDrawable for a
        // while; the start and stop helpers check for that.
        Glide.with(context).asGif().load(R.drawable.swipe_refresh1).into(mIvHead1);
        mIvHead1.setVisibility(View.GONE);

       addView(refreshView, params);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int maxDragHeight) {

    }


    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {


    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    /**
     * The colors passed by the layout are ignored, and the background is always set to white.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;    //指定为平移，不能null
    }

    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }




    /**
     * States not listed here (for example TwoLevel) leave the label and the GIF as they were. The
     * GIF is stopped only on None and PullDownCanceled, and started again on PullDownToRefresh.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownCanceled:
                stopImageDrawableGif(mIvHead1);
                break;
            case ReleaseToRefresh:
                mTvHead.setVisibility(VISIBLE);
                mTvHead.setText("下拉更多惊喜" );
                break;
            case RefreshReleased:
                mIvHead1.setVisibility(View.GONE);
                mTvHead.setVisibility(VISIBLE);
                mTvHead.setText("释放后刷新" );
                break;
            case PullDownToRefresh:
                mTvHead.setVisibility(VISIBLE);
                mTvHead.setText("下拉刷新" );
                startImageDrawableGif(mIvHead1);
                break;
            case Refreshing:
                mIvHead1.setVisibility(View.VISIBLE);
                mTvHead.setText("正在刷新" );
                break;
            case ReleaseToTwoLevel:
                mIvHead1.setVisibility(View.VISIBLE);
                mTvHead.setVisibility(VISIBLE);
                mTvHead.setText("释放进入二楼" );
                break;
            case RefreshFinish:
                mTvHead.setVisibility(View.VISIBLE);
                mTvHead.setText("刷新结束");
                break;
        }
    }

    /**
     * Does nothing when the drawable is not yet a GifDrawable, and skips start when it is already
     * running, so repeated PullDownToRefresh states don't restart the animation.
     */
    private void startImageDrawableGif(ImageView imageView) {
        if (imageView != null) {
            if (imageView.getDrawable() != null && imageView.getDrawable() instanceof GifDrawable) {
                GifDrawable gif = (GifDrawable) imageView.getDrawable();
                if (!gif.isRunning()) {
                    gif.start();
                }
            }
        }
    }

    /**
     * Like startImageDrawableGif, it does nothing until Glide has set a GifDrawable, and it stops
     * the GIF only if it is running.
     */
    private void stopImageDrawableGif(ImageView imageView) {
        if (imageView != null) {
            if (imageView.getDrawable() != null && imageView.getDrawable() instanceof GifDrawable) {
                GifDrawable gif = (GifDrawable) imageView.getDrawable();
                if (gif.isRunning()) {
                    gif.stop();
                }
            }
        }
    }

}
