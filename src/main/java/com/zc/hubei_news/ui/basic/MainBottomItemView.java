/*
 * A single bottom-navigation tab that shows an icon, a title and an optional unread badge, with
 * its child views looked up once XML inflation finishes. bindMainItemView stores the MainTabBean
 * and shows its unchecked look. setChecked then swaps the title colour and uses Glide to load the
 * checked or unchecked icon URL, with the bean's drawable resources as placeholders. The bean must
 * be bound before setChecked is called, because setChecked reads all its data from it.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;

public class MainBottomItemView extends RelativeLayout {
    ImageView mImgIcon;
    TextView mTxtTitle;
    ImageView mImgUnreadIcon;

    private MainTabBean mMainTabBean;

    public MainBottomItemView(Context context) {
        super(context);
    }

    public MainBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found only here, so the item has to come from an inflated layout; if it is
        // built in code, these fields stay null.
        mImgIcon = findViewById(R.id.main_tab_icon);
        mTxtTitle = findViewById(R.id.main_tab_title);
        mImgUnreadIcon = findViewById(R.id.img_unread_icon);
    }

    public void bindMainItemView(MainTabBean menu) {
        mMainTabBean = menu;
        int unSelectResId = mMainTabBean.getUnSelectIcon();
        String uncheckedIconUrl = mMainTabBean.getUncheckPicUrl();
        mTxtTitle.setText(mMainTabBean.getName());
        // The local unchecked drawable shows until the remote unchecked icon has loaded.
        Glide.with(mImgIcon.getContext()).load(uncheckedIconUrl).placeholder(unSelectResId).into(mImgIcon);
    }

    /**
     * The checked state uses a fixed colour. The unchecked state uses the bean's textColour when
     * it is set, which Color.parseColor must accept (for example #RRGGBB) or it throws
     * IllegalArgumentException; otherwise it uses main_tab_text_color_normal_fvb.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            // Under the grey theme, top_title_bg_color replaces the usual checked title colour.
            mTxtTitle.setTextColor(GrayUitls.isThemeGrey() ?
                    getContext().getResources().getColor(R.color.top_title_bg_color) :
                    getContext().getResources().getColor(R.color.main_tab_text_color_checked_fnb));
            String checkedIconUrl = mMainTabBean.getCheckedPicUrl();
            int selectResId = mMainTabBean.getSelectIcon();
            Glide.with(mImgIcon.getContext()).load(checkedIconUrl).placeholder(selectResId).into(mImgIcon);
        } else {
            //使用主题函文字颜色
            if (TextUtils.isEmpty(mMainTabBean.getTextColour())) {
                mTxtTitle.setTextColor(mTxtTitle.getContext().getResources().getColor(R.color.main_tab_text_color_normal_fvb));
            } else {
                //使用主页面配置的文字颜色
                mTxtTitle.setTextColor(Color.parseColor(mMainTabBean.getTextColour()));
            }
            String uncheckedIconUrl = mMainTabBean.getUncheckPicUrl();
            int unSelectResId = mMainTabBean.getUnSelectIcon();
            Glide.with(mImgIcon.getContext()).load(uncheckedIconUrl).placeholder(unSelectResId).into(mImgIcon);
        }
    }

    public void setUnreadIconVisible(boolean visible) {
        // The badge view is optional, so in a layout without img_unread_icon this call does
        // nothing.
        if (mImgUnreadIcon != null) {
            mImgUnreadIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public MainTabBean getMainTabBean() {
        return mMainTabBean;
    }
}
