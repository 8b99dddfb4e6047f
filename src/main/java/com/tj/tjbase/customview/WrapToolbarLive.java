/*
 * Builds a reduced toolbar with only a left icon and a title, inflated from its own layout but
 * configured from the same WrapToolbar attribute set as the full toolbar. The constructor reads
 * the title's text, size, colour, boldness and visibility along with the left icon's image and
 * visibility. It applies them through the public setters and then recycles the attributes. Only
 * the left icon forwards taps, to an optional callback that is checked for null at tap time.
 * setMainTitle shows a title of any length without cutting it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

public class WrapToolbarLive extends FrameLayout {
    private static final String TAG = WrapToolbarLive.class.getSimpleName();
    private TextView tv_title;
    private ImageView iv_left;
    private RelativeLayout ll_toolbar;
    private leftImgClickListenter leftImgClickListenter;
    private rightImgClickListenter rightImgClickListenter;
    private rightTextClickListenter rightTextClickListenter;
    private subRightImgClickListenter subRightImgClickListenter;

    public WrapToolbarLive(Context context) {
        this(context, null);
    }

    public WrapToolbarLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so inflation and attribute setup happen once per instance;
     * with null attrs every read falls back to its default.
     */
    public WrapToolbarLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Only the left icon, the title and the container are looked up from this layout, so only
        // they can be configured.
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_wrap_toolbarlive, this);
        iv_left = view.findViewById(R.id.iv_left);
        tv_title = view.findViewById(R.id.tv_title);
        ll_toolbar = view.findViewById(R.id.ll_toolbar);

        // Because the WrapToolbar styleable is reused, XML attributes written for the full toolbar
        // also configure this view.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        String mainTitle = typedArray.getString(R.styleable.WrapToolbar_mainTitle);
        // getDimension returns pixels, and the default is 20dp converted to pixels. At density 3.0
        // the default becomes 60px, which setMainTitleSize applies in PX units without scaling it
        // again.
        float mainTitleSize = typedArray.getDimension(R.styleable.WrapToolbar_mainTitleSize, dip2Px(20));
        Log.e(TAG, "initView:mainTitleSize== " + mainTitleSize);
        int leftimage = typedArray.getResourceId(R.styleable.WrapToolbar_LeftImgIcon, R.mipmap.left_arrow);
        int rightImage = typedArray.getResourceId(R.styleable.WrapToolbar_rightImgIcon, R.mipmap.news_nav_btn_add);
        int subRightImage = typedArray.getResourceId(R.styleable.WrapToolbar_subRightImgIcon, R.mipmap.news_nav_btn_add);
        boolean leftIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_LeftImgIconVisability, true);
        boolean rightIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_rightImgIconVisiablity, false);
        boolean subRightIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_subRightImgIconVisiablity, false);
        String rightText = typedArray.getString(R.styleable.WrapToolbar_rightText);
        boolean rightTextVisibility = typedArray.getBoolean(R.styleable.WrapToolbar_rightTextVisiablity, false);
        int rightTextColor = typedArray.getInteger(R.styleable.WrapToolbar_rightTextColor, R.color.black);

        boolean mainTitleVisibility = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleVisiable, true);
        // The fallback colour is resolved from the black resource, so an absent attribute gives a
        // real black colour value.
        int mainTitleTextColor = typedArray.getInteger(R.styleable.WrapToolbar_mainTitleTextClolor, context.getResources().getColor(R.color.black));
        boolean mainTitleIsBold = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleIsBold, false);

        // When no title attribute is given, setMainTitle returns early and the layout's own title
        // text is kept.
        setMainTitle(mainTitle);
        setMainTitleTextColor(mainTitleTextColor);
        setMainTitleSize(mainTitleSize);
        setMainTitleIsBold(mainTitleIsBold);


        setLeftImageResource(leftimage);
        setLeftIconVisibility(leftIconVisability);
        setMainTitleVisibility(mainTitleVisibility);

        // The listener field is read only when the icon is tapped, so setting it after
        // construction takes effect, and a tap with none set is ignored.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftImgClickListenter != null) {
                    leftImgClickListenter.LeftImageclick();
                }
            }
        });

        // The array is recycled only after every read above, since it must not be used afterwards.
        typedArray.recycle();

    }

    /**
     * This adds 0.5 before truncating to round to the nearest pixel. For example, 20dp at density
     * 1.5 gives 30 + 0.5 = 30.5, which becomes 30px.
     */
    public int dip2Px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    public void setMainTitle(String mainTitle) {
        // A null or empty title leaves the current text unchanged. Any other text is shown in
        // full, with no length limit.
        if (TextUtils.isEmpty(mainTitle) || "".equals(mainTitle) || mainTitle == null) {
            return;
        }

        tv_title.setText(mainTitle);

    }

    public void setMainTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setMainTitleSize(float mainTitleSize) {
        // The size is in raw pixels, so dp or sp values must be converted first, for example
        // through dip2Px.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTitleSize);
    }

    public void setMainTitleIsBold(boolean isBold) {
        // This swaps in the default typeface in bold or normal style, replacing any typeface the
        // layout set.
        tv_title.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }


    public void setMainTitleVisibility(boolean isVisibility) {
        // GONE removes the title from layout rather than just hiding it; the left icon setter
        // below behaves the same way.
        if (isVisibility) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }


    public void setLeftIconVisibility(boolean visibility) {
        if (visibility) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }


    public void setToolbarBackgroundColor(int color) {
        // This colours the outer FrameLayout that sits behind the inflated children.
        this.setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        iv_left.setImageResource(resId);
    }


    public void setRightImgClickListenter(rightImgClickListenter listenter) {
        this.rightImgClickListenter = listenter;
    }

    public void setRightTextClickListenter(rightTextClickListenter listenter) {
        this.rightTextClickListenter = listenter;
    }

    public void setLeftImgClickListenter(leftImgClickListenter listenter) {
        // Replaces the left icon's callback; passing null makes later taps do nothing.
        this.leftImgClickListenter = listenter;
    }

    public void setSubRightImgClickListenter(subRightImgClickListenter listenter) {
        this.subRightImgClickListenter = listenter;
    }

    /**
     * This interface has a single method, so a lambda can be passed to setLeftImgClickListenter.
     */
    public interface leftImgClickListenter {
        public void LeftImageclick();
    }

    public interface rightImgClickListenter {
        public void rightImageclick();
    }

    public interface subRightImgClickListenter {
        public void subRightImageclick();
    }

    public interface rightTextClickListenter {
        public void rightTextclick();
    }


}
