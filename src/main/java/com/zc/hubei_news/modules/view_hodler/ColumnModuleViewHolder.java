/*
 * Binds a channel-recommendation block with up to four column tabs, each with a title and an
 * image, and up to three content title rows that list the items of whichever tab is selected.
 * setContent fills and shows the tabs from the Content's channel list. It then wires each tab's
 * click to recolour the titles and call setViewSelected, and finally selects tab 0 itself.
 * setViewSelected picks the list entry by index and hands it to setData, which fills the title
 * rows and gives each row a click listener; a row tap goes through setClickListener, which builds
 * a new Content and opens it with OpenHandler. Views are looked up once in the constructor and
 * reused across rebinds, so any view a branch does not touch keeps its state from the previous
 * bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ChannelRecommendData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

/**
 * 栏目推荐
 *
 */
public class ColumnModuleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Tab containers and their titles for channel entries 0 to 3; setContent shows one tab per
     * entry, at most four, and each tab's click listener selects the entry with the same index.
     */
    private LinearLayout mRecommendColumnOne;
    private JTextView mRecommendColumnOneTitle;
    private LinearLayout mRecommendColumnTwo;
    private JTextView mRecommendColumnTwoTitle;
    private LinearLayout mRecommendColumnThree;
    private JTextView mRecommendColumnThreeTitle;
    private LinearLayout mRecommendColumnFour;
    private JTextView mRecommendColumnFourTitle;

    /**
     * Row containers and texts for the first three items of the selected tab's content list;
     * setData fills these rows and shows or hides them.
     */
    private LinearLayout mLayoutTitleOne;
    private JTextView mTextTitleOne;
    private LinearLayout mLayoutTitleTwo;
    private JTextView mTextTitleTwo;
    private LinearLayout mLayoutTitleThree;
    private JTextView mTextTitleThree;
    /**
     * Tab images, filled by setColumnTitle; each one is passed to GrayUitls.setGray once in the
     * constructor.
     */
    private JImageView mIvRecommendColumnOne;
    private JImageView mIvRecommendColumnTwo;
    private JImageView mIvRecommendColumnThree;
    private JImageView mIvRecommendColumnFour;  //灰度图片
    /**
     * Separators paired with the three title rows; every branch that shows or hides a row does the
     * same to the line with the same number.
     */
    private View mLineOne;
    private View mLineTwo;
    private View mLineThree;

    public ColumnModuleViewHolder(View itemView) {
        super(itemView);
        mRecommendColumnOne = itemView.findViewById(R.id.recommend_column_one);
        mRecommendColumnOneTitle = itemView.findViewById(R.id.recommend_column_one_title);
        mRecommendColumnTwo = itemView.findViewById(R.id.recommend_column_two);
        mRecommendColumnTwoTitle = itemView.findViewById(R.id.recommend_column_two_title);
        mRecommendColumnThree = itemView.findViewById(R.id.recommend_column_three);
        mRecommendColumnThreeTitle = itemView.findViewById(R.id.recommend_column_three_title);
        mRecommendColumnFour = itemView.findViewById(R.id.recommend_column_four);
        mRecommendColumnFourTitle = itemView.findViewById(R.id.recommend_column_four_title);

        mLayoutTitleOne = itemView.findViewById(R.id.layout_title_one);
        mTextTitleOne = itemView.findViewById(R.id.text_title_one);
        mLayoutTitleTwo = itemView.findViewById(R.id.layout_title_two);
        mTextTitleTwo = itemView.findViewById(R.id.text_title_two);
        mLayoutTitleThree = itemView.findViewById(R.id.layout_title_three);
        mTextTitleThree = itemView.findViewById(R.id.text_title_three);
        mIvRecommendColumnOne = itemView.findViewById(R.id.iv_recommend_column_one);
        mIvRecommendColumnTwo = itemView.findViewById(R.id.iv_recommend_column_two);
        mIvRecommendColumnThree = itemView.findViewById(R.id.iv_recommend_column_three);
        mIvRecommendColumnFour = itemView.findViewById(R.id.iv_recommend_column_four);

        // Applied once per holder and not per bind, so the images keep this setting for every
        // later setContent call on a reused holder.
        GrayUitls.setGray(mIvRecommendColumnOne);
        GrayUitls.setGray(mIvRecommendColumnTwo);
        GrayUitls.setGray(mIvRecommendColumnThree);
        GrayUitls.setGray(mIvRecommendColumnFour);
        mLineOne = itemView.findViewById(R.id.line_one);
        mLineTwo = itemView.findViewById(R.id.line_two);
        mLineThree = itemView.findViewById(R.id.line_three);
    }

    /**
     * Rebuilds the block for one Content. A null content, null channel data or null list leaves
     * the tabs' visibility, text and images from the previous bind, but the click listeners and
     * the tab-0 selection at the end still run.
     */
    public void setContent(final Content content) {
        if (content != null) {
            //每个模块体
            ChannelRecommendData channelRecommendData = content.getChannelRecommendData();
            if (channelRecommendData != null) {
                List<ChannelRecommendData.ChannelJsonArrayBean> channelJsonArray = channelRecommendData.getChannelJsonArray();
                if (channelJsonArray != null) {
                    // Each size branch fills only the tabs it shows. With 2 entries, tabs one and
                    // two get entries 0 and 1, and tabs three and four are set to GONE while
                    // keeping their older text and images. With more than 4 entries, only entries
                    // 0 to 3 are shown.
                    if (channelJsonArray.size() == 1) {
                        setColumnTitle(channelJsonArray, 0, mRecommendColumnOneTitle, mIvRecommendColumnOne);

                        mRecommendColumnOne.setVisibility(View.VISIBLE);
                        mRecommendColumnTwo.setVisibility(View.GONE);
                        mRecommendColumnThree.setVisibility(View.GONE);
                        mRecommendColumnFour.setVisibility(View.GONE);
                    }
                    if (channelJsonArray.size() == 2) {
                        setColumnTitle(channelJsonArray, 0, mRecommendColumnOneTitle, mIvRecommendColumnOne);
                        setColumnTitle(channelJsonArray, 1, mRecommendColumnTwoTitle, mIvRecommendColumnTwo);

                        mRecommendColumnOne.setVisibility(View.VISIBLE);
                        mRecommendColumnTwo.setVisibility(View.VISIBLE);
                        mRecommendColumnThree.setVisibility(View.GONE);
                        mRecommendColumnFour.setVisibility(View.GONE);
                    }
                    if (channelJsonArray.size() == 3) {
                        setColumnTitle(channelJsonArray, 0, mRecommendColumnOneTitle, mIvRecommendColumnOne);
                        setColumnTitle(channelJsonArray, 1, mRecommendColumnTwoTitle, mIvRecommendColumnTwo);
                        setColumnTitle(channelJsonArray, 2, mRecommendColumnThreeTitle, mIvRecommendColumnThree);

                        mRecommendColumnOne.setVisibility(View.VISIBLE);
                        mRecommendColumnTwo.setVisibility(View.VISIBLE);
                        mRecommendColumnThree.setVisibility(View.VISIBLE);
                        mRecommendColumnFour.setVisibility(View.GONE);
                    }
                    if (channelJsonArray.size() > 3) {
                        setColumnTitle(channelJsonArray, 0, mRecommendColumnOneTitle, mIvRecommendColumnOne);
                        setColumnTitle(channelJsonArray, 1, mRecommendColumnTwoTitle, mIvRecommendColumnTwo);
                        setColumnTitle(channelJsonArray, 2, mRecommendColumnThreeTitle, mIvRecommendColumnThree);
                        setColumnTitle(channelJsonArray, 3, mRecommendColumnFourTitle, mIvRecommendColumnFour);

                        mRecommendColumnOne.setVisibility(View.VISIBLE);
                        mRecommendColumnTwo.setVisibility(View.VISIBLE);
                        mRecommendColumnThree.setVisibility(View.VISIBLE);
                        mRecommendColumnFour.setVisibility(View.VISIBLE);
                    }
                    // Only the empty list also hides the title rows. setViewSelected(0) below then
                    // finds no entry, so setData does not run and the rows stay hidden.
                    if (channelJsonArray.isEmpty()) {
                        mRecommendColumnOne.setVisibility(View.GONE);
                        mRecommendColumnTwo.setVisibility(View.GONE);
                        mRecommendColumnThree.setVisibility(View.GONE);
                        mRecommendColumnFour.setVisibility(View.GONE);
                        mLayoutTitleOne.setVisibility(View.GONE);
                        mLineOne.setVisibility(View.GONE);
                        mLayoutTitleTwo.setVisibility(View.GONE);
                        mLineTwo.setVisibility(View.GONE);
                        mLayoutTitleThree.setVisibility(View.GONE);
                        mLineThree.setVisibility(View.GONE);
                    }
                }
            }
        }

        //栏目1
        mRecommendColumnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendColumnOneTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.color_911D12));
                mRecommendColumnTwoTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnThreeTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnFourTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                setViewSelected(0, content);
            }
        });
        //栏目2
        mRecommendColumnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendColumnOneTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnTwoTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.color_911D12));
                mRecommendColumnThreeTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnFourTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                setViewSelected(1, content);
            }
        });
        //栏目3
        mRecommendColumnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendColumnOneTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnTwoTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnThreeTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.color_911D12));
                mRecommendColumnFourTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                setViewSelected(2, content);
            }
        });
        //栏目4
        mRecommendColumnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendColumnOneTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnTwoTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnThreeTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
                mRecommendColumnFourTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.color_911D12));
                setViewSelected(3, content);
            }
        });
        // Selects entry 0 on every bind, so the rows show the first tab's items whichever tab was
        // tapped before the holder was reused.
        setViewSelected(0, content);
        // The first title is marked and the others are reset, as a tap on the first column does.
        mRecommendColumnOneTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.color_911D12));
        mRecommendColumnTwoTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
        mRecommendColumnThreeTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
        mRecommendColumnFourTitle.setTextColor(mRecommendColumnOneTitle.getResources().getColor(R.color.base_title_color));
    }

    /**
     * 处理选中点击事件
     *
     * @param index
     * @param content
     */
    private void setViewSelected(int index, Content content) {
        // Looks up entry index in the content's channel list and passes it to setData. A null
        // content, null data, null list or an index at or past the end does nothing, so the rows
        // keep their current state; for example, index 3 with 3 entries fails 3 > 3 and returns.
        if (content != null) {
            ChannelRecommendData channelRecommendData = content.getChannelRecommendData();
            if (channelRecommendData != null) {
                List<ChannelRecommendData.ChannelJsonArrayBean> channelJsonArray = channelRecommendData.getChannelJsonArray();
                if (channelJsonArray != null && channelJsonArray.size() > index) {
                    ChannelRecommendData.ChannelJsonArrayBean channelJsonArrayBean = channelJsonArray.get(index);
                    setData(channelJsonArrayBean);
                }
            }
        }
    }

    /**
     * 设置内容栏目
     *  @param bean
     */
    private void setData(ChannelRecommendData.ChannelJsonArrayBean bean) {
        // Shows one row per item, up to three. For example, 5 items fill rows one to three from
        // items 0 to 2, and the rest are not shown. An empty list hides all rows, while a null
        // bean or a null list changes nothing.
        if (bean != null) {
            List<ChannelRecommendData.ChannelJsonArrayBean.ContentListBean> contentList = bean.getContentList();
            if (contentList != null) {
                if (contentList.size() == 1) {
                    setContentTitle(mTextTitleOne, contentList, 0);
                    mLayoutTitleOne.setVisibility(View.VISIBLE);
                    mLineOne.setVisibility(View.VISIBLE);
                    mLayoutTitleTwo.setVisibility(View.GONE);
                    mLineTwo.setVisibility(View.GONE);
                    mLayoutTitleThree.setVisibility(View.GONE);
                    mLineThree.setVisibility(View.GONE);
                    // Only the rows shown in a branch get new listeners; hidden rows keep
                    // listeners from an earlier bind, but a GONE view receives no taps.
                    mLayoutTitleOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this contentList, so a tap opens the item from
                            // the list that was current when the row was filled.
                            setClickListener(contentList, 0);
                        }
                    });
                } else if (contentList.size() == 2) {
                    setContentTitle(mTextTitleOne, contentList, 0);
                    setContentTitle(mTextTitleTwo, contentList, 1);
                    mLayoutTitleOne.setVisibility(View.VISIBLE);
                    mLineOne.setVisibility(View.VISIBLE);
                    mLayoutTitleTwo.setVisibility(View.VISIBLE);
                    mLineTwo.setVisibility(View.VISIBLE);
                    mLayoutTitleThree.setVisibility(View.GONE);
                    mLineThree.setVisibility(View.GONE);
                    mLayoutTitleOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转自第一个标题位置
                            setClickListener(contentList, 0);
                        }
                    });
                    mLayoutTitleTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转第二个标题位置
                            setClickListener(contentList, 1);
                        }
                    });
                } else if (contentList.size() >= 3) {
                    setContentTitle(mTextTitleOne, contentList, 0);
                    setContentTitle(mTextTitleTwo, contentList, 1);
                    setContentTitle(mTextTitleThree, contentList, 2);
                    mLayoutTitleOne.setVisibility(View.VISIBLE);
                    mLineOne.setVisibility(View.VISIBLE);
                    mLayoutTitleTwo.setVisibility(View.VISIBLE);
                    mLineTwo.setVisibility(View.VISIBLE);
                    mLayoutTitleThree.setVisibility(View.VISIBLE);
                    mLineThree.setVisibility(View.VISIBLE);
                    mLayoutTitleOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转自第一个标题位置
                            setClickListener(contentList, 0);
                        }
                    });
                    mLayoutTitleTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转自第二个标题位置
                            setClickListener(contentList, 1);
                        }
                    });
                    mLayoutTitleThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转自第三个标题位置
                            setClickListener(contentList, 2);
                        }
                    });
                } else {
                    mLayoutTitleOne.setVisibility(View.GONE);
                    mLineOne.setVisibility(View.GONE);
                    mLayoutTitleTwo.setVisibility(View.GONE);
                    mLineTwo.setVisibility(View.GONE);
                    mLayoutTitleThree.setVisibility(View.GONE);
                    mLineThree.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 跳转到内容详情
     *
     * @param contentList
     * @param index
     */
    private void setClickListener(List<ChannelRecommendData.ChannelJsonArrayBean.ContentListBean> contentList, int index) {
        // index comes only from setData's listeners, and each listener sits in a branch whose size
        // check guarantees the list holds that index. A null entry makes the tap do nothing.
        ChannelRecommendData.ChannelJsonArrayBean.ContentListBean contentListBean = contentList.get(index);
        if (contentListBean != null) {
            int contentId = contentListBean.getContentId();
            int id = contentListBean.getId();
            String title = contentListBean.getTitle();
            // A fresh Content carries only the fields copied here: id, contentId, title, fromFlag
            // and contentType. OpenHandler gets its context from mLayoutTitleOne, which belongs to
            // the same item view as the tapped row.
            Content jumpContent = new Content();
            jumpContent.setId(id);
            jumpContent.setContentId(contentId);
            jumpContent.setTitle(title);
            jumpContent.setFromFlag(contentListBean.getFromFlag());
            jumpContent.setContentType(contentListBean.getContentType());
            jumpContent.setTitle(title);
            OpenHandler.openContent(mLayoutTitleOne.getContext(), jumpContent);
        }
    }

    /**
     * 赋值给文本
     *
     * @param jTextView
     * @param contentList
     * @param index
     */
    private void setContentTitle(JTextView jTextView, List<ChannelRecommendData.ChannelJsonArrayBean.ContentListBean> contentList, int index) {
        // Callers pass only indexes that their size check allows. A null entry leaves the view's
        // previous text, which on a reused holder belongs to an earlier item.
        ChannelRecommendData.ChannelJsonArrayBean.ContentListBean contentListBean = contentList.get(index);
        if (contentListBean != null) {
            String title = contentListBean.getTitle();
            jTextView.setText(title);
        }
    }

    /**
     * 赋值
     *
     * @param channelJsonArray
     * @param index
     * @param jTextView
     * @param jImageView
     */
    private void setColumnTitle(List<ChannelRecommendData.ChannelJsonArrayBean> channelJsonArray, int index, JTextView jTextView, JImageView jImageView) {
        // Fills one tab from entry index. When StringUtil.isEmpty reports the title or the picture
        // URL empty, that view keeps its previous text or image. Images are loaded through
        // GlideUtils.loaderGifORImage with the image view's own context.
        ChannelRecommendData.ChannelJsonArrayBean channelJsonArrayBeanOne = channelJsonArray.get(index);
        if (channelJsonArrayBeanOne != null) {
            String columnTitleOne = channelJsonArrayBeanOne.getColumnTitle();
            String columnPicUrl = channelJsonArrayBeanOne.getColumnPicUrl();
            if (!StringUtil.isEmpty(columnTitleOne)) {
                jTextView.setText(columnTitleOne);
            }
            if (!StringUtil.isEmpty(columnPicUrl)) {
                GlideUtils.loaderGifORImage(jImageView.getContext(), columnPicUrl, jImageView);
            }
        }
    }
}
