/*
 * Shows recommended services in a RecyclerView as an icon with a name, loading each logo by URL
 * through GlideUtils. On every bind it also sizes the item container to about a quarter of the
 * screen width, and it forwards taps with the row position to the listener set through
 * setOnItemClickListener. The list passed to the constructor is kept as given and read directly by
 * getItemCount and onBindViewHolder.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shinyv.customtoast.DisplayUtil;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendServiceAdapter extends RecyclerView.Adapter<HomeRecommendServiceAdapter.ServiceViewHolder> {

    /**
     * The constructor replaces this empty default, so the list given there must be non-null.
     */
    private List<RecommendServiceData.ServiceJsonArrayBean> mList = new ArrayList<>();

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public HomeRecommendServiceAdapter(Context context, List<RecommendServiceData.ServiceJsonArrayBean> list) {
        this.mList = list;
        this.mContext = context;
    }


    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_column_recommend_service, parent, false);
        ServiceViewHolder holder = new ServiceViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        RecommendServiceData.ServiceJsonArrayBean service = mList.get(position);
        String logoPictureUrl = service.getLogoPictureUrl();
        GlideUtils.loaderImage(mContext, logoPictureUrl, holder.ivService);
        holder.tvServiceName.setText(service.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        LinearLayout llItem = holder.mLlItem;
        // Width is (screen − 30dp) / 4 − 18px − 8dp, with integer division. On a 1080px screen at
        // density 3: 30dp = 90 and 8dp = 24; (1080 − 90) / 4 = 247, and 247 − 18 − 24 = 205px. The
        // 2 * 9 term is raw pixels, not dp.
        RelativeLayout.LayoutParams llItemParams = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 4
                - 2 * 9 - DisplayUtil.dip2px(mContext, 8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 15 raw pixels on each side and are not converted from dp, so they look
        // smaller on denser screens.
        llItemParams.setMargins(15, 15, 15, 15);
        llItemParams.addRule(RelativeLayout.END_OF);
        // The params are rebuilt on every bind and replace the ones from the layout XML.
        llItem.setLayoutParams(llItemParams);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlItem;
        private ImageView    ivService;
        private JTextView    tvServiceName;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ivService = itemView.findViewById(R.id.iv_service);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
            mLlItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
