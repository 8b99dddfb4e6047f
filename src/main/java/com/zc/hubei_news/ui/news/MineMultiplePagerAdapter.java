/*
 * A ViewPager adapter that gives one page per activity item, showing its name and a picture. Each
 * page is inflated and added to the container in instantiateItem, and the same view is returned as
 * the page key, which isViewFromObject and destroyItem depend on. Tapping a page builds an
 * activity-type Content from the item and the signed-in user and hands it to
 * OpenHandler.openContent. Pages take the full width when there is a single item and 60%
 * otherwise.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * 自定义多页面适配器
 */
public class MineMultiplePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference, not copied; getCount reads its size on every call, so a null list throws
     * NullPointerException.
     */
    private List<HuodongListItem> mList;
    private LayoutInflater layoutInflater;

    public MineMultiplePagerAdapter(Context context, List<HuodongListItem> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view built in instantiateItem; removing it undoes the addView made
        // there.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so that it picks up the container's layout params; it
        // is attached explicitly further down.
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_mine_layout, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);

        HuodongListItem item = mList.get(position);
        String activityName = item.getActivityName();
        String pictureUrl = item.getPictureUrl();
        String bigPicUrl = item.getBigPicUrl();

        // The empty-string prefix turns a null name into the text "null" instead of throwing.
        textView.setText("" + activityName);

        // Prefers the big picture, for example an empty bigPicUrl with a set pictureUrl loads
        // pictureUrl.
        String loadUrl = StringUtil.isEmpty(bigPicUrl) ? pictureUrl : bigPicUrl;
        GlideUtils.loadFitXY(loadUrl, imageView);

        container.addView(view);

        // The item is fetched again at click time using the captured position, and the click does
        // nothing when that entry is null.
        view.setOnClickListener(v -> {
            HuodongListItem info = mList.get(position);
            if (info != null) {
                Content content = new Content();
                content.setId(info.getId());
                content.setType(Content.Type.ACTIVITY);
                content.setWhetherToLink(info.getWhetherToLink());
                content.setExternalLinkURL(info.getExternalLinkURL());
                content.setIsLinkShare(info.getIsLinkShare());
                content.setTitle(info.getActivityName());

                content.setChannelId(info.getChannelId());
                content.setChannelName(info.getChannelName());
                content.setContentCreationTime(info.getContentCreationTime());

                // The editor fields come from the User singleton rather than the item; the id is
                // turned into a string by concatenation.
                content.setEditorId(User.getInstance() .getUserId() + "");
                content.setEditor(User.getInstance() .getUsername());

                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }
    
    private String getImageUrl(StyleSliceArray item) {
        String url = "";
        if (item != null) {
            List<StyleSliceArray.ImgListBean> imgList = item.getImgList();
            if (imgList != null && imgList.size() > 0) {
                url = imgList.get(0).getBigUrl();
            }
        }
        return url;
    }
    
    @Override
    public float getPageWidth(int position) {

        // With one item the page fills the pager; with two or more each takes 0.6 of the width, so
        // the next page shows at the edge.
        if (mList.size() == 1) {
            return 1f;
        } else {
            return 0.6f;
        }
    }
}
