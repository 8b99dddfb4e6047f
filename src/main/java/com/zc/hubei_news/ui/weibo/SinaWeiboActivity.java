/*
 * Shows a list of Weibo posts loaded through CisApi, with the intent extra "type" choosing both
 * the title and the feed the request asks for. The callback fills the shared weibos list with raw
 * JSONObjects, and the inner adapter reads that list directly to bind each row. A row shows user,
 * time, text and an optional picture, and tapping it opens the post's url in a web page. When the
 * request finishes, the loading layout is hidden and the empty view appears if no post was loaded.
 */
package com.zc.hubei_news.ui.weibo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博列表：type 3 为微政务（其他账号列表），type 4 为大美江津（官方微博）；点击打开原文。
 */
public class SinaWeiboActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layoutNoData;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    /**
     * Shared by the request callback, which replaces its contents, and by the adapter, which takes
     * its item count and rows from it.
     */
    private final List<JSONObject> weibos = new ArrayList<>();
    private final WeiboAdapter adapter = new WeiboAdapter();

    @Override
    protected int getLayout() {
        return R.layout.activity_sina_weibo;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 4 when the extra is absent, so any value other than 3 gets the second title
        // and feed 0.
        int type = getIntent().getIntExtra("type", 4);
        tvTitle.setText(type == 3 ? "微政务" : "大美江津");
        tvBack.setOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Maps the screen type to the API argument: type 3 asks for feed 1, and every other type
        // asks for feed 0.
        CisApi.get_weibo_list(type == 3 ? 1 : 0, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing comes first, so a body that cannot be parsed leaves no stale posts. If
                // parsing fails partway through, the posts added before the failure stay, and the
                // adapter is refreshed either way.
                weibos.clear();
                try {
                    JSONArray list = new JSONObject(result).getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        weibos.add(list.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                loadingLayout.setVisibility(View.GONE);
                // The empty view depends only on what weibos holds at this point, so it shows both
                // for an empty list and for an answer that could not be parsed.
                layoutNoData.setVisibility(weibos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Holds no data of its own and binds straight from the outer weibos list.
     */
    class WeiboAdapter extends RecyclerView.Adapter<WeiboAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sina_weibo, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            JSONObject weibo = weibos.get(position);
            holder.user.setText(weibo.optString("userName"));
            holder.time.setText(weibo.optString("createdAt"));
            holder.text.setText(weibo.optString("text"));
            // optString gives "" for a missing key, so a post without "pic" hides the image.
            String pic = weibo.optString("pic");
            // Visibility is set on every bind because holders are recycled. A row that had a
            // picture would otherwise keep showing it for a post without one.
            holder.pic.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(pic)) {
                GlideUtils.loaderImage(SinaWeiboActivity.this, pic, holder.pic);
            }
            // The listener is replaced on each bind so it always carries this row's url. An empty
            // url makes the tap do nothing.
            String url = weibo.optString("url");
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(url)) {
                    OpenHandler.openWeb(SinaWeiboActivity.this, url);
                }
            });
        }

        @Override
        public int getItemCount() {
            return weibos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView user;
            TextView time;
            TextView text;
            ImageView pic;

            Holder(View itemView) {
                super(itemView);
                user = itemView.findViewById(R.id.tv_weibo_user);
                time = itemView.findViewById(R.id.tv_weibo_time);
                text = itemView.findViewById(R.id.tv_weibo_text);
                pic = itemView.findViewById(R.id.iv_weibo_pic);
            }
        }
    }
}
