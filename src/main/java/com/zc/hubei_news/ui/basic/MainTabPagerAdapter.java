/*
 * Drives a bottom tab bar whose pages come from a list of MainTabBean items, each supplying its
 * fragment and name. Each TabLayout tab gets a custom view with a title and an icon.
 * setTabLayoutAndTitles must run once the TabLayout holds its tabs: it inflates each tab view,
 * records the title and icon views in two index-aligned lists, and styles each tab. A set of
 * "current tab" fields (bean, title, icon, layout) acts as a cursor. Each public method points the
 * cursor at one tab, then checkStatusSwitch or replaceTabLayout paints it: visibility, text, text
 * color, and an icon that Glide loads from a URL or a fallback resource.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.GuideView;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private GuideView mGuideView;
    private TabLayout tabLayout;
    private MainTabBean mainTabBean;
    /**
     * Cursor fields for the tab being painted. Callers set mainTabBean, mainTabTitle and
     * mainTabIcon (and mainTabLayout for replaceTabLayout) before calling the styling methods.
     */
    private LinearLayout mainTabLayout;
    private JTextView mainTabTitle;
    private JImageView mainTabIcon;
    private Context context;
    /**
     * Title views in tab order, filled by setTabLayout. Index i matches tab i and
     * mTabImageView.get(i), so both lists must only grow together.
     */
    List<JTextView> mTabTextView = new ArrayList();
    List<JImageView> mTabImageView = new ArrayList();

    /**
     * Reassigned at the start of every checkStatusSwitch call. styleType 1 to 4 picks which of
     * title and icon are shown. replaceTabLayout reads the styleType left behind, which is 0
     * before any call.
     */
    private int themeColor;
    private int styleType;
    private int styleColor;


    /**
     * Backing list for titles, fragments and count. It is replaced by the constructor and by
     * setAllTabLayoutTitle.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();

    public MainTabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> mTabList) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments receive setUserVisibleHint calls and are
        // not limited to resuming only the current page.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mTabList = mTabList;
    }


    /**
     * 设置底部Tab的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // position must lie in 0..getCount()-1, or the list lookup throws
        // IndexOutOfBoundsException.
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance held by the bean. FragmentPagerAdapter calls this only
        // when the FragmentManager has no fragment for that position yet.
        return mTabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Set底部Tab的单个View
     */
    public void setTabLayoutAndTitles(Context mContext, TabLayout tabLayout, boolean isScrollable) {
        // The stored context is used for color-resource lookups in checkStatusSwitch and
        // replaceTabLayout, so this method must run before setTabLayoutPositionTitle.
        this.context = mContext;
        this.tabLayout = tabLayout;
        setTabLayout(mContext, isScrollable);

    }

    /**
     * Set底部Tab的单个View
     */
    private void setTabLayout(Context mContext, boolean isScrollable) {

        // Loops over getCount(), so tabLayout is expected to already hold a tab for every item in
        // mTabList.
        for (int i = 0; i < getCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflates main_tab_item as the tab's view. The title, icon and layout lookups
                // below depend on that layout's ids.
                tab.setCustomView(R.layout.main_tab_item);
            }

            // Marks the first tab's layout as selected, matching the pager's starting page at
            // index 0.
            if (0 == i) {
                View contentView = tab.getCustomView();
                if (contentView != null) {
                    contentView.findViewById(R.id.main_tab_layout).setSelected(true);
                }
            }

            // Tags the tab's parent view with its index, so code that only holds that view can
            // recover which tab it belongs to.
            if (tab.getCustomView() != null) {
                ViewParent parent = tab.getCustomView().getParent();
                ((View) parent).setTag(i);
            }
            View customView = tab.getCustomView();

            if (customView != null) {
                mainTabLayout = customView.findViewById(R.id.main_tab_layout);
                mainTabTitle = customView.findViewById(R.id.main_tab_title);
                mainTabIcon = customView.findViewById(R.id.main_tab_icon);
                // Picks the bean by the tab's own position, which lines up with i when the tabs
                // were created in list order.
                mainTabBean = mTabList.get(tab.getPosition());
                // Every tab here is painted with the same isScrollable flag. Passing true gives
                // the checked look and false the unchecked look.
                checkStatusSwitch(isScrollable);
                // The views are appended in loop order, which keeps list index equal to tab index.
                mTabTextView.add(mainTabTitle);
                mTabImageView.add(mainTabIcon);
            }

        }
    }


    /**
     * Set底部Tab的文字
     */
    public void setTabLayoutPositionTitle(boolean isScrollable, int position) {
        // Repaints one tab, for example when selection changes. The position must already exist in
        // mTabTextView, so setTabLayoutAndTitles must have run first. mainTabLayout is not moved
        // here.
        mainTabBean = mTabList.get(position);

        mainTabTitle = mTabTextView.get(position);
        mainTabIcon = mTabImageView.get(position);
        checkStatusSwitch(isScrollable);
    }


    /**
     * 将当前选中和未选中的状态显示出来。
     */
    private void checkStatusSwitch(boolean isScrollable) {
        // isScrollable picks the checked look (true) or unchecked look (false). The three fields
        // are reset on each call. With themeColor equal to Color.TRANSPARENT, the themed tests
        // below are false and the default no-theme branches do the painting.
        AppThemeManager.getInstance().getAppTheme();
        themeColor = Color.TRANSPARENT;
        styleType = 2;
        styleColor = Color.TRANSPARENT;
        if (isScrollable) {
            //选中
            if (styleType != 0 && Color.TRANSPARENT != themeColor) {
                Log.e("AppTheme", "选中 : 有主题");
                if (styleType == 1) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    // A non-empty checked URL wins over the bundled resource. For example, an
                    // empty URL makes Glide load the resource id from getSelectIcon.
                    String changeTabCheckedIcon = mainTabBean.getCheckedPicUrl();
                    int tabCheckedIcon = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext())
                            .load(StringUtil.isEmpty(changeTabCheckedIcon) ? tabCheckedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 2) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(themeColor);
                    String changeTabCheckedIcon = mainTabBean.getCheckedPicUrl();
                    int tabCheckedIcon = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext())
                            .load(StringUtil.isEmpty(changeTabCheckedIcon) ? tabCheckedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 3) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String changeTabCheckedIcon = mainTabBean.getCheckedPicUrl();
                    int tabCheckedIcon = mainTabBean.getSelectIcon();
                    ViewGroup.LayoutParams layoutParams = mainTabIcon.getLayoutParams();
                    // Enlarges the icon for the checked state. For example, 40x40 px becomes
                    // 60x60, and the unchecked branch divides by 1.5 to return to 40x40.
                    int width = (int) (layoutParams.width * 1.5);
                    int height = (int) (layoutParams.height * 1.5);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    Log.e("AppTheme ", "宽1：" + layoutParams.width + "高1：" + layoutParams.height);
                    mainTabIcon.setLayoutParams(layoutParams);
                    Glide.with(mainTabIcon.getContext())
                            .load(StringUtil.isEmpty(changeTabCheckedIcon) ? tabCheckedIcon : changeTabCheckedIcon).into(mainTabIcon);
                } else if (styleType == 4) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String changeTabCheckedIcon = mainTabBean.getCheckedPicUrl();
                    int tabCheckedIcon = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext())
                            .load(StringUtil.isEmpty(changeTabCheckedIcon) ? tabCheckedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                }

                //如果图标链接为空，就改变图标涂色。
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    //上色
                    mainTabIcon.setColorFilter(themeColor);
                }
            } else {
                //无主题
                Log.e("AppTheme", "选中 : 默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                // The default checked look shows both title and icon, colors the text from a
                // resource, and loads the checked icon.
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_checked_fnb));
                String changeTabCheckedIcon = mainTabBean.getCheckedPicUrl();
                int tabCheckedIcon = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext())
                        .load(StringUtil.isEmpty(changeTabCheckedIcon) ? tabCheckedIcon : changeTabCheckedIcon).into(mainTabIcon);
            }
        } else {
            //未选中
            if (styleType != 0 && Color.TRANSPARENT != themeColor) {
                Log.e("AppTheme", "未选中 : 有主题");
                if (styleType == 1) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.GONE);
                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
                } else if (styleType == 2) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
                    String changeTabIcon = mainTabBean.getUncheckPicUrl();
                    int tabIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext())
                            .load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
                } else if (styleType == 3) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String changeTabIcon = mainTabBean.getUncheckPicUrl();
                    int tabIcon = mainTabBean.getUnSelectIcon();
                    ViewGroup.LayoutParams layoutParams = mainTabIcon.getLayoutParams();
                    // Reverses the checked enlargement: 60 / 1.5 = 40. Fractions are truncated by
                    // the int cast.
                    int width = (int) (layoutParams.width / 1.5);
                    int height = (int) (layoutParams.height / 1.5);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    mainTabIcon.setLayoutParams(layoutParams);
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
                } else if (styleType == 4) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String changeTabIcon = mainTabBean.getUncheckPicUrl();
                    int tabIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
                }
                //如果图标链接为空，就去掉图标涂色。
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    //取消上色
                    mainTabIcon.setColorFilter(Color.TRANSPARENT);
                }
            } else {
                //无主题
                Log.e("AppTheme", "未选中 : 默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                // The default unchecked look mirrors the checked one but uses the normal text
                // color and the unchecked URL or getUnSelectIcon resource.
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
                String changeTabIcon = mainTabBean.getUncheckPicUrl();
                int tabIcon = mainTabBean.getUnSelectIcon();
                Glide.with(mainTabIcon.getContext())
                        .load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
            }
        }

    }


    /**
     * 按未选中样式重置当前Tab
     */
    private void replaceTabLayout() {
        // Paints the cursor tab in its unchecked look. styleType is whatever the last
        // checkStatusSwitch left; before any call it is 0, which takes the final else.
        if (styleType == 1) {
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.GONE);
            mainTabTitle.setText(mainTabBean.getName());
            // Styles 1 to 4 also reset the tab background to white, so mainTabLayout must point at
            // the current tab's layout.
            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
        } else if (styleType == 2) {
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
            String changeTabIcon = mainTabBean.getUncheckPicUrl();
            int tabIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext())
                    .load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
        } else if (styleType == 3) {
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            String changeTabIcon = mainTabBean.getUncheckPicUrl();
            int tabIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
        } else if (styleType == 4) {
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            String changeTabIcon = mainTabBean.getUncheckPicUrl();
            int tabIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
        } else {
            // The fallback leaves the background untouched and shows both title and the unchecked
            // icon.
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal_fvb));
            String changeTabIcon = mainTabBean.getUncheckPicUrl();
            int tabIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext())
                    .load(StringUtil.isEmpty(changeTabIcon) ? tabIcon : changeTabIcon).into(mainTabIcon);
        }
    }


    /**
     * 全部修改tabLayout的title
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> mCustomMineList) {
        // After this assignment, getPageTitle, getItem and getCount read the new list.
        mTabList = mCustomMineList;
        // Loops over the existing tab views, not over the new list, so the tab count does not
        // change here.
        for (int i = 0; i < mTabTextView.size(); i++) {
            replaceTabLayout();
            // When the new list is shorter than the tab views, the loop stops, and later tabs keep
            // their previous content.
            if (i >= mCustomMineList.size()) {
                break;
            }
            mainTabBean = mCustomMineList.get(i);
            mainTabTitle = mTabTextView.get(i);
            mainTabIcon = mTabImageView.get(i);
            // Each tab must already have its custom view from setTabLayout, or getCustomView()
            // returns null here.
            mainTabLayout = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.main_tab_layout);
            replaceTabLayout();

        }

    }
}
