/*
 * Static helpers that bind a news-list item's Content fields to its row views: the title with a
 * prefix badge and keyword highlight, gray text for read items, type and tag labels, source, time
 * and comment text, and an audio play button that posts a tracking event before loading audio.
 * Other helpers size a view from its laid-out width, look up theme colors and drawables by name,
 * recolor GradientDrawable backgrounds, and draw an image span centered on the text line. None of
 * the methods keep state between calls. Read state comes from the map returned by
 * BizUtils.getReadCacheHashList, keyed by the content id as a string.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.view.IconTextSpan;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds only static methods and one nested span class, so it has no instance state of its own.
 */
public class ViewUtils {

    /**
     * 按高宽填充父容器
     * @param targetView
     */
    public static void setViewRatio(final View targetView , final float ratio){
        // Before the first layout pass the width is 0, so the listener stays registered across
        // passes until width divided by ratio comes out positive.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The division is in float, then the cast truncates: width 1000 with ratio 1.77f
                // gives 564.97, which is stored as 564.
                int height = (int) (targetView.getWidth()/ratio);
                if(height>0){
                    targetView.getLayoutParams().height = height;
                    targetView.requestLayout();
                    // The listener is removed only after a height is applied; if it stayed, the
                    // layout pass that requestLayout triggers would call it again.
                    targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Unlike setViewRatio, the listener is removed on its first call, so the height is computed
     * from whatever width that first layout pass produced.
     */
    public static void setViewRate(final View viewT,final int rateW,final int rateY){
        viewT.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewT.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams lp = viewT.getLayoutParams();
                // The measured pixel width is written back, so a MATCH_PARENT or WRAP_CONTENT
                // width becomes a fixed number.
                lp.width = viewT.getWidth();
                // The multiply runs before the integer division, so only the result is truncated.
                // For example, width 1080 with 16:9 gives 1080*9/16=607. rateW must not be 0.
                lp.height = lp.width*rateY/rateW;
                // Setting the params again is what makes the new height take effect, since it
                // requests a fresh layout.
                viewT.setLayoutParams(lp);
            }
        });
    }




    /**
     * These three setters replace the whole background with a fixed drawable resource, discarding
     * any background recolored earlier through setDrawableBgColor.
     */
    public static void setColorToCurrentTheme3(View view) {
        view.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
    }

    public static void setColorToCurrentTheme2(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }

    public static void setColorToCurrentTheme(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
    }

    /**
     * With resolveRefs true, a theme attribute that points to a color resource is followed, so
     * callers read the ARGB int from .data; if the theme lacks theme_color, the returned value
     * keeps its defaults.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }


    /**
     * Resolves a drawable by its resource name at runtime; getIdentifier returns 0 when no
     * drawable has that name, so callers get 0 rather than an exception.
     */
    public static int getThemeImgResId(Context context, String color) {
        return resourceId("", context, color);
    }

    /**
     * The looked-up name is color followed by channelName; the only caller passes "", so the name
     * is exactly the color string.
     */
    private static int resourceId(String channelName, Context contex, String color) {
        return contex.getResources().getIdentifier(color + channelName, "drawable", contex.getPackageName());
    }

    /**
     * 动态设置drawable边框颜色
     * @param drawableView 需要设置的控件
     * @param strokeColor stroke颜色
     * @param strokeWidth stroke宽度 单位px
     * @param fillColor 内部填充色
     * @param corner 圆角度数
     */
    public static void setDrawableBgColor(View drawableView, int strokeColor, int strokeWidth,
                                             int fillColor, int corner) {
        // The background must be a GradientDrawable, such as a shape resource, or the cast throws
        // ClassCastException; the existing drawable is changed in place and not replaced.
        Drawable drawable = drawableView.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        if (drawable != null) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setColor(fillColor);
            // A corner of 0 leaves the drawable's current radius untouched, so 0 cannot be used to
            // square off corners.
            if (corner != 0) {
                gradientDrawable.setCornerRadius(corner);
            }
        }
    }

    /**
     * 用主题色设置drawable的边框和填充色
     * @param context
     * @param drawableView
     * @param strokeWidth
     * @param corner
     */
    public static void setDrawableThemeColor(Context context,View drawableView,int strokeWidth,int corner){
        // The same shape-background requirement holds as in setDrawableBgColor; here the stroke
        // and the fill both get the theme color, so the shape renders as one solid theme-colored
        // block.
        Drawable drawable = drawableView.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        if(drawable!=null){
            gradientDrawable.setStroke(strokeWidth, getThemeColor(context).data);
            gradientDrawable.setColor(getThemeColor(context).data);
            if(corner!=0){
                gradientDrawable.setCornerRadius(corner);
            }
        }
    }

    /**
     * Zero is treated as "not given", so the indicator color and the text color pair are each
     * applied only when set; the text colors need both values, idl as the normal color and idn as
     * the selected color.
     */
    public static void setTabRelColor(TabLayout tabLayout, int idr, int idl, int idn) {
        if (idr != 0) {
            tabLayout.setSelectedTabIndicatorColor(idr);
        }
        if (idl != 0 && idn != 0) {
            tabLayout.setTabTextColors(idl, idn);
        }
    }

    /**
     * Same by-name drawable lookup as getThemeImgResId, returning 0 for an unknown name.
     */
    public static int getThemeProgressDrawableResId(Context context, String color) {
        return resourceDrawableId("", context, color);
    }

    private static int resourceDrawableId(String channelName, Context contex, String color) {
        return contex.getResources().getIdentifier(color + channelName, "drawable", contex.getPackageName());
    }

    //item 字体颜色已读列表
    public static void listAreadyRed(Content content, TextView textView) {
        // The numeric id is turned into a String because the read cache is keyed by strings.
        String contentId = content.getId() + "";
        //判断是否已点击
        Map<String, String> readHashMap = BizUtils.getReadCacheHashList();
        // An id found in the read cache turns the title gray; any other id gets the normal title
        // color, so recycled rows are always reset.
        if (readHashMap.containsKey(contentId)) {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * The branches are tried in order, topic type, content type 7, study flag, then plain, so a
     * type-7 item with isStudy 1 gets the 专题 prefix and never the 学 badge.
     */
    public static void ShowTitle(Content vhData, TextView fontTitleView) {
        String title = vhData.getTitle();
        fontTitleView.setGravity(Gravity.CENTER_VERTICAL);
        int contentType = vhData.getContentType();
        StringBuffer stringBuffer = new StringBuffer();
        //话题
        if (contentType == Content.Type.TOPIC_OF_CONVERSATION.value()) {
            // The prefix "话题 " is three characters; the image span below covers only the first
            // two, so the icon replaces the word and the space stays as a gap before the title.
            stringBuffer.append("话题 ").append(title);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer);
            Drawable drawable = fontTitleView.getContext().getResources().getDrawable(R.mipmap.icon_topic_logo);
            // An ImageSpan draws using the drawable's bounds, so without this the icon would be
            // zero-sized.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (GrayUitls.isThemeGrey()) {
                ColorMatrix cm = new ColorMatrix();
                // With saturation 0 the icon renders in grayscale while the gray theme is on.
                cm.setSaturation(0); //0为去色，1为原色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                drawable.setColorFilter(filter);
            }
            ImageSpan span = new CenterAlignImageSpan(drawable);
            spannableStringBuilder.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fontTitleView.setText(spannableStringBuilder);
            FontScaleUtil.setFontScaleStandardSize(fontTitleView);
        } else if (contentType == 7) {
            // The color span covers only the two characters of 专题, leaving " | " in the normal
            // text color.
            stringBuffer.append("专题 | ");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer);
            ForegroundColorSpan colorSpan;
            if (GrayUitls.isThemeGrey()) {
                colorSpan = new ForegroundColorSpan(fontTitleView.getContext().getResources().getColor(R.color.colorPrimary_gray));
            } else {
                colorSpan = new ForegroundColorSpan(fontTitleView.getContext().getResources().getColor(R.color.color_special_title));
            }
            spannableStringBuilder.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //关键字
            String keyWord = vhData.getKeyword();
            // Only the first occurrence is highlighted, found by indexOf: title "abcde" with
            // keyword "cd" gives index 2, prefix "ab", keyword "cd" and tail "e".
            if (!StringUtil.isEmpty(keyWord)) {
                if (title.contains(keyWord)) {
                    int indexKeyword = title.indexOf(keyWord);
                    int keyWordLength = keyWord.length();
                    String preString = title.substring(0, indexKeyword);
                    String keyWords = title.substring(indexKeyword, indexKeyword + keyWordLength);
                    String endString = title.substring(indexKeyword + keyWordLength);

                    StringBuffer strTitle = new StringBuffer();
                    strTitle.append(preString);
                    strTitle.append("<font color=#D40000>").append(keyWords).append("</font>");
                    strTitle.append(endString);
                    // fromHtml turns the font tag into a colored span; the whole title passes
                    // through the HTML parser, not only the keyword.
                    Spanned spanTitle = Html.fromHtml(strTitle.toString());
                    // The highlighted title is appended after the prefix, so the prefix's color
                    // span stays on its first two characters.
                    spannableStringBuilder.append(spanTitle);
                    fontTitleView.setText(spannableStringBuilder);
                } else {
                    spannableStringBuilder.append(title);
                    fontTitleView.setText(spannableStringBuilder);
                }
            } else {
                spannableStringBuilder.append(title);
                fontTitleView.setText(spannableStringBuilder);
            }
            FontScaleUtil.setFontScaleStandardSize(fontTitleView);

        }
        //学
        else if (vhData.getIsStudy() == 1) {
            // The badge is the single character 学 plus a space; the next two spans cover only
            // index 0, shrinking that character to 60% size and giving it the rectangle coloring.
            stringBuffer.append("学 ").append(title);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            spannableStringBuilder.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            RectBackgroundColorSpan colorSpan;
            if (GrayUitls.isThemeGrey()) {
                colorSpan = new RectBackgroundColorSpan(fontTitleView.getContext().getResources().getColor(R.color.colorPrimary_gray), Color.parseColor("#FFFFFF"));
            } else {
                colorSpan = new RectBackgroundColorSpan(Color.parseColor("#ffffff"), Color.parseColor("#0a7ecf"));
            }
            spannableStringBuilder.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fontTitleView.setText(spannableStringBuilder);
            FontScaleUtil.setFontScaleStandardSize(fontTitleView);
        } else {
            // Plain branch: the same first-occurrence highlight as the 专题 branch, but with no
            // prefix, so the parsed Spanned is set directly.
            stringBuffer.append(title);
            //关键字
            String keyWord = vhData.getKeyword();
            if (!StringUtil.isEmpty(keyWord)) {
                String tempTitle = stringBuffer.toString();
                if (tempTitle.contains(keyWord)) {
                    int indexKeyword = tempTitle.indexOf(keyWord);
                    int keyWordLength = keyWord.length();
                    String preString = tempTitle.substring(0, indexKeyword);
                    String keyWords = tempTitle.substring(indexKeyword, indexKeyword + keyWordLength);
                    String endString = tempTitle.substring(indexKeyword + keyWordLength);

                    StringBuffer strTitle = new StringBuffer();
                    strTitle.append(preString);
                    strTitle.append("<font color=#D40000>").append(keyWords).append("</font>");
                    strTitle.append(endString);
                    Spanned spanTitle = Html.fromHtml(strTitle.toString());
                    fontTitleView.setText(spanTitle);
                } else {
                    fontTitleView.setText(stringBuffer);
                }
            } else {
                fontTitleView.setText(stringBuffer);
            }
            // Every one of the four branches ends with this call after setText.
            FontScaleUtil.setFontScaleStandardSize(fontTitleView);
        }
    }

    //显示置顶状态
    public static void showTitleStickyStatus(TextView leftTag, String itemStickyText) {
            // The text is "置顶", a space, then itemStickyText; the IconTextSpan over indexes 0 to 2
            // draws in place of 置顶, and the space separates it from the rest.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("置顶").append(" ").append(itemStickyText);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(stringBuffer);
            IconTextSpan span;
            if(GrayUitls.isThemeGrey()){
                // Color resource ids are passed here, not resolved color ints; only the background
                // resource differs between the gray and normal themes.
                span = new IconTextSpan(leftTag.getContext(), R.color.white, R.color.colorPrimary_gray, "置顶", 14.0f, 14, 0, 0);
            }else{
                span = new IconTextSpan(leftTag.getContext(), R.color.white, R.color.color_d70c2a, "置顶", 14.0f, 14, 0, 0);
            }
            stringBuilder.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            leftTag.setText(stringBuilder);
    }

    /**
     * Content type 7 is treated as special and never gets the source text; the view ends hidden in
     * both branches, and only whether the text is set differs.
     */
    public static void ShowSource(Content vhData, TextView timeView) {
        String publishTime = vhData.getSource();
        int contentType = vhData.getContentType();
        int isSpecial = 0;
        if (contentType == 7) {
            isSpecial = 1;
        }
        if (!TextUtils.isEmpty(publishTime) && isSpecial == 0) {
            String time = "" + publishTime;
            timeView.setText(time);
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * The view is shown only when a publish time exists, so an empty time hides it rather than
     * leaving an empty row.
     */
    public static void ShowTime(Content vhData, TextView timeView) {
        String publishTime = vhData.getPublishTime();
        if (!TextUtils.isEmpty(publishTime)) {
            String time = "" + publishTime;
            timeView.setText(time);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * The source wins whenever it is non-empty; otherwise the publish time is shown. Visibility is
     * left as the caller set it.
     */
    public static void ShowSourceOrTime(Content vhData, TextView timeView) {
        String publishTime = vhData.getPublishTime();
        String publishOrSource = vhData.getSource();
        if (!TextUtils.isEmpty(publishOrSource)) {
            timeView.setText("" + publishOrSource);
        } else {
            timeView.setText("" + publishTime);
        }

    }

    //显示首页条目评论数量
    public static void ShowCommentAmount(Content vhData, TextView commentTv) {

        // Both branches hide the view for every content type; the text is still set, so making the
        // view visible elsewhere shows the formatted count.
        int commentCount = vhData.getCommentCount();
        int contentType = vhData.getContentType();
        if (contentType == 7) {//专题内容
            commentTv.setVisibility(View.GONE);
        } else {
            commentTv.setVisibility(View.GONE);
        }
        // A count of 0 shows the word 评论; any other count is number plus 评, so 12 becomes "12评".
        if (commentCount == 0) {
            commentTv.setText("评论");
        } else {
            commentTv.setText(commentCount + "评");
        }
    }

    //显示首页评论数量
    @Deprecated
    public static void commentAcountShow( int commentCount, TextView commentTv) {
        // Same formatting as ShowCommentAmount, for callers that already hold the count.
        if (commentCount == 0) {
            commentTv.setText("评论");
        } else {
            commentTv.setText(commentCount + "评");
        }
    }

    //小标签（原创、置顶）
    public static void showTAG(Content vhData, TextView typeRecommend) {
        // The original flag has priority and returns early, so an original item never shows its
        // contentTag label.
        int isOriginal = vhData.getIsOriginal();
        if (isOriginal == 1) {
            typeRecommend.setVisibility(View.VISIBLE);
            typeRecommend.setText("原创");
            return;
        }
        int stickStatus = vhData.getStickStatus();
        int contentTag = vhData.getContentTag();
        // Tags 1 to 6 each map to a fixed label, such as 3 to 快讯; any other value, including 0,
        // hides the view.
        switch (contentTag) {
            case 1:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("热门");
                break;
            case 2:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("独家");
                break;
            case 3:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("快讯");
                break;
            case 4:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("推广");
                break;
            case 5:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("置顶");
                break;
            case 6:
                typeRecommend.setVisibility(View.VISIBLE);
                typeRecommend.setText("视频");
                break;
            default:
                typeRecommend.setVisibility(View.GONE);
                break;
        }

    }

    //稿件类型
    public static void showType(Content vhData, TextView typeTxt) {
        // The view is made visible before the switch; NEWS is the only case that hides it.
        typeTxt.setVisibility(View.VISIBLE);
        // Maps the numeric content type to its enum; types without an explicit case fall through
        // to the enum's own label.
        Content.Type type = Content.Type.valueOf(vhData.getContentType());
        switch (type) {
            case GALLERY:
                typeTxt.setText("图集");
                break;
            case VIDEO:
                typeTxt.setText("视频");
                break;
            case SPECIAL:
                typeTxt.setText("专题");
                break;
            case VOTE:
                typeTxt.setText("投票");
                break;
            case LIVEROOM:
                typeTxt.setText("直播");
                break;
            case ACTIVITY:
                typeTxt.setText("活动");
                break;
            case AD:
                typeTxt.setText("广告");
                break;
            case AUDIO:
                typeTxt.setText("音频");
                break;
            case EXPLICIKLINK:
                typeTxt.setText("外链");
                break;
            case SPECIAL_COLUMN:
                typeTxt.setText("专栏");
                break;
            case BAO_LIAO:
                typeTxt.setText("报料");
                break;
            case NEWS:
                typeTxt.setText("新闻");

                typeTxt.setVisibility(View.GONE);
                break;
            default:
                typeTxt.setText(type.label());
        }

    }

    //音频播放按钮
    public static void showAudioBtn(final CompositeDisposable mDisposable, final Context mContext, final Content content, View playAudio) {

        // Only content type 5 gets the button; other types hide it.
        if (content.getContentType() == 5) {
            playAudio.setVisibility(View.VISIBLE);
            playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Page id, page name and channel are read at click time, not at bind time, so
                    // the event reflects where the user is when tapping.
                    String pageId = TJTrackingHelper.pageIdFromContext(mContext);//查询当前页面页面id
                    String prePageName = TJTrackingHelper.pageShowNameFromContext(mContext);
                    String channelName = TJQuickTrackingManager.getInstance().getCurrentChannelName();
                    // The tracking event is posted before any loading starts, so it is sent even
                    // when the id check below skips playback.
                    LiveEventBus.get(PlayAudioEvent.TrackEvent, PlayAudioEvent.class).post(new PlayAudioEvent(0, content, channelName, pageId, prePageName));

                    // getRealId is used here, not getId, and loading runs only for a positive id,
                    // so 0 or a negative id produces the event but no request.
                    int audioId = content.getRealId();
                    if (audioId > 0) {
                        // The caller's CompositeDisposable is passed through so the owner can
                        // dispose the audio request with the rest of its subscriptions.
                        AudioPlayerHelper.getAudioInform(mDisposable, mContext, audioId, true);
                    }
                }
            });
        }else{
            playAudio.setVisibility(View.GONE);
        }
    }

    //文字标题已读
    public static void titleAreadyRead(Content content, TextView textView) {
        // Same read-cache lookup and colors as listAreadyRed, applied to a title view.
        String contentId = content.getId() + "";
        Map<String, String> readHashMap = BizUtils.getReadCacheHashList();
        if (readHashMap.containsKey(contentId)) {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }

    }

    //置顶状态
    public static void showStickStatus(int mStickStatus, TextView tvStick) {
        // Only a status of exactly 1 shows the label; the text is set either way, so the view is
        // ready if shown later.
        tvStick.setVisibility(mStickStatus == 1 ? View.VISIBLE : View.GONE);
        tvStick.setText("置顶");
    }


    /**
     * 调整图标垂直居中
     */
    public static class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y is the baseline, ascent is negative and descent positive, so the first half is the
            // text's vertical middle; half the drawable's height is then subtracted, which assumes
            // the bounds start at 0 as ShowTitle sets them. Example: y 100, ascent -40, descent 10
            // gives (110+60)/2 = 85; a bottom of 30 gives 85-15 = 70, so the icon spans 70 to 100
            // centered on 85.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // Saving and restoring the canvas keeps the translation from shifting the text drawn
            // after the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
