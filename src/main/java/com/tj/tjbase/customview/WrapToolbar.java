/*
 * Builds a toolbar by inflating a fixed layout into this FrameLayout, then reads the WrapToolbar
 * XML attributes once in the constructor and applies them through the same public setters that
 * callers use later. The title, the right-hand text and the left, right and sub-right icons each
 * have setters for content, colour, size or visibility. Taps on the three icons and on the right
 * text go to one optional callback each. Each callback field is read only when the tap happens, so
 * a listener can be set or replaced at any time after construction, and a tap with no listener set
 * does nothing.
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

public class WrapToolbar extends FrameLayout {
    private static final String TAG = WrapToolbar.class.getSimpleName();
    private TextView tv_title;
    private ImageView iv_left;
    private ImageView iv_right;
    private ImageView iv_subRightIcon;
    private RelativeLayout ll_toolbar;
    private TextView tv_rightText;
    /**
     * Each of these four callbacks stays null until its setter is called, and every click handler
     * in initView checks for null before calling it.
     */
    private leftImgClickListenter leftImgClickListenter;
    private rightImgClickListenter rightImgClickListenter;
    private rightTextClickListenter rightTextClickListenter;
    private subRightImgClickListenter subRightImgClickListenter;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and attribute reading run once per instance
     * whether the view comes from code or XML. With null attrs, each attribute falls back to the
     * default given in initView.
     */
    public WrapToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated views as children, so the lookups below
        // search that tree; the setters used later depend on these fields being filled.
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_wrap_toolbar, this);
        iv_left = view.findViewById(R.id.iv_left);
        tv_title = view.findViewById(R.id.tv_title);
        tv_rightText = view.findViewById(R.id.tv_right);
        ll_toolbar = view.findViewById(R.id.ll_toolbar);
        iv_right = view.findViewById(R.id.iv_right);
        iv_subRightIcon = view.findViewById(R.id.iv_subRightIcon);

        // Every attribute is read into a local before any setter runs, and the array is recycled
        // only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        String mainTitle = typedArray.getString(R.styleable.WrapToolbar_mainTitle);
        // getDimension already returns pixels, and the 20dp default is converted here too. At
        // density 2.0 the default is 40px, and setMainTitleSize applies it in PX units so it is
        // not scaled a second time.
        float mainTitleSize = typedArray.getDimension(R.styleable.WrapToolbar_mainTitleSize, dip2Px(20));
        Log.e(TAG, "initView:mainTitleSize== " + mainTitleSize);

        // Black is the fallback colour for both the title and the right text when the XML sets no
        // colour.
        int defaultColor = context.getResources().getColor(R.color.black);
        int mainTitleTextColor = typedArray.getInteger(R.styleable.WrapToolbar_mainTitleTextClolor, defaultColor);
        // Icon defaults are applied even when the icon starts hidden. By default the left icon and
        // the title are visible, while the right icon, the sub-right icon and the right text are
        // gone.
        int leftimage = typedArray.getResourceId(R.styleable.WrapToolbar_LeftImgIcon, R.mipmap.left_arrow);
        int rightImage = typedArray.getResourceId(R.styleable.WrapToolbar_rightImgIcon, R.mipmap.news_nav_btn_add);
        int subRightImage = typedArray.getResourceId(R.styleable.WrapToolbar_subRightImgIcon, R.mipmap.news_nav_btn_add);
        boolean leftIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_LeftImgIconVisability, true);
        boolean rightIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_rightImgIconVisiablity, false);
        boolean subRightIconVisability = typedArray.getBoolean(R.styleable.WrapToolbar_subRightImgIconVisiablity, false);
        String rightText = typedArray.getString(R.styleable.WrapToolbar_rightText);
        boolean rightTextVisibility = typedArray.getBoolean(R.styleable.WrapToolbar_rightTextVisiablity, false);
        int rightTextColor = typedArray.getInteger(R.styleable.WrapToolbar_rightTextColor, defaultColor);

        boolean mainTitleVisibility = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleVisiable, true);
        boolean mainTitleIsBold = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleIsBold, false);

        // If the XML gives no title, setMainTitle returns early and the layout's own title text
        // stays.
        setMainTitle(mainTitle);
        setMainTitleTextColor(mainTitleTextColor);
        setMainTitleSize(mainTitleSize);
        setMainTitleIsBold(mainTitleIsBold);

        setRightText(rightText);
        setRightTextColor(rightTextColor);

        setLeftImageResource(leftimage);
        setLeftIconVisibility(leftIconVisability);

        // Images are set before visibility, so a hidden icon already holds its configured image if
        // setRightIconVisibility or setSubRightIconVisibility later shows it.
        setRightImageResource(rightImage);
        setSubRightImageResource(subRightImage);
        setRightIconVisibility(rightIconVisability);
        setSubRightIconVisibility(subRightIconVisability);
        setRightTextVisibility(rightTextVisibility);
        setMainTitleVisibility(mainTitleVisibility);

        // Each handler reads its listener field at tap time rather than capturing it here, so
        // listeners set after construction still receive taps.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftImgClickListenter != null) {
                    leftImgClickListenter.LeftImageclick();
                }
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightImgClickListenter != null) {
                    rightImgClickListenter.rightImageclick();
                }
            }
        });
        iv_subRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subRightImgClickListenter != null) {
                    subRightImgClickListenter.subRightImageclick();
                }
            }
        });

        tv_rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightTextClickListenter != null) {
                    rightTextClickListenter.rightTextclick();
                }
            }
        });
        typedArray.recycle();

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 20dp at density
     * 2.625 gives 52.5 + 0.5 = 53.0, which becomes 53px.
     */
    public int dip2Px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    public void setMainTitle(String mainTitle) {
        // A null or empty title returns without touching the view, so the previous title stays and
        // this method cannot clear it.
        if (TextUtils.isEmpty(mainTitle) || "".equals(mainTitle) || mainTitle == null) {
            return;
        }
        // Titles longer than 10 characters are cut and ellipsized
        if (mainTitle.length() > 10) {
            // A 12-character title keeps its first 10 characters plus three dots, 13 characters
            // shown in all. A title of exactly 10 characters goes through the else branch
            // unchanged.
            mainTitle = mainTitle.substring(0, 10);
            tv_title.setText(mainTitle + "...");

        } else {
            tv_title.setText(mainTitle);
        }

    }

    public void setMainTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setMainTitleSize(float mainTitleSize) {
        // The size is taken as raw pixels, so callers must convert dp or sp themselves, for
        // example with dip2Px.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTitleSize);
    }

    public void setMainTitleIsBold(boolean isBold) {
        // This replaces the title's whole typeface with the default family in bold or normal
        // style.
        tv_title.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setRightText(String text) {
        // Unlike setMainTitle, there is no empty check here, so null or empty text blanks the
        // right text.
        tv_rightText.setText(text);
    }

    public void setRightTextColor(int color) {
        tv_rightText.setTextColor(color);
    }

    /**
     * GONE removes the view from layout as well as hiding it, so the neighbouring views can take
     * its space. The other visibility setters below work the same way.
     */
    public void setMainTitleVisibility(boolean isVisibility) {
        if (isVisibility) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }


    public void setRightTextVisibility(boolean isVisiablity) {
        if (isVisiablity) {
            tv_rightText.setVisibility(View.VISIBLE);
        } else {
            tv_rightText.setVisibility(View.GONE);
        }
    }

    public void setLeftIconVisibility(boolean visibility) {
        if (visibility) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }

    public void setRightIconVisibility(boolean visibility) {
        if (visibility) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }
    }

    public void setSubRightIconVisibility(boolean visibility) {
        if (visibility) {
            iv_subRightIcon.setVisibility(View.VISIBLE);
        } else {
            iv_subRightIcon.setVisibility(GONE);
        }
    }

    public void setToolbarBackgroundColor(int color) {
        // This colours the outer FrameLayout behind the inflated children.
        this.setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        iv_left.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        iv_right.setImageResource(resId);
    }

    public void setSubRightImageResource(int resId) {
        iv_subRightIcon.setImageResource(resId);
    }

    public void setRightImgClickListenter(rightImgClickListenter listenter) {
        // Passing null removes the listener, and later taps on the right icon then do nothing.
        this.rightImgClickListenter = listenter;
    }

    public void setRightTextClickListenter(rightTextClickListenter listenter) {
        this.rightTextClickListenter = listenter;
    }

    public void setLeftImgClickListenter(leftImgClickListenter listenter) {
        this.leftImgClickListenter = listenter;
    }

    public void setSubRightImgClickListenter(subRightImgClickListenter listenter) {
        this.subRightImgClickListenter = listenter;
    }

    /**
     * Each callback interface declares a single method, so callers can pass a lambda.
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
