/*
 * Shows the bean's collected state and turns a tap into one add or cancel request. The bean given
 * to setCollectionBean drives both the display and the request. The mRequesting flag lets only one
 * request run at a time. Requests live in mDisposable, which is cleared when the view leaves the
 * window.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.CollectionMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Collect button: shows whether its CollectionBean is collected and toggles that on the server
 * when tapped. Guests are sent to the login screen first. A change is posted on LiveEventBus
 * under CollectionMessageEvent.REFRESH_COLLECT_STATE with the bean.
 */
public class CollectionLayout extends LinearLayout {
    /**
     * Holds the running request so that detaching the view can drop it before its callbacks touch
     * the view.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private CollectionBean mCollectionBean;
    /**
     * True from sending until onError, onComplete or detach; taps are ignored meanwhile.
     */
    private boolean mRequesting;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.tjbase_collection_layout, this, true);
        mIvCollect = findViewById(R.id.iv_collect);
        mTvCollect = findViewById(R.id.tv_collect);
        // Uncollected until setCollectionBean supplies a bean.
        showState(false);
        // The whole layout is the tap target, not only the icon or the text.
        setOnClickListener(v -> onClickCollect());
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        this.mCollectionBean = collectionBean;
        // With a null bean the button shows as uncollected, and onClickCollect ignores taps.
        showState(collectionBean != null && collectionBean.isCollected());
    }

    private void showState(boolean collected) {
        mIvCollect.setImageResource(collected ? R.drawable.tjbase_collect_selected : R.drawable.tjbase_collect_normal);
        mTvCollect.setText(collected ? "已收藏" : "收藏");
        // ViewGroup.setSelected also passes the selected state on to the child views.
        setSelected(collected);
    }

    private void onClickCollect() {
        if (mCollectionBean == null || mRequesting) {
            return;
        }
        // A guest is sent to login with no request, and the bean stays unchanged.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(getContext());
            return;
        }
        // The direction comes from the bean's current state; collected == true gives collect ==
        // false and a cancel request.
        final boolean collect = !mCollectionBean.isCollected();
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("contentId", mCollectionBean.getContentId());
        map.put("contentType", mCollectionBean.getContentType());
        map.put("fromFlag", mCollectionBean.getFromFlag());
        // Only an add sends title, image and publish time, and nulls become "" so every key is
        // present.
        if (collect) {
            map.put("title", mCollectionBean.getTitle() == null ? "" : mCollectionBean.getTitle());
            map.put("imgUrl", mCollectionBean.getImageUrl() == null ? "" : mCollectionBean.getImageUrl());
            map.put("publishTime", mCollectionBean.getPublishTime() == null ? "" : mCollectionBean.getPublishTime());
        }
        // Set before subscribing, so a tap while the request runs is ignored.
        mRequesting = true;
        Observable<String> request = collect ? BaseModel.instance().addMemberCollect(map)
                : BaseModel.instance().cancelMemberCollect(map);
        mDisposable.add(request
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The bean is changed in place, and that same instance is posted, so
                        // holders of the bean see the new state.
                        mCollectionBean.setCollected(collect);
                        showState(collect);
                        ToastUtils.showToast(collect ? "收藏成功" : "已取消收藏");
                        LiveEventBus.get(CollectionMessageEvent.REFRESH_COLLECT_STATE, CollectionBean.class).post(mCollectionBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The bean and the display are unchanged on failure, and clearing the flag
                        // lets the user tap again.
                        mRequesting = false;
                        ToastUtils.showToast(collect ? "收藏失败" : "取消收藏失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reached after onNext on success, which is where a successful request
                        // releases the flag.
                        mRequesting = false;
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the running request but leaves the container usable if the view is
        // attached again.
        mDisposable.clear();
        // Reset here because a disposed request never reaches onError or onComplete.
        mRequesting = false;
    }
}
