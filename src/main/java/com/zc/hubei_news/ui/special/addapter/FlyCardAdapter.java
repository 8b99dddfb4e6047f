/*
 * Feeds a swipe-card view: each card is inflated from a fixed layout and then filled from the
 * Content at its position, with an image, title, a source-and-time line, a summary and a praise
 * control. The list is held by reference and can be swapped with setData. The count methods read
 * the current size, so a null list gives zero cards. Like handling is passed to TopHandler
 * together with a composite disposable owned by this adapter.
 */
package com.zc.hubei_news.ui.special.addapter;

import android.content.Context;
import android.view.View;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.waynetoo.swipecardsview.BaseCardAdapter;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.TopHandler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 飞碟卡片
 */
public class FlyCardAdapter extends BaseCardAdapter<View> {
    /**
     * Shared by every card's like handling, since the same container is passed to each
     * TopHandler.easyTop call.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private List<Content> datas;
    private Context context;

    public FlyCardAdapter(List<Content> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Only swaps the reference. Cards already on screen keep what they were bound with until the
     * card view binds them again.
     */
    public void setData(List<Content> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindData(final int position, View cardview) {

        JImageView iv_image = cardview.findViewById(R.id.iv_image);
        JTextView tv_title = cardview.findViewById(R.id.tv_title);
        JTextView tv_source_time = cardview.findViewById(R.id.tv_source_and_time);
        JTextView tv_content = cardview.findViewById(R.id.tv_content);
        JImageView btn_praise = cardview.findViewById(R.id.btn_praise);
        JTextView btn_praise_num = cardview.findViewById(R.id.btn_praise_num);
        if (datas != null && datas.size() > 0) {
            Content data = datas.get(position);
            // Stores the bound Content on the card view as its tag.
            cardview.setTag(data);
            GlideApp.with(context)
                    .load(data.getImgUrl())
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(false)
                    .into(iv_image);
            String title = data.getTitle();
            tv_title.setText(title);
            String text = "";
            String source = data.getSource();
            String time = data.getPublishTime();
            // An empty source falls back to a fixed default name. For example, an empty source
            // with time "10:00" gives that name, two spaces, then 10:00.
            if (StringUtil.isEmpty(source)) {
                source = "极目新闻";
            }

            text = source + "  " + time;
            tv_source_time.setText(text);
            String summary = data.getSummary();
            // A card with no summary shows its title again in the content line.
            if (StringUtil.isEmpty(summary)) {
                summary = title;
            }
            tv_content.setText(summary);
            // Only a like-support value of exactly 1 shows the praise icon and count and wires
            // them through TopHandler. Any other value hides both.
            if (1 == data.getLikesSupport()) {
                btn_praise.setVisibility(View.VISIBLE);
                btn_praise_num.setVisibility(View.VISIBLE);
                TopHandler.easyTop(mDisposable, context, data.toTop(), btn_praise, btn_praise_num, null);
            } else {
                btn_praise.setVisibility(View.GONE);
                btn_praise_num.setVisibility(View.GONE);
                btn_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("该内容不允许点赞");
                    }
                });
            }

        }
    }

    // 可同时显示的停放的卡片数
    @Override
    public int getVisibleCardCount() {
        // Returns the whole list size, so every item may be stacked at once; this is 0 when there
        // is no list.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_fly_card;
    }
}
