/*
 * Supplies the rows of a RecyclerView that shows one Column's contents. It picks a ViewHolder
 * class and layout for each position from the column's plain style number or, when the column has
 * a template style, from the number StyleType.typeTheme gives together with each Content's type.
 * Because getItemViewType returns the position itself, onCreateViewHolder receives the position as
 * its view type and builds a holder for exactly that row. onBindViewHolder then dispatches on the
 * holder's class to fill it from the same contents list, and some styles pack two or three
 * contents into one row with empty holders at the leftover positions. setColumn must be called
 * before the list is shown, since every other method reads the column and contents it stores.
 */
package com.fenvoro.chinawoman.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.styletype.StyleType;
import com.fenvoro.chinawoman.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.fenvoro.chinawoman.ui.base.CallbackInterface;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.handler.TopHandler;
import com.fenvoro.chinawoman.ui.huodong.viewholder.HuoDongViewHolder;
import com.fenvoro.chinawoman.ui.huodong.viewholder.MyViewHolderMinimal;
import com.fenvoro.chinawoman.ui.huodong.viewholder.MyViewHolderNorm;
import com.fenvoro.chinawoman.ui.news.viewholder.ADViewHolder;
import com.fenvoro.chinawoman.ui.special.SpecialImageViewHolder;
import com.fenvoro.chinawoman.ui.video.viewholder.VideoViewHolderSpan;
import com.fenvoro.chinawoman.ui.viewholder.AdColumnViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.AdHomeSimpleViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.BigViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.EmptyViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.GalleryViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeGalleryVerticalItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeSpecialMinimalBigViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeSpecialMinimalViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVideoInfoShowTwoItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVideoNormalListViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVideoSimpleItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVideoThreeMovieItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVideoWideScreenItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.HomeVoteWidNormalItemViewHolde;
import com.fenvoro.chinawoman.ui.viewholder.ImageGalleryRelativeLeftViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.ImageGalleryRelativeRightViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.ImagesViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.LiveViewListHolder;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewHolderNoPic;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewHolderSimpleImageAtRight;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewInfoTempleHolder;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewTempleHolder;
import com.fenvoro.chinawoman.ui.viewholder.ThreeItemViewHolder;
import com.fenvoro.chinawoman.ui.viewholder.VoteListItemViewHolder;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;
import com.fenvoro.chinawoman.view.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the paint and margin provider for a horizontal divider decoration, which queries
 * this adapter per position.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter
        implements ImageLoaderInterface, FlexibleDividerDecoration.PaintProvider
        , HorizontalDividerItemDecoration.MarginProvider {

    public final static String TAG = HomeSectionAdapter.class.getSimpleName();
    /**
     * Column being shown; while it is null getItemCount returns 0, so no holder is created or
     * bound.
     */
    private Column column;
    /**
     * Created lazily from the first parent passed to onCreateViewHolder and reused for every later
     * inflate.
     */
    private LayoutInflater inflater;
    /**
     * Context from the constructor; used when binding holders and when converting divider margins
     * from dp, whereas inflation uses the parent view's context.
     */
    private Context context;
    /**
     * The list reference taken from the column in setColumn; position lookups and clear() go
     * through it, while whole-column ad rows are set up from column.getContents() instead.
     */
    private List<Content> contents;

    /**
     * Opens the Content stored as the clicked item view's tag; onBindViewHolder sets that tag to
     * contents.get(position) before attaching this shared listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            OpenHandler.openContent(v.getContext(), content);
        }
    };
    /**
     * Stores the context only; the adapter reports zero items until setColumn is called.
     */
    public HomeSectionAdapter(Context context) {
        this.context = context;
    }

    public Column getColumn() {
        return column;
    }

    /**
     * The column must be non-null or getContents throws a NullPointerException. Nothing here
     * notifies the RecyclerView, so a caller that swaps columns must trigger the refresh itself.
     */
    public void setColumn(Column column) {
        this.column = column;
        contents = column.getContents();
    }

    /**
     * The int parameter is the view type, but since getItemViewType returns the position it is
     * used directly as an index into contents, so each position gets a holder built for it alone.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Built once, from the parent view's context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder holder = null;
        // With no contents an empty-layout NewsViewHolder is returned. getItemCount still reports
        // one row here for plain style 7 and single-row templates, and onBindViewHolder returns
        // without binding it.
        if (contents == null || contents.size() == 0) {
            holder = new NewsViewHolder(inflater.inflate(R.layout.base_empty_item, null));
        } else {
            // Full item count, used by the grouped styles to work out how many positions actually
            // hold a row.
            int count = getItemCount();

            // The content at this position decides the branch for the mixed styles; the grouped
            // styles only look at the position.
            Content content = contents.get(position);
            // Without a template the plain style number selects the layout: 2 mixes photoset and
            // news rows, 3 adds a big first row, 4 uses big rows throughout, 5 and 6 group three
            // contents per row, 7 is one ad row, and any other number gets news rows.
            if (column.getTemplateStyle() == null) {
                if (column.getStyle() == 2) {
                    if (content.getType() == Content.Type.GALLERY) {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    } else {
                        holder = new NewsViewHolder(inflater.inflate(R.layout.base_news_item, null));
                    }
                } else if (column.getStyle() == 3) {
                    // Only position 0 gets the big special layout, whatever its content type.
                    if (position == 0) {
                        holder = new BigViewHolder(inflater.inflate(R.layout.base_special_item, null));
                    } else if (content.getType() == Content.Type.GALLERY) {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    } else {
                        holder = new NewsViewHolder(inflater.inflate(R.layout.base_news_item, null));
                    }
                } else if (column.getStyle() == 4) {
                    holder = new BigViewHolder(inflater.inflate(R.layout.base_special_item, null));
                } else if (column.getStyle() == 5) {
                    // Rows needed for three contents per row, rounded up: with 7 contents 7 % 3 is
                    // 1, so size is 7 / 3 + 1 = 3. That gives three-item rows at positions 0 to 2
                    // and empty holders at 3 to 6, because getItemCount still reports all 7.
                    int size;
                    if (count % 3 != 0) {
                        size = (count / 3) + 1;
                    } else {
                        size = count / 3;
                    }
                    if (position < size) {
                        holder = new ThreeItemViewHolder(inflater.inflate(R.layout.base_three_item_style5, null));
                    } else {
                        holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                    }
                } else if (column.getStyle() == 6) {
                    // Same rounding as style 5; only the three-item layout resource differs.
                    int size;
                    if (count % 3 != 0) {
                        size = (count / 3) + 1;
                    } else {
                        size = count / 3;
                    }
                    if (position < size) {
                        holder = new ThreeItemViewHolder(inflater.inflate(R.layout.base_three_item_style6, null));
                    } else {
                        holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                    }
                } else if (column.getStyle() == 7) {
                    // getItemCount reports a single row for style 7, so only position 0 reaches
                    // this, and binding hands the holder the whole contents list.
                    holder = new AdColumnViewHolder(inflater.inflate(R.layout.base_ad_column_layout, null));
                } else {
                    holder = new NewsViewHolder(inflater.inflate(R.layout.base_news_item, null));
                }
            } else {

                // The template style is reduced to a number by StyleType.typeTheme. The numbers 16
                // to 20 are handled first regardless of content type; after that the content type
                // picks a family and the number picks the layout within it.
                int styleTemplate = StyleType.typeTheme(column.getTemplateStyle().getStyle());

                // 16 mixes photoset, simple ad and info-news rows by content type; 17 is the same
                // with position 0 forced to the big layout.
                if (styleTemplate ==16) {
                    if (content.getType() == Content.Type.GALLERY) {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    } else if (content.getType() == Content.Type.AD) {
                        holder = new AdHomeSimpleViewHolder(inflater.inflate(R.layout.base_home_ad_column_layout, null));
                    } else {
                        holder = new NewsViewInfoTempleHolder(inflater.inflate(R.layout.base_news_item_info_temple, null));
                    }
                } else if (styleTemplate ==17) {
                    if (position == 0) {
                        holder = new BigViewHolder(inflater.inflate(R.layout.base_special_item, null));
                    } else if (content.getType() == Content.Type.GALLERY) {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    } else if (content.getType() == Content.Type.AD) {
                        holder = new AdHomeSimpleViewHolder(inflater.inflate(R.layout.base_home_ad_column_layout, null));
                    } else {
                        holder = new NewsViewInfoTempleHolder(inflater.inflate(R.layout.base_news_item_info_temple, null));
                    }
                } else if (styleTemplate ==18) {
                    // Template 18 uses the big special layout for every row.
                    holder = new BigViewHolder(inflater.inflate(R.layout.base_special_item, null));
                } else if (styleTemplate ==19) {
                    // Templates 19 and 20 mirror plain styles 5 and 6: ceil(count / 3) grouped
                    // rows, then empty holders for the remaining positions.
                    int size;
                    if (count % 3 != 0) {
                        size = (count / 3) + 1;
                    } else {
                        size = count / 3;
                    }
                    if (position < size) {
                        holder = new ThreeItemViewHolder(inflater.inflate(R.layout.base_three_item_style5, null));
                    } else {
                        holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                    }
                } else if (styleTemplate ==20) {
                    int size;
                    if (count % 3 != 0) {
                        size = (count / 3) + 1;
                    } else {
                        size = count / 3;
                    }
                    if (position < size) {
                        holder = new ThreeItemViewHolder(inflater.inflate(R.layout.base_three_item_style6, null));
                    } else {
                        holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                    }
                } else if (content.getType() == Content.Type.ACTIVITY) {
                    // Activity content: 15 gives the minimal layout, 28 the user layout built with
                    // false as its second argument, and other numbers fall back to the news
                    // template layout.
                    if (styleTemplate ==15) {
                        holder = new MyViewHolderMinimal(inflater.inflate(R.layout.huodong_item_simple_layout, null));
                    } else if (styleTemplate == 28) {
                        holder = new HuoDongViewHolder(inflater.inflate(R.layout.item_userhuodong, null), false);
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (content.getType() == Content.Type.VOTE) {
                    if (styleTemplate ==12) {
                        holder = new HomeVoteWidNormalItemViewHolde(inflater.inflate(R.layout.base_home_vote_wid_normal_list_item, null));
                    } else if (styleTemplate == 30) {
                        holder = new VoteListItemViewHolder(inflater.inflate(R.layout.vote_list_item, null));
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (content.getType() == Content.Type.LIVEROOM) {
                    if (styleTemplate ==9) {
                        holder = new HomeLiveWidescreenViewListHolder(inflater.inflate(R.layout.base_home_live_item_widescreen, null));
                    } else if (styleTemplate ==29) {
                        holder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (content.getType() == Content.Type.GALLERY) {

                    if (styleTemplate ==7) {
                        holder = new ImageGalleryRelativeRightViewHolder(inflater.inflate(R.layout.base_home_gallery_relative_right, null));
                    } else if (styleTemplate ==6) {
                        holder = new ImageGalleryRelativeLeftViewHolder(inflater.inflate(R.layout.base_home_gallery_relative_left, null));
                    } else if (styleTemplate ==24) {
                        holder = new GalleryViewHolder(inflater.inflate(R.layout.base_home_gallery_simple_item, null));
                    } else if (styleTemplate ==26) {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    } else if (styleTemplate ==8) {
                        // Two per row rounded up: with 5 contents 5 % 2 is 1, so size is 3, and
                        // positions 3 and 4 become empty holders.
                        int size;
                        if (count % 2 != 0) {
                            size = (count / 2) + 1;
                        } else {
                            size = count / 2;
                        }
                        if (position < size) {
                            holder = new HomeGalleryVerticalItemViewHolder(inflater.inflate(R.layout.base_home_gallery_item_simple_vertical, null));
                        } else {
                            holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                        }
                    }else {
                        holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                    }

                } else if (content.getType() == Content.Type.SPECIAL) {
                    holder = new HomeSpecialMinimalBigViewHolder(inflater.inflate(R.layout.base_home_special_big_item, null));
                } else if (content.getType() == Content.Type.AD) {
                    // This ad holder is later bound with just its own content under a multi-row
                    // template, and with the whole list under a single-row template.
                    holder = new AdColumnViewHolder(inflater.inflate(R.layout.base_ad_column_layout, null));
                } else if (content.getType() == Content.Type.VIDEO) {

                    if (styleTemplate ==4) {
                        int size;
                        if (count % 2 != 0) {
                            size = (count / 2) + 1;
                        } else {
                            size = count / 2;
                        }
                        if (position < size) {
                            holder = new HomeVideoSimpleItemViewHolder(inflater.inflate(R.layout.base_home_void_item_simple, null));
                        } else {
                            holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                        }
                    } else if (styleTemplate ==21) {

                        // Three per row for 21: with 8 contents 8 % 3 is 2, so size is 8 / 3 + 1 =
                        // 3.
                        int size;
                        if (count % 3 != 0) {
                            size = (count / 3) + 1;
                        } else {
                            size = count / 3;
                        }
                        if (position < size) {
                            holder = new HomeVideoThreeMovieItemViewHolder(inflater.inflate(R.layout.base_home_void_movie_item_simple, null));
                        } else {
                            holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                        }
                    } else if (styleTemplate ==22) {
                        int size;
                        if (count % 2 != 0) {
                            size = (count / 2) + 1;
                        } else {
                            size = count / 2;
                        }
                        if (position < size) {
                            holder = new HomeVideoInfoShowTwoItemViewHolder(inflater.inflate(R.layout.base_home_void_item_inshow_info_look, null));
                        } else {
                            holder = new EmptyViewHolder(inflater.inflate(R.layout.base_empty_item, null));
                        }
                    } else if (styleTemplate ==5) {
                        // Each span holder gets its own VideoListClickListener, which reads the
                        // Content from the tapped view's tag.
                        holder = new VideoViewHolderSpan(inflater.inflate(R.layout.fragment_video_list_item_spanitem, null), false, new VideoListClickListener());
                    } else if (styleTemplate ==23) {
                        holder = new VideoViewHolderSpan(inflater.inflate(R.layout.fragment_video_list_item_spanitem, null), false, new VideoListClickListener());
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (content.getType() == Content.Type.EXPLICIKLINK) {

                    // Link content uses the news template whether or not the number is 31.
                    if (styleTemplate ==31) {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (content.getType() == Content.Type.AUDIO) {
                    // 33 selects the left-image audio layout; other numbers use the news template.
                    if (styleTemplate ==33) {
                        holder = new AudioViewHolderSimpleLeft(inflater.inflate(R.layout.audio_list_item_one_leftimage_layout, null));
                    } else {
                        holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                    }
                } else if (styleTemplate ==2) {
                    holder = new NewsViewHolderSimpleImageAtRight(inflater.inflate(R.layout.base_news_item_simple_image_right, null));
                } else if (styleTemplate ==3) {
                    holder = new NewsViewHolderSimpleImageAtRight(inflater.inflate(R.layout.base_news_item_simple_image_left, null));
                } else if (styleTemplate ==255) {
                    holder = new NewsViewHolderNoPic(inflater.inflate(R.layout.base_news_item_no_pic, null));
                } else if (content.getType() == Content.Type.GALLERY) {
                    holder = new ImagesViewHolder(inflater.inflate(R.layout.base_photoset_item, null));
                } else {
                    // Any other number gets the news template layout.
                    holder = new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, null));
                }
            }
        }
        // Plain column styles without a branch of their own get the news layout.
        return holder;
    }

    /**
     * Enum constants compare by identity, so this is true only when both arguments are the same
     * Content.Type constant, or both are null.
     */
    private boolean getIsEquallyType(Content.Type type, Content.Type typeThem) {
        return type == typeThem;
    }

    /**
     * Handles taps inside video span items. The tapped view must carry the Content as its tag, and
     * only the video_zan id is acted on; other ids are ignored.
     */
    public class VideoListClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Declared final so the anonymous callback below can capture it.
            final Content content = (Content)view.getTag();
            switch (view.getId()) {
                case R.id.video_zan:
                    // A null tag is ignored. On success the local top count rises by one and the
                    // whole adapter is refreshed, which rebinds every row rather than just this
                    // one.
                    if (content != null) {
                        TopHandler.handleTop(content, new CallbackInterface() {
                            @Override
                            public void onComplete(boolean isSuccess) {
                                if (isSuccess) {
                                    content.setTopCount(content.getTopCount() + 1);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Binds by holder class, not by style number. The first instanceof that matches wins, so a
     * holder that matches more than one class is handled by the earliest branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Nothing is bound while the list is empty; this covers the single row that getItemCount
        // reports for style 7 or a single-row template.
        if (holder == null || contents == null || contents.size() == 0) {
            return;
        }

        if (holder != null) {
            // Holders are marked non-recyclable on every bind; together with one view type per
            // position, a holder stays with the position it was built for.
            holder.setIsRecyclable(false);
        }

        // Whole-row clicks open the tagged content. Rows of templates 19 and 20 and of plain
        // styles 5 and 6, the three-per-row layouts, get no whole-row listener, since one of those
        // rows shows several contents.
        if (column != null ) {
            if (column.getTemplateStyle() != null) {
                int styleTemplate = StyleType.typeTheme(column.getTemplateStyle().getStyle());
                if (holder != null && (styleTemplate !=20 && styleTemplate != 19 ) ) {

                    holder.itemView.setOnClickListener(onClickListener);

                }
            } else if (holder != null && column.getStyle() != 5 && column.getStyle() != 6) {
                holder.itemView.setOnClickListener(onClickListener);
            }

        }

        // The tag is the content at this position even for grouped rows. For example, row 1 of a
        // three-per-row style shows indices 3 to 5 but is tagged with index 1.
        Content content = contents.get(position);

        if (content != null) {
            holder.itemView.setTag(content);

            if (holder instanceof NewsViewHolder) {

                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                // The ad flag is set before setData and only ever set to true here, never cleared.
                if (content.getType() == Content.Type.AD) {
                    newsViewHolder.setIsAD(true);
                }
                newsViewHolder.setData(content, context);
            } else if (holder instanceof NewsViewTempleHolder) {

                NewsViewTempleHolder newsViewTempleHolder = (NewsViewTempleHolder) holder;
                if (content.getType() == Content.Type.AD) {
                    newsViewTempleHolder.setIsAD(true);
                }
                // This holder receives the context through a separate setter before setData,
                // unlike the holders that take it as an argument.
                newsViewTempleHolder.setContext(context);
                newsViewTempleHolder.setData(content);
            } else if (holder instanceof NewsViewInfoTempleHolder) {

               NewsViewInfoTempleHolder newsViewInfoTempleHolder = (NewsViewInfoTempleHolder) holder;
                if (content.getType() == Content.Type.AD) {
                    newsViewInfoTempleHolder.setIsAD(true);
                }
                newsViewInfoTempleHolder.setContext(context);
                newsViewInfoTempleHolder.setData(content);
            } else if (holder instanceof NewsViewHolderSimpleImageAtRight) {
                NewsViewHolderSimpleImageAtRight newsViewHolderImageAtRight = (NewsViewHolderSimpleImageAtRight) holder;
                newsViewHolderImageAtRight.setData(content, context);
            } else if (holder instanceof NewsViewHolderNoPic) {
                NewsViewHolderNoPic newsViewHolderNoPic = (NewsViewHolderNoPic) holder;
                newsViewHolderNoPic.setData(content, context);
            } else if (holder instanceof ImagesViewHolder) {
                ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
                imagesViewHolder.setData(content, context);
            } else if (holder instanceof HomeGalleryVerticalItemViewHolder) {
                HomeGalleryVerticalItemViewHolder homeGalleryVerticalItemViewHolder = (HomeGalleryVerticalItemViewHolder) holder;
                Content content1 = null;
                Content content2 = null;
                int count = getItemCount();
                int sizeNum = 2;
                int realPosi1 = getRealPosi(sizeNum, position, 0);
                int realPosi2 = getRealPosi(sizeNum, position, 1);
                if (realPosi1 < count) {
                    content1 = contents.get(realPosi1);
                }else if(false){
                    content1 = null;
                }

                if (realPosi2 < count) {
                    content2 = contents.get(realPosi2);
                }else if(false){
                    content2 = null;
                }

                homeGalleryVerticalItemViewHolder.setData(content1, content2, context);

            } else if (holder instanceof ImageGalleryRelativeRightViewHolder) {
                ImageGalleryRelativeRightViewHolder imageGalleryRelativeRightViewHolder = (ImageGalleryRelativeRightViewHolder) holder;
                imageGalleryRelativeRightViewHolder.setData(content, context);
            } else if (holder instanceof ImageGalleryRelativeLeftViewHolder) {
                ImageGalleryRelativeLeftViewHolder imageGalleryRelativeLeftViewHolder = (ImageGalleryRelativeLeftViewHolder) holder;
                imageGalleryRelativeLeftViewHolder.setData(content, context);
            } else if (holder instanceof GalleryViewHolder) {
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
                galleryViewHolder.setContent(content, context);
            }else if (holder instanceof HomeLiveWidescreenViewListHolder) {
                HomeLiveWidescreenViewListHolder homeLiveWidescreenViewListHolder = (HomeLiveWidescreenViewListHolder) holder;
                homeLiveWidescreenViewListHolder.setData(context, content);
            }else if (holder instanceof LiveViewListHolder) {
                LiveViewListHolder homeLiveWidescreenViewListHolder = (LiveViewListHolder) holder;
                homeLiveWidescreenViewListHolder.setData(content, context);
            } else if (holder instanceof HomeSpecialMinimalViewHolder) {
                HomeSpecialMinimalViewHolder homeSpecialMinimalViewHolder = (HomeSpecialMinimalViewHolder) holder;
                homeSpecialMinimalViewHolder.setData(content, context);
            } else if (holder instanceof HomeSpecialMinimalBigViewHolder) {
                HomeSpecialMinimalBigViewHolder homeSpecialMinimalBigViewHolder = (HomeSpecialMinimalBigViewHolder) holder;
                homeSpecialMinimalBigViewHolder.setData(content, context);
            } else if (holder instanceof SpecialImageViewHolder) {
                SpecialImageViewHolder specialImageViewHolder = (SpecialImageViewHolder) holder;
                specialImageViewHolder.setDataHome(content, context);
            } else if (holder instanceof HomeVoteWidNormalItemViewHolde) {
                HomeVoteWidNormalItemViewHolde homeVoteWidNormalItemViewHolde = (HomeVoteWidNormalItemViewHolde) holder;
                homeVoteWidNormalItemViewHolde.setContentHome(content, context);
            } else if (holder instanceof VoteListItemViewHolder) {
                VoteListItemViewHolder voteListItemViewHolder = (VoteListItemViewHolder) holder;
                voteListItemViewHolder.setContent(context, content);
            } else if (holder instanceof MyViewHolderNorm) {
                MyViewHolderNorm myViewHolderNorm = (MyViewHolderNorm) holder;
                myViewHolderNorm.setContentHome(content, context);
            } else if (holder instanceof HuoDongViewHolder) {
                HuoDongViewHolder huoDongViewHolder = (HuoDongViewHolder) holder;
                huoDongViewHolder.setData(content);
            }else if (holder instanceof MyViewHolderMinimal) {
                MyViewHolderMinimal myViewHolderMinimal = (MyViewHolderMinimal) holder;
                myViewHolderMinimal.setContent(content, context);
            } else if (holder instanceof ADViewHolder) {
                ADViewHolder adViewHolder = (ADViewHolder) holder;
                adViewHolder.setDataHome(content, context);
            } else if (holder instanceof AdHomeSimpleViewHolder) {
                // The simple ad holder is given a one-element list holding just this content.
                AdHomeSimpleViewHolder adColumnViewHolder = (AdHomeSimpleViewHolder) holder;
                List<Content> newContent = new ArrayList<>();
                newContent.add(content);
                adColumnViewHolder.setup(newContent);
            } else if (holder instanceof AdColumnViewHolder && column.getTemplateStyle() != null
                    && !StyleType.flagSingle(StyleType.typeTheme(column.getTemplateStyle().getStyle()))) {
                AdColumnViewHolder adColumnViewHolder = (AdColumnViewHolder) holder;
                List<Content> newContent = new ArrayList<>();
                newContent.add(content);
                adColumnViewHolder.setup(newContent);
            } else if (holder instanceof BigViewHolder) {
                // Big rows are bound without the context.
                BigViewHolder bigViewHolder = (BigViewHolder) holder;
                bigViewHolder.setData(content);
            } else if (holder instanceof HomeVideoSimpleItemViewHolder) {
                HomeVideoSimpleItemViewHolder homeVideoSimpleItemViewHolder = (HomeVideoSimpleItemViewHolder) holder;
                Content content1 = null;
                Content content2 = null;
                int count = getItemCount();
                int sizeNum = 2;
                int realPosi1 = getRealPosi(sizeNum, position, 0);
                int realPosi2 = getRealPosi(sizeNum, position, 1);
                if (realPosi1 < count) {
                    content1 = contents.get(realPosi1);
                }else if(false){
                    content1 = null;
                }
                if (realPosi2 < count) {
                    content2 = contents.get(realPosi2);
                }else if(false){
                    content2 = null;
                }
                homeVideoSimpleItemViewHolder.setData(content1, content2, context);
            } else if (holder instanceof HomeVideoWideScreenItemViewHolder) {
                HomeVideoWideScreenItemViewHolder homeVideoWideScreenItemViewHolder = (HomeVideoWideScreenItemViewHolder) holder;
                homeVideoWideScreenItemViewHolder.setData(content, context);
            } else if (holder instanceof HomeVideoNormalListViewHolder) {
                HomeVideoNormalListViewHolder homeVideoNormalListViewHolder = (HomeVideoNormalListViewHolder) holder;
                homeVideoNormalListViewHolder.setContent(content, context);
            }   else if (holder instanceof VideoViewHolderSpan)  {
                VideoViewHolderSpan videoViewHolderSpan = (VideoViewHolderSpan) holder;
                videoViewHolderSpan.setContent(content, context);
            } else if (holder instanceof HomeVideoThreeMovieItemViewHolder) {
                HomeVideoThreeMovieItemViewHolder homeVideoThreeMovieItemViewHolder = (HomeVideoThreeMovieItemViewHolder) holder;
                Content content1 = null;
                Content content2 = null;
                Content content3 = null;
                int count = getItemCount();
                int sizeNum = 3;
                int realPosi1 = getRealPosi(sizeNum, position, 0);
                int realPosi2 = getRealPosi(sizeNum, position, 1);
                int realPosi3 = getRealPosi(sizeNum, position, 2);
                if (realPosi1 < count) {
                    content1 = contents.get(realPosi1);
                }else if(false){
                    content1 = null;
                }
                if (realPosi2 < count) {
                    content2 = contents.get(realPosi2);
                }else if(false){
                    content2 = null;
                }
                if (realPosi3 < count) {
                    content3 = contents.get(realPosi3);
                }else if(false){
                    content3 = null;
                }

                homeVideoThreeMovieItemViewHolder.setData(content1, content2, content3, context);
            } else if (holder instanceof HomeVideoInfoShowTwoItemViewHolder) {
                HomeVideoInfoShowTwoItemViewHolder homeVideoInfoShowTwoItemViewHolder = (HomeVideoInfoShowTwoItemViewHolder) holder;
                Content content1 = null;
                Content content2 = null;
                int count = getItemCount();
                int sizeNum = 2;
                int realPosi1 = getRealPosi(sizeNum, position, 0);
                int realPosi2 = getRealPosi(sizeNum, position, 1);
                if (realPosi1 < count) {
                    content1 = contents.get(realPosi1);
                }else if(false){
                    content1 = null;
                }

                if (realPosi2 < count) {
                    content2 = contents.get(realPosi2);
                }else if(false){
                    content2 = null;
                }

                homeVideoInfoShowTwoItemViewHolder.setData(content1, content2, context);
            } else if (holder instanceof AudioViewHolderSimpleLeft) {
                AudioViewHolderSimpleLeft audioViewHolderSimple = (AudioViewHolderSimpleLeft) holder;
                audioViewHolderSimple.setData(context, content);
            } else if (column.getTemplateStyle() != null) {


                int styleTemplate = StyleType.typeTheme(column.getTemplateStyle().getStyle());

                if (holder instanceof ThreeItemViewHolder) {
                    ThreeItemViewHolder threeItemViewHolder = (ThreeItemViewHolder) holder;
                    Content contentBig = null;
                    Content content1 = null;
                    Content content2 = null;
                    // The first index of each triple goes to contentBig, which is passed last to
                    // setData, and the next two go to content1 and content2. Template 19 and the
                    // other templates compute the same indices; only the order of the lookups
                    // differs.
                    if (styleTemplate ==19) {

                        int count = getItemCount();
                        int sizeNum = 3;
                        int realPosiBig = getRealPosi(sizeNum, position, 0);
                        int realPosi1 = getRealPosi(sizeNum, position, 1);
                        int realPosi2 = getRealPosi(sizeNum, position, 2);
                        if (realPosiBig < count) {
                            contentBig = contents.get(realPosiBig);
                        }
                        if (realPosi1 < count) {
                            content1 = contents.get(realPosi1);
                        }

                        if (realPosi2 < count) {
                            content2 = contents.get(realPosi2);
                        }

                        threeItemViewHolder.setData(content1, content2, contentBig,context);
                    } else {

                        int count = getItemCount();
                        int sizeNum = 3;
                        int realPosiBig = getRealPosi(sizeNum, position, 0);
                        int realPosi1 = getRealPosi(sizeNum, position, 1);
                        int realPosi2 = getRealPosi(sizeNum, position, 2);
                        if (realPosi1 < count) {
                            content1 = contents.get(realPosi1);
                        }
                        if (realPosi2 < count) {
                            content2 = contents.get(realPosi2);
                        }
                        if (realPosiBig < count) {
                            contentBig = contents.get(realPosiBig);
                        }
                        threeItemViewHolder.setData(content1, content2, contentBig,context);
                    }
                } else if (holder instanceof AdColumnViewHolder) {
                    AdColumnViewHolder adColumnViewHolder = (AdColumnViewHolder) holder;
                    adColumnViewHolder.setup(column.getContents());
                }
            } else if (column.getStyle() == 5) {


                if (holder instanceof ThreeItemViewHolder) {
                    ThreeItemViewHolder threeItemViewHolder = (ThreeItemViewHolder) holder;
                    Content content1 = null;
                    Content content2 = null;
                    Content contentBig = null;
                    int count = getItemCount();

                    int realPosiBig = getRealPosi(3, position, 0);
                    int realPosi1 = getRealPosi(3, position, 1);
                    int realPosi2 = getRealPosi(3, position, 2);
                    if (realPosiBig < count) {
                        contentBig = contents.get(realPosiBig);
                    }
                    if (realPosi1 < count) {
                        content1 = contents.get(realPosi1);
                    }

                    if (realPosi2 < count) {
                        content2 = contents.get(realPosi2);
                    }

                    threeItemViewHolder.setData(content1, content2, contentBig,context);
                }
            } else if (column.getStyle() == 6) {
                if (holder instanceof ThreeItemViewHolder) {
                    ThreeItemViewHolder threeItemViewHolder = (ThreeItemViewHolder) holder;
                    Content content1 = null;
                    Content content2 = null;
                    Content contentBig = null;

                    int count = getItemCount();

                    int realPosiBig = getRealPosi(3, position, 0);
                    int realPosi1 = getRealPosi(3, position, 1);
                    int realPosi2 = getRealPosi(3, position, 2);
                    if (realPosi1 < count) {
                        content1 = contents.get(realPosi1);
                    }
                    if (realPosi2 < count) {
                        content2 = contents.get(realPosi2);
                    }
                    if (realPosiBig < count) {
                        contentBig = contents.get(realPosiBig);
                    }

                    threeItemViewHolder.setData(content1, content2, contentBig,context);
                }
            } else if (column.getStyle() == 7) {
                if (holder instanceof AdColumnViewHolder) {
                    AdColumnViewHolder adColumnViewHolder = (AdColumnViewHolder) holder;
                    adColumnViewHolder.setup(column.getContents());
                }
            }
        }
    }


    /**
     * Each position is its own view type, which is why onCreateViewHolder can treat its view type
     * argument as a position. It also means holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Counts rows: 0 without a column or without contents, and 1 for single-row templates (as
     * judged by StyleType.flagSingle) and for plain style 7 whatever the list holds. Otherwise it
     * is the contents size; grouped styles still report the full size and fill the surplus with
     * empty holders.
     */
    @Override
    public int getItemCount() {
        if (column != null) {
            if (column.getTemplateStyle() != null) {
                int styleTemplate = StyleType.typeTheme(column.getTemplateStyle().getStyle());
                if(StyleType.flagSingle(styleTemplate)){
                    return 1;
                }
                if (contents != null) {
                    return contents.size();
                }
            } else if (column.getStyle() == 7) {
                return 1;
            } else {
                if (contents != null) {
                    return contents.size();
                }
            }
        }
        return 0;
    }

    /**
     * Index of slot num within a row of sizeNum: row 2, slot 1 of a triple is 3 * 2 + 1 = 7.
     * Callers compare the result with getItemCount before using it.
     */
    private int getRealPosi(int sizeNum, int position, int num) {
        return sizeNum * position + num;
    }

    /**
     * Empties the list reference kept by setColumn; no change is notified to the RecyclerView.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    /**
     * Every divider is inset 8 dp on the left, converted to pixels with the adapter's context; the
     * position and parent are not consulted.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    /**
     * Mirrors the left margin: 8 dp for every position.
     */
    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    /**
     * No Paint is supplied for any position.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }
}
