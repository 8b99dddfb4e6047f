/*
 * Turns a list of Content records into feed rows of many layouts for a RecyclerView.
 * getItemViewType maps each item's contentType to an integer view-type code, using styleType,
 * special flags, video_type, the source-show flag and the adapter's columnId along the way.
 * onCreateViewHolder turns that code into an inflated layout and a holder. onBindViewHolder fills
 * the holder through chains of instanceof checks, pulling a per-column theme from
 * JsonParser.getColumnTheme(columnId) for several holder kinds. Because columnId drives both type
 * selection and theme lookup, it should be set before rows are created. A row click records the
 * item as read through BizUtils, re-binds some holders, and then forwards the click to the
 * optional listener.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.LongPicViewHolder;
import com.zc.hubei_news.modules.SpecialGroupBannerHolder;
import com.zc.hubei_news.modules.SpecialRecomendViewHolder;
import com.zc.hubei_news.modules.view_hodler.AudioViewHolderRightImage;
import com.zc.hubei_news.modules.view_hodler.BaoLiaoViewHolder;
import com.zc.hubei_news.modules.view_hodler.BigPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.ColumnModuleViewHolder;
import com.zc.hubei_news.modules.view_hodler.FlashNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.LiveRoomAppointmentViewHolder;
import com.zc.hubei_news.modules.view_hodler.LongPic4_1ViewHolder;
import com.zc.hubei_news.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;
import com.zc.hubei_news.modules.view_hodler.NoPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendServiceViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.ScrollAreaViewHolder;
import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SingleRightPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SmallPicVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialBigPicNewsScrollHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialColumnViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialGroupScrollHolder;
import com.zc.hubei_news.modules.view_hodler.ThreePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.TopicRightViewHolder;
import com.zc.hubei_news.modules.view_hodler.TwoToThreeVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.VoteModuleViewHolder;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.zc.hubei_news.ui.liveroom.LiveRoomAppointmentActivity;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder1;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder182;
import com.zc.hubei_news.ui.news.viewholder.ExternalLinkViewHolder;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.zc.hubei_news.ui.news.viewholder.SpecialBigPicViewHolder;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder2;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.zc.hubei_news.ui.video.viewholder.ComVideoViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewStyleHolder;
import com.zc.hubei_news.ui.viewholder.GalleryViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder5;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.SurveyListItemViewHolder;
import com.zc.hubei_news.ui.viewholder.TopScrollTextViewHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.utils.BizUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = NewsListAdapter.class.getSimpleName();
    /**
     * Used to build the inflater, to start activities from clicks, to save the read cache, and it
     * is passed into many holders during creation and binding.
     */
    private Context context;
    /**
     * The adapter keeps the very list object given to the constructor, not a copy, so any change
     * the caller makes to it needs a matching notify call to reach the screen.
     */
    private List<Content> contents;
    /**
     * Built once in the constructor from the context, then reused for every layout inflation in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    /**
     * Shared with holders that take a disposable (video, vote module, self-media, two-to-three
     * video, media list, pic holders). Nothing in this class disposes or clears it.
     */
    private CompositeDisposable mDisposable;
    private boolean isHompePage = false;
    /**
     * Starts at 0. Only the value 1495 changes the type chosen for contentType 7, and every theme
     * lookup in this class is keyed by this id.
     */
    private int columnId = 0;

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * The inflater is derived from the same context here, so both fields refer to one context for
     * the adapter's whole life.
     */
    public NewsListAdapter(Context context, List<Content> contents, CompositeDisposable mDisposable) {
        this.context = context;
        this.contents = contents;
        this.mDisposable = mDisposable;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Starts from the value of the item's declared Type, then forces 13 when contentType is 7 and
     * specialType is 2. For example, an item with contentType 7 and specialType 2 resolves to
     * Content.Type.valueOf(13) whatever its own type value was. With contentType 7 and specialType
     * 1, the original value is kept. This method does not feed getItemViewType, which uses its own
     * rules.
     */
    public Content.Type getItemType(Content content) {
        int typeValue = content.getType().value();
        int contentType = content.getContentType();
        int isSpecial = content.getSpecialType();
        if (contentType == 7 && isSpecial == 2) {
            typeValue = 13;
        }
        return Content.Type.valueOf(typeValue);
    }

    /**
     * Read back by callers. Inside the adapter, reads go straight to the field.
     */
    public int getColumnId() {
        return columnId;
    }

    /**
     * Takes effect only for holders created or bound after the call. Rows already on screen keep
     * their holder type and theme until they are rebound or recreated through a notify call.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    // 返回值对应 onCreateViewHolder 中的 case
    @Override
    public int getItemViewType(int position) {
        // Reads the list directly, with no null check. This is reached only when getItemCount is
        // above 0, which requires a non-null list.
        Content content = contents.get(position);
        String title = content.getTitle();
        int contentType = content.getContentType();
        int specialType = content.getSpecialType();
        int isSpecialContent = content.isSpecialContent();
        int styleType = content.getStyleType();
        // Activity-type items use the right-image layout (37) when styleType is 2, and the
        // activity card (1) otherwise.
        if (contentType == 1) {
            if (styleType == 2) {
                return 37;
            } else {
                return 1;
            }
        } else if (contentType == 2) {
            return 2;
        } else if (contentType == 3) {
            // contentType 3 maps styleType 1 to the no-picture row (21) and 2 to the right-image
            // row (37). Any other styleType, including 0, falls to the vote module (45).
            if (styleType == 1) {
                return 21;
            } else if (styleType == 2) {
                return 37;
            } else {
                return 45;
            }
        } else if (contentType == 4) {
            return 4;
        } else if (contentType == 5) {
            // A value of 2 from isSpecialContent routes the item to the media-account list row
            // (20). Anything else goes through the shared style rules in getStyleType.
            if (isSpecialContent == 2) {
                return 20;
            } else {
                return getStyleType(content);
            }
        } else if (contentType == 6) {
            // styleType 3 picks the big gallery layout (6). Any other style uses getStyleType, so
            // styleType 1 gives 21 unless the source-show flag wins first.
            if (styleType == 3) {
                return 6;
            } else {
                return getStyleType(content);

            }
        } else if (contentType == 7) {
            // For contentType 7, this one column forces the special big-picture row (49)
            // regardless of the item's style. In every other column the shared style rules apply.
            if (columnId == 1495) {
                return 49;
            } else {
                return getStyleType(content);
            }

        } else if (contentType == 8) {
            return getStyleType(content);
        } else if (contentType == 9) {
            // A video whose video_type is 1 gets the small right-picture video row (50). All other
            // videos use the inline player row (9).
            if (content.getVideo_type() == 1) {
                return 50;
            }
            return 9;
        } else if (contentType == 11) {
            return 11;
        } else if (contentType == 12) {
            return getStyleType(content);
        } else if (contentType == 16) {
            return 16;
        } else if (contentType == 10) {
            // Survey items with styleType 2 share the right-image layout (37) with activities. All
            // other survey items use the survey row (10).
            if (styleType == 2) {
                return 37;
            }
            return 10;
        } else if (contentType == 25) {
            return 25;
        } else if (contentType == 27) {
            return 27;
        } else if (contentType == 38) {
            return 38;
        } else if (contentType == 30) {
            return 30;
        } else if (contentType == 32) {
            return 32;
        } else if (contentType == 41) {
            return 41;
        } else if (contentType == 39) {
            return 39;
        } else if (contentType == 42) {
            return 42;
        } else if (contentType == 44) {
            return 44;
        } else if (contentType == 45) {
            return 45;
        } else if (contentType == Content.Type.TOPIC_OF_CONVERSATION.value()) {
            return 46;
        } else if (contentType == 51) {
            return 51;
        } else {
            // Any contentType with no branch, such as 0 or 13, falls back to the generic template
            // row (5).
            return 5;
        }
    }

    /**
     * The source-show flag takes priority: 1 returns the external-link row (12) before styleType
     * is read. Otherwise styleType values 1–8, 10 and 11 map to fixed codes. Note that 5 maps to
     * 26, 6 to 27, and 9 is absent. Unmapped styles choose by images: styleType 0 with three
     * images returns 22. onCreateViewHolder has no case 22, so that item renders with the default
     * single-picture holder.
     */
    private int getStyleType(Content content) {
        if (content.getIsSourceShow() == 1) {
            return 12;
        }
        int styleType1 = content.getStyleType();
        if (styleType1 == 1) {
            return 21;
        } else if (styleType1 == 2) {
            return 22;
        } else if (styleType1 == 3) {
            return 23;
        }

        else if (styleType1 == 4) {
            return 24;
        }else if (styleType1 == 5) {
            return 26;
        }else if (styleType1 == 6) {
            return 27;
        }
        else if (styleType1 == 7) {
            return 28;
        }
        else if (styleType1 == 8) {
            return 29;
        }
        else if (styleType1 == 10) {
            return 43;
        }
        else if (styleType1 == 11) {
            return 52;
        }
        //后台未配置样式时，按是否有图选择
        else if (content.getImages() != null && content.getImages().size() > 0) {
            // Reached for styleType 0, 9, 12 and any other unmapped value. A null or empty image
            // list gives 21, the no-picture row.
            return 22;
        } else {
            return 21;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes with no case here, such as 22, land in the default single-picture holder. Adding a
        // new code in getItemViewType without a case here silently produces that layout. Cases 7
        // and 13 build the same holder class from different layouts.
        switch (viewType) {
            case 1:
                View view8 = inflater.inflate(R.layout.common_active_item, parent, false);
                return new HuoDongWithCardViewHolder(view8);
            case 2:
            case 3:
                View view14 = inflater.inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view14);
            case 4:
                //含时间直播
                View view1 = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(view1);
            case 5:
                View view16 = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view16);
            case 6:
                View view6 = inflater.inflate(R.layout.com_item_gallery_big_layout, parent, false);
                return new ImagesViewHolder5(view6);
                //专题
            case 7:
                View view4 = inflater.inflate(R.layout.common_special_item, parent, false);
                return new SpecialImageViewHolder2(view4);
            case 8:
                View view5 = inflater.inflate(R.layout.base_ad_182_layout, parent, false);
                return new ADViewHolder182(view5);
            case 9:
                View video5 = inflater.inflate(R.layout.new_common_video_item, parent, false);
                // The player holder is the only holder here that receives both the context and the
                // shared disposable at construction.
                return new VideoPlayerViewHolder(video5,context,mDisposable);
            case 10:
                View view12 = inflater.inflate(R.layout.default_survey_list_item, parent, false);
                return new SurveyListItemViewHolder(view12);
            case 11:
                View view13 = inflater.inflate(R.layout.audio_item_right_pic, parent, false);
                return new AudioViewHolderRightImage(view13);
            case 12:
                View view10 = inflater.inflate(R.layout.common_external_link_item, parent, false);
                return new ExternalLinkViewHolder(view10);
            //专题
            case 13:
                View view3 = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                return new SpecialImageViewHolder2(view3);
            // 爆料
            case 16:
                View view = inflater.inflate(R.layout.common_disclose_item, parent, false);
                return new BaoLiaoViewHolder(view);
            // 媒体号列表
            case 20:
                View view6_ = inflater.inflate(R.layout.media_content_list_item, parent, false);
                return new MediaContentListViewHolder(view6_, context);
            case 21:
                View view_5 = inflater.inflate(R.layout.com_item_no_pic, parent, false);
                return new NoPicViewHolder(view_5);
            case 23:
                View view77 = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                return new BigPicViewHolder(view77);
            case 24:
                View view8_ = inflater.inflate(R.layout.com_item_three_pic, parent, false);
                return new ThreePicViewHolder(view8_);
            case 25:
                View view28 = inflater.inflate(R.layout.scorll_recommend_layout, parent, false);
                return new ScrollAreaViewHolder(view28);
            case 26:
                View view19 = inflater.inflate(R.layout.com_item_top_scroll_news, parent, false);
                return new TopScrollNewsViewHolder(view19);
            case 27:
                View view20 = inflater.inflate(R.layout.com_item_today_flash, parent, false);
                return new FlashNewsViewHolder(view20);
            case 28:
                View view21 = inflater.inflate(R.layout.com_item_special_long_pic, parent, false);
                return new LongPicViewHolder(view21);
            case 29:
                View view22 = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                return new SpecialRecomendViewHolder(view22);
            case 30:
                // The banner variant is fixed when the holder is created. A theme whose modStyle
                // has rotationType 2 gets the styled banner. With no theme, no modStyle, or any
                // other rotation type, the plain banner is used. Since the view type stays 30
                // either way, a theme change does not swap holders that already exist.
                ColumnTheme theme = JsonParser.getColumnTheme(columnId);
                if (theme != null) {
                    ColumnTheme.ModRecStyleBean style = theme.getModRecStyle();
                    if (style.getModStyle() != null &&
                            style.getModStyle().getRotationType() == 2) {
                        View view310 = inflater.inflate(R.layout.base_top_recommend_style_layout, parent, false);
                        return new BannerViewStyleHolder(view310, context);
                    }
                }
                View view310 = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                return new BannerViewHolder(view310, context);
            case 32:
                View view27 = inflater.inflate(R.layout.recommend_shrot_video_layout, parent, false);
                return new RecommendShortVideoViewHolder(view27);
            case 37:
                View view7_ = inflater.inflate(R.layout.com_item_single_right_pic, parent, false);
                return new SingleRightPicViewHolder(view7_);
            case 38:
                View view29 = inflater.inflate(R.layout.activity_item_top_scroll_text, parent, false);
                return new TopScrollTextViewHolder(view29, context);
            case 39:
                View view30 = inflater.inflate(R.layout.recommend_service_layout, parent, false);
                return new RecommendServiceViewHolder(view30);
            case 40:
                View view31 = inflater.inflate(R.layout.com_item_two_to_three_pic_video, parent, false);
                return new TwoToThreeVideoViewHolder(view31,mDisposable);
            case 41:
                View view32 = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                return new MultipleSelfMediaViewHolder(view32,mDisposable);
            case 42:
                View view33 = inflater.inflate(R.layout.item_column_module_layout, parent, false);
                return new ColumnModuleViewHolder(view33);
            case 43:
                View view34 = inflater.inflate(R.layout.com_item_special_big_pic_news_scroll, parent, false);
                return new SpecialBigPicNewsScrollHolder(view34);
            case 44:
                View view35 = inflater.inflate(R.layout.com_item_special_group_banner_layout, parent, false);
                return new SpecialGroupBannerHolder(view35);
            case 45:
                View view36 = inflater.inflate(R.layout.com_item_vote_module_layout, parent, false);
                return new VoteModuleViewHolder(view36,mDisposable);
            case 46:
                View view37 = inflater.inflate(R.layout.com_item_topic_right_pic, parent, false);
                return new TopicRightViewHolder(view37);
            case 49:
                View view38 = inflater.inflate(R.layout.item_special_list_big_pic, parent, false);
                return new SpecialBigPicViewHolder(view38);
            case 50:
                View view39 = inflater.inflate(R.layout.small_right_pic_video, parent, false);
                return new SmallPicVideoViewHolder(view39);
            case 51:
                View view40 = inflater.inflate(R.layout.layout_live_room_appointment_top, parent, false);
                return new LiveRoomAppointmentViewHolder(view40);
            case 52:
                View view41 = inflater.inflate(R.layout.com_item_special_long_4_1_pic, parent, false);
                return new LongPic4_1ViewHolder(view41);
            //单图
            default:
                View view7 = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                return new SinglePicViewHolder(view7);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Content comes through getItem. The id is turned into a string by concatenation, so a
        // numeric id of 12 becomes "12", the key used by the read cache.
        final Content content = getItem(position);
        final String id = content.getId() + "";
        // Alias captured by the click listener below, so the listener acts on the holder that was
        // bound at this moment.
        final RecyclerView.ViewHolder holder = viewHolder;

        if (holder != null) {
            // A fresh listener is installed on every bind because holders are recycled across
            // positions. Each listener closes over this bind's content and position, so a moved
            // item reports its old position until it is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with contentType 42, 44 or 45 are ignored at row level: they are not
                    // marked read and the item listener is not called.
                    if (content.getContentType() == 42 || content.getContentType() == 45 || content.getContentType() == 44) {
                        return;
                    } else if (content.getContentType() == 51) {
                        // The live-room appointment row opens LiveRoomAppointmentActivity directly
                        // and then stops, skipping the read mark and the item listener.
                        context.startActivity(new Intent(context, LiveRoomAppointmentActivity.class));
                        return;
                    }
                    // The read mark and re-bind run before the external listener, so the row's
                    // read state is updated even if the listener navigates away.
                    clickShowAreadRed(id, holder, content);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        // Three independent instanceof chains follow, each with its own if. Within a chain, the
        // first matching branch wins, but one holder can match a branch in more than one chain and
        // be bound more than once. Here the scrolling-news and flash rows drop the row listener
        // just set, so tapping the whole row does nothing at this level.
        if (viewHolder instanceof TopScrollNewsViewHolder) {
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((TopScrollNewsViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof FlashNewsViewHolder) {
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((FlashNewsViewHolder) viewHolder).setContent(content,context);
        } else if (viewHolder instanceof LongPicViewHolder) {

            ((LongPicViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof LongPic4_1ViewHolder) {

            ((LongPic4_1ViewHolder) viewHolder).setContent(content, context);
        }

        // The second chain mainly handles holders that take a column theme. Each theme lookup is
        // repeated per bind rather than cached.
        if (viewHolder instanceof ScrollAreaViewHolder) {

            ((ScrollAreaViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof NoPicViewHolder) {
            // 无图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // With a theme present, its info-style block is passed on. Without one, the holder
            // receives null and applies its own defaults.
            if (theme != null) {
                Log.e("Theme ", "无图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((NoPicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "无图主题为空");
                ((NoPicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof SinglePicViewHolder) {
            // 单图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Same theme rule as the no-picture row: the info-style block when the column has a
            // theme, null otherwise.
            if (theme != null) {
                Log.e("Theme ", "单图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((SinglePicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);

            } else {
                Log.e("Theme ", "单图主题为空");
                ((SinglePicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof ThreePicViewHolder) {
            // 三图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Three-picture rows follow the same theme rule, using the info-style block or null.
            if (theme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((ThreePicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof BigPicViewHolder) {
            // 大图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Big-picture rows follow the same theme rule, using the info-style block or null.
            if (theme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((BigPicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof MediaContentListViewHolder) {
            // 媒体号
            ((MediaContentListViewHolder) viewHolder).setContent(mDisposable, content, context);
        } else if (viewHolder instanceof NewsViewHolder) {
            ((NewsViewHolder) viewHolder).setData(content, context);
        } else if (viewHolder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) viewHolder).setData(content, context);
        }
        // Third chain. Because the first matching branch wins, a holder class placed below a class
        // it extends would never be reached. So more specific classes, such as the show-time vote
        // holder, must stay above their general counterparts.
        if (viewHolder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) viewHolder).setContext(context);
            ((NewsViewTempleHolder) viewHolder).setData(content);
        } else if (viewHolder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) viewHolder).setData(content, context);
        } else if (viewHolder instanceof NewsViewHolderIamgeAtRight) {
            ((NewsViewHolderIamgeAtRight) viewHolder).setData(context, content);
        } else if (viewHolder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof ImagesViewHolder5) {
            ((ImagesViewHolder5) viewHolder).setContent(mDisposable, content, context);
        } else if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof TwoToThreeVideoViewHolder) {
            ((TwoToThreeVideoViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof ComVideoViewHolder) {
            ((ComVideoViewHolder) viewHolder).setData(content, context);
        } else if (viewHolder instanceof VideoPlayerViewHolder) {
            ((VideoPlayerViewHolder) viewHolder).onBind(content, position);
        } else if (viewHolder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) viewHolder).setData(content, null, context);
        } else if (viewHolder instanceof SpecialImageViewHolder2) {
            ((SpecialImageViewHolder2) viewHolder).setData(content, null, context);
        }else if (viewHolder instanceof VoteListItemViewHolderShowTime) {
            ((VoteListItemViewHolderShowTime) viewHolder).setContent(content, context);
        }else if (viewHolder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) viewHolder).setContent(context, content);
        }else if (viewHolder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) viewHolder).setData(content, context);
        }
        //首页直播列表
        else if (viewHolder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) viewHolder).setData(context, content);
        } else if (viewHolder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder) viewHolder).setData(mDisposable, context,content);
        }
        //爆料
        else if (viewHolder instanceof BaoLiaoViewHolder) {
            ((BaoLiaoViewHolder) viewHolder).setContent(content, context);
        }
        //外链广告
        else if (viewHolder instanceof ADViewHolder) {
            ((ADViewHolder) viewHolder).setData(content, context);
        } else if (viewHolder instanceof ADViewHolder1) {
            ((ADViewHolder1) viewHolder).setData(content, context);
        } else if (viewHolder instanceof ADViewHolder182) {
            ((ADViewHolder182) viewHolder).setData(content, context);
        }
        //专题
        else if (viewHolder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder) viewHolder).setContent(content, context);
        }
        //活动
        else if (viewHolder instanceof HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder) viewHolder).setData(context, content);
        } else if (viewHolder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft) viewHolder).setData(context, content);
        } else if (viewHolder instanceof AudioViewHolderRightImage) {
            ((AudioViewHolderRightImage) viewHolder).setContent(content, context);
        }
        //置顶
        else if (viewHolder instanceof TopScrollTextViewHolder) {
            // Pinned text rows take the theme's top-style block, or null when the column has no
            // theme.
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            if (theme != null) {
                Log.e("Theme ", "置顶主题不为空");
                ColumnTheme.ModTopStyleBean modTopStyle = theme.getModTopStyle();
                ((TopScrollTextViewHolder) viewHolder).setContent(content, modTopStyle);
            } else {
                Log.e("Theme ", "置顶主题为空");
                ((TopScrollTextViewHolder) viewHolder).setContent(content, null);
            }
        }
        //推荐
        else if (viewHolder instanceof BannerViewHolder) {
            // The banner gets the recommendation-style block, or null without a theme, plus the
            // banner position listener. That listener is null if setOnBannerPositionListener was
            // never called.
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            if (theme != null) {
                ColumnTheme.ModRecStyleBean modRecStyle = theme.getModRecStyle();
                ((BannerViewHolder) viewHolder).setContent(content, modRecStyle, mOnBannerPositionListener);
            } else {
                ((BannerViewHolder) viewHolder).setContent(content, null, mOnBannerPositionListener);
            }

        } else if (viewHolder instanceof BannerViewStyleHolder) {
            // The styled banner receives only the content and the style block, or null. It is not
            // given the banner position listener.
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            ColumnTheme.ModRecStyleBean modRecStyle = null;
            if (theme != null) {
                modRecStyle = theme.getModRecStyle();
            }
            ((BannerViewStyleHolder) viewHolder).setContent(content, modRecStyle);

        } else if (viewHolder instanceof RecommendShortVideoViewHolder) {
            ((RecommendShortVideoViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof SingleRightPicViewHolder) {
            ((SingleRightPicViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof SurveyListItemViewHolder) {
            ((SurveyListItemViewHolder) viewHolder).setContent(context, content);
        } else if (viewHolder instanceof RecommendServiceViewHolder) {

            ((RecommendServiceViewHolder) viewHolder).setContent(content, context);
        }
        //关注
        else if (viewHolder instanceof MultipleSelfMediaViewHolder) {
            ((MultipleSelfMediaViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof ColumnModuleViewHolder) {
            ((ColumnModuleViewHolder) viewHolder).setContent(content);
        } else if (viewHolder instanceof SpecialBigPicNewsScrollHolder) {
            ((SpecialBigPicNewsScrollHolder) viewHolder).setContent(content, context);
        } else if (holder instanceof SpecialGroupScrollHolder) {
            ((SpecialGroupScrollHolder) holder).setContent(content);
        } else if (holder instanceof SpecialGroupBannerHolder) {
            ((SpecialGroupBannerHolder) holder).setContent(content);
        } else if (viewHolder instanceof VoteModuleViewHolder) {
            ((VoteModuleViewHolder) viewHolder).setContent(context, content);
        } else if (viewHolder instanceof TopicRightViewHolder) {
            ((TopicRightViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof SpecialBigPicViewHolder) {
            ((SpecialBigPicViewHolder) viewHolder).setData(content, context);
        } else if (viewHolder instanceof SmallPicVideoViewHolder) {
            ((SmallPicVideoViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof LiveRoomAppointmentViewHolder) {
            ((LiveRoomAppointmentViewHolder) viewHolder).setContent(content, context);
        }
    }

    /**
     * 点击显示阅读显示小红点
     */
    private void clickShowAreadRed(String id, RecyclerView.ViewHolder viewHolder, Content content) {
        // A new formatter is built on each call, and the record is only day-granular. Two clicks
        // on the same item on one day write the same value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(new Date());
        // 添加已读数据
        BizUtils.getReadCacheHashList().putInformation(id, currentTime);
        // The read cache is saved to storage on every click, right after the entry is put.
        BizUtils.getReadCacheHashList().save(context);

        // Only media-list, hot-news and the four themed picture holders are re-bound here, so they
        // can redraw straight away. Other holder types are not refreshed by this method.
        if (viewHolder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) viewHolder).setContent(mDisposable, content, context);
        } else if (viewHolder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) viewHolder).setContent(content, context);
        }
        // 无图主题
        else if (viewHolder instanceof NoPicViewHolder) {
            // Uses the same theme rule as in onBindViewHolder, so the re-bound row keeps the look
            // it had before the click.
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            if (theme != null) {
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((NoPicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                ((NoPicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof SinglePicViewHolder) {
            // 单图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Same single-picture theme rule as in onBindViewHolder: the info-style block or null.
            if (theme != null) {
                Log.e("Theme ", "单图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((SinglePicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);

            } else {
                Log.e("Theme ", "单图主题为空");
                ((SinglePicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof ThreePicViewHolder) {
            // 三图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Same three-picture theme rule as in onBindViewHolder: the info-style block or null.
            if (theme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((ThreePicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        } else if (viewHolder instanceof BigPicViewHolder) {
            // 大图主题
            ColumnTheme theme = JsonParser.getColumnTheme(columnId);
            // Same big-picture theme rule as in onBindViewHolder: the info-style block or null.
            if (theme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = theme.getModInfoStyle();
                ((BigPicViewHolder) viewHolder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) viewHolder).setContent(mDisposable, content, context, null);
            }
        }
    }

    public Content getItem(int position) {
        // Returns null only when the list itself is null. An index outside the list throws from
        // List.get. onBindViewHolder uses the result without a null check, relying on getItemCount
        // being 0 for a null list.
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps RecyclerView from calling the type and bind
        // methods at all.
        return contents != null ? contents.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so after an insert at 0 every following item gets a new
        // id. This value identifies a slot, not a piece of content.
        return position;
    }

    /**
     * Null until setmOnItemClickListener is called. The row click checks for null before
     * forwarding.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Passed as-is into BannerViewHolder.setContent on each bind, whether or not it is null.
     */
    private OnBannerPositionListener mOnBannerPositionListener;

    /**
     * Can be set at any time. The row listeners read the field when a click happens, so a later
     * setter call applies to rows that are already bound.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replacing this listener reaches banner rows only when they are next bound, since the value
     * is handed over during onBindViewHolder.
     */
    public void setOnBannerPositionListener(OnBannerPositionListener mOnBannerPositionListener) {
        this.mOnBannerPositionListener = mOnBannerPositionListener;
    }

    /**
     * This adapter never calls onPosition itself. It only passes the listener to BannerViewHolder.
     */
    public interface OnBannerPositionListener {
        void onPosition(Content content, int position);
    }

    /**
     * Called from the row click with the row's itemView and the position captured at bind time,
     * after the read mark has been saved. It is skipped for contentType 42, 44, 45 and 51.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
