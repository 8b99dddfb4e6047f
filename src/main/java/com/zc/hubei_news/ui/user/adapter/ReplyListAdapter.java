/*
 * Lists replies to a comment, each row showing the replier's nickname, a round avatar loaded
 * through GlideUtils, a relative time and the parent comment text. getTimeStateNew turns the
 * creation time into text such as minutes, hours or days ago, or a yyyy-MM-dd date for anything
 * three or more days old.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ReplyCommentBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 回复列表适配器
 */
public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ViewHolder> {
    private List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> jsonArray ;
    private Context context ;

    /**
     * The list must not be null, as getItemCount calls size() on it directly.
     */
    public ReplyListAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> jsonArray) {
        this.jsonArray = jsonArray ;
        this.context = context ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_user_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(jsonArray.get(position).getNickName());
        String avatar = jsonArray.get(position).getUrl() ;
        GlideUtils.loaderCircleHead(context,avatar, holder.iv_photo);
        // The creation time is turned into its decimal string here and parsed back inside
        // getTimeStateNew.
        String  timeStateNew = getTimeStateNew(jsonArray.get(position).getCreationTime()+"");
        holder.tv_time.setText(timeStateNew);
        holder.tv_content.setText(jsonArray.get(position).getParentComment());

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return jsonArray.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo;//头像
        private TextView tv_name;//姓名
        private TextView tv_time;//时间
        private TextView tv_content;//内容
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent) ;
        }
    }

    /**
     * Takes an epoch time as a decimal string and throws NumberFormatException when the string is
     * not a number.
     */
    public static String getTimeStateNew(String timeStamp) {
        //如果是秒要转成毫秒
        if (Long.valueOf(timeStamp)/ Long.valueOf("1000000000000")<1&& Long.valueOf(timeStamp)/ Long.valueOf("1000000000")>=1){
            // A value of at least 1000000000 but below 1000000000000 is read as seconds. For
            // example, 1600000000 becomes 1600000000000 ms. Larger values are taken as
            // milliseconds already and left as they are.
            timeStamp = timeStamp + "000";
        }

        // 获得两个时间的毫秒时间差异
        Timestamp time = new Timestamp(Long.valueOf(timeStamp));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long diff = now.getTime() - time.getTime();
        // Integer division truncates, so 47 hours is day 1 and 71 hours is day 2.
        long day = diff / (24 * 60 * 60 * 1000);
        if (day < 3) {
            // Day 0 falls through to hours and minutes: a 5 h gap gives 5小时前 and a 40 s gap gives
            // 刚刚. A time in the future gives a negative diff, which fails every check and also
            // yields 刚刚.
            if (day <= 2 && day >= 1) {
                return day + "天前";
            } else {
                long hour = (diff / (60 * 60 * 1000));
                if (hour >= 1) {
                    return hour + "小时前";
                } else {
                    long minute = diff / (60 * 1000);
                    if (minute >= 1) {
                        return minute + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            }
        } else {
            return format.format(time);
        }
    }
}
