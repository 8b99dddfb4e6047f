/*
 * Binds the home-page recommended-services row as a horizontal list. Clicking an item fetches that
 * service's detail by id through BaseModel. A successful response goes to handleServiceClick,
 * which picks an action from the prefix of the detail's enctype: open a web page, launch one of
 * several fixed screens, switch to a channel, open a content item, or jump to a WeChat mini
 * program.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.modules.adapter.HomeRecommendServiceAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WXMiniProgramUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页服务推荐
 */
public class RecommendServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    public RecommendServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * A new layout manager and adapter are built on every bind; the click listener indexes the
     * same serviceJsonArray the adapter was given, so position maps to the tapped service.
     */
    public void setContent(Content content, final Context context) {
        RecommendServiceData recommendServiceData = content.getRecommendServiceData();
        final List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray = recommendServiceData.getServiceJsonArray();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        HomeRecommendServiceAdapter homeRecommendServiceAdapter = new HomeRecommendServiceAdapter(context, serviceJsonArray);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(homeRecommendServiceAdapter);
        homeRecommendServiceAdapter.setOnItemClickListener(new HomeRecommendServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                RecommendServiceData.ServiceJsonArrayBean bean = serviceJsonArray.get(position);
                getServiceDetailData(context,bean.getId());
            }
        });
    }

    private void getServiceDetailData(final Context context, int id){
        // A fresh, local CompositeDisposable is created for each click to hold the request, and
        // the holder does not keep it.
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(BaseModel.instance().getServiceInfoDetail(id).subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>() {
            @Override
            public void onNext(BaseResponse<FloorServiceDetailBean> response) {
                // Only a non-null response whose code is exactly the string "200" is acted on;
                // other responses, and errors passed to the base subscriber, open nothing.
                if (response != null && "200".equals(response.getCode())) {
                    handleServiceClick(context,response.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void handleServiceClick(Context context, FloorServiceDetailBean data){
        if(data==null){
            return;
        }
        String enctype = data.getEnctype();
        // The prefixes are tested in this order and the first match wins; an enctype that matches
        // none of them does nothing. enctype must be non-null here.
        if(enctype.startsWith("0101")){
            OpenHandler.openWebView(context,data.getUrl(),1,"","");
        }else if(enctype.startsWith(("0201"))){
            // Inside this branch, only the exact codes listed below are handled; any other code
            // with this prefix does nothing.
            if(TextUtils.equals("020101",enctype)){
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
            }else if(TextUtils.equals("020104",enctype)){
                EventBus.getDefault().post(new MainTabEvent(4));
            }else if(TextUtils.equals("020106",enctype)){
                //爆料
                if(User.isAlreadyLogined()){
                    context.startActivity(new Intent(context, NewBaoliaoMainListActivity.class));
                }else{
                    OpenHandler.openUserLoginActivity(context);
                }
            }else if(TextUtils.equals("020107",enctype)){
                //热点
                context.startActivity(new Intent(context,HourHotActivity.class));
            }else if(TextUtils.equals("020108",enctype)){
                //积分商城
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            }else if(TextUtils.equals("020109",enctype)){
                //订阅号
                context.startActivity(new Intent(context, MediaCategoryActivity.class));
            }
        }else if(enctype.startsWith(("0202"))){
            // channelIds must hold a single integer, since parseInt throws NumberFormatException
            // otherwise. The event carrying the channel is posted first, and then every activity
            // except the main one is finished.
            Column column = new Column();
            column.setId(Integer.parseInt(data.getChannelIds()));
            column.setName(data.getChannelName());
            RecommendChannelEvent e = new RecommendChannelEvent(column);
            EventBus.getDefault().post(e);
            App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();

        }else if(enctype.startsWith(("0203"))){
            Content content = new Content();
            int contentId = data.getContentId();
            content.setContentId(contentId);
            //原创内容id(如果存在优先用原创内容的)
            int originalContentId = data.getOriginalContentId();
            // Example: contentId 10 with originalContentId 7 gives id 7 and contentId 10; with
            // originalContentId 0, both are 10.
            if(originalContentId!=0){
                contentId = originalContentId;
            }
            content.setId(contentId);
            content.setContentType(data.getContentType());
            content.setSpecialType(data.getSpecialType());
            content.setVideo_type(data.getVideoType());
            OpenHandler.openContent(context,content);
        }else if(enctype.startsWith("0401")){
            String wechatAppletGhid = data.getWechatAppletGhid();
            // A null or empty app id shows a toast and returns before the mini-program call.
            if (TextUtils.isEmpty(wechatAppletGhid)){
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            WXMiniProgramUtil.goToWXMiniProgram(context,wechatAppletGhid,data.getWechatPath(),0);
        }
    }
}
