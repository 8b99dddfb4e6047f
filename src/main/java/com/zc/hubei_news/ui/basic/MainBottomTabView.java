/*
 * Builds a horizontal bottom navigation bar from MainTabBean entries: addMainTab registers tabs
 * with sequential ids, and invalidateMenu then inflates one MainBottomItemView per entry and wires
 * up its click handling. A selection can come from a tap, which checks the tapped item and
 * unchecks the rest. It can also come from an attached ViewPager, whose page changes uncheck the
 * previous tab and check the tab whose id equals the page position. lastSelectTabId is the state
 * both paths update. The optional listener can veto taps and is told about clicks and page
 * selections.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class MainBottomTabView extends LinearLayout {

    private List<MainTabBean> mMenuItems;
    private OnMainTabClickListener mOnMainTabClickListener;
    private ViewPager mViewPager;
    /**
     * Id of the highlighted tab; -1 means nothing has been selected yet, which makes
     * onPageSelected skip its uncheck step.
     */
    private int lastSelectTabId = -1;
    /**
     * Height in pixels read from the first MainBottomTabView styleable attribute; 0 leaves each
     * inflated tab's own height untouched.
     */
    private int mTabHeight = 0;

    public interface OnMainTabClickListener {
        void onMainTabClick(MainTabBean item, int index);

        boolean isInterruptMainClick(MainTabBean item, int index);

        void onMainTabSelected(int position);
    }

    public MainBottomTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        mMenuItems = new ArrayList<>();
        if (attrs != null) {
            // Only instances created from XML read attributes, so a bar built in code keeps
            // mTabHeight at 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainBottomTabView);
            if (a != null) {
                mTabHeight = a.getDimensionPixelSize(0, 0);
            }
        }
    }

    /**
     * Rebuilds every child from mMenuItems, so it must run after the tabs are added, and an empty
     * list hides the bar. No tab is checked here, so the first highlight needs setMainTabCheck or
     * a page change.
     */
    public void invalidateMenu() {
        if (mMenuItems == null || mMenuItems.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        removeAllViews();

        LayoutInflater li = LayoutInflater.from(getContext());

        for (int i = 0; i < mMenuItems.size(); i++) {
            final MainTabBean mainTabBean = mMenuItems.get(i);
            // Tabs flagged as single-icon get the large layout and are later exempt from the
            // mTabHeight override.
            final MainBottomItemView view = (MainBottomItemView) li.inflate(mainTabBean.isSingleIcon() ? R.layout.main_tab_item_big : R.layout.main_tab_item, this, false);
            view.bindMainItemView(mMenuItems.get(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the listener vetoes the click, the highlight and onMainTabClick are
                    // skipped and lastSelectTabId keeps its old value. The tab id is passed as the
                    // index.
                    if (mOnMainTabClickListener != null && mOnMainTabClickListener.isInterruptMainClick(mainTabBean, mainTabBean.getTabId())) {
                        return;
                    }

                    // The index i addresses both the menu list and the children, which lines up
                    // because invalidateMenu adds exactly one child per entry, in order, after
                    // clearing the old ones.
                    for (int i = 0; i < mMenuItems.size(); i++) {
                        View child = getChildAt(i);
                        if (child instanceof MainBottomItemView) {
                            MainBottomItemView item = (MainBottomItemView) child;
                            item.setChecked(item == view);
                        }
                    }

                    if (mOnMainTabClickListener != null) {
                        mOnMainTabClickListener.onMainTabClick(mainTabBean, mainTabBean.getTabId());
                    }

                    lastSelectTabId = mainTabBean.getTabId();
                }
            });
            addView(view);

            // For example, with mTabHeight at 120 px, each normal tab is forced to 120 px high,
            // while a big single-icon tab keeps its layout's height.
            if (mTabHeight > 0 && !mainTabBean.isSingleIcon()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = mTabHeight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Linear search over the children for the item bound to tabId; it returns null when no child
     * matches, as before invalidateMenu has run.
     */
    private MainBottomItemView findMainBottomItemView(int tabId) {
        MainBottomItemView mainBottomItemView = null;
        final int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof MainBottomItemView) {
                    MainBottomItemView menuView = (MainBottomItemView) view;
                    if (menuView.getMainTabBean() != null && menuView.getMainTabBean().getTabId() == tabId) {
                        mainBottomItemView = menuView;
                        break;
                    }
                }
            }
        }
        return mainBottomItemView;
    }

    /**
     * 添加一个主页面菜单项
     *
     * @param menuName    菜单名称
     * @param fragment    菜单加载的fragment
     * @param unSelectRId 菜单项图标
     * @param selectRId   菜单项选中时的图标
     */
    public MainTabBean addMainTab(String menuName, Fragment fragment, int unSelectRId, int selectRId,
                                  String normalIcon, String selectIcon) {
        MainTabBean mainTabBean = new MainTabBean(menuName, fragment, unSelectRId, selectRId, normalIcon, selectIcon, false);
        // Ids follow insertion order, so the first tab gets 0 and the second gets 1; these ids
        // also serve as ViewPager positions in onPageSelected.
        mainTabBean.setTabId(mMenuItems.size());
        mMenuItems.add(mainTabBean);
        return mainTabBean;
    }

    /**
     * Only marks the matching tab as checked and records it, and other tabs keep their state, so a
     * caller switching tabs must uncheck the previous one, as onPageSelected does. An unknown id
     * changes nothing.
     */
    public void setMainTabCheck(int checkIndex) {
        MainBottomItemView mainBottomItemView = findMainBottomItemView(checkIndex);
        if (mainBottomItemView != null) {
            mainBottomItemView.setChecked(true);
            lastSelectTabId = checkIndex;
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Example: with tab 1 highlighted and page 2 selected, tab 1 is unchecked here, tab 2
            // is checked below and lastSelectTabId becomes 2; selecting the current page again
            // skips the uncheck.
            if (lastSelectTabId > -1 && lastSelectTabId != position) {
                MainBottomItemView mainBottomItemView = findMainBottomItemView(lastSelectTabId);
                mainBottomItemView.setChecked(false);
            }
            setMainTabCheck(position);

            if (mOnMainTabClickListener != null) {
                mOnMainTabClickListener.onMainTabSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 绑定ViewPager以实现tab的切换效果
     *
     * @param viewPager 主界面的ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The listener is detached from any previous pager first, so the old pager stops driving
        // the bar; a null argument only detaches it.
        if (mViewPager != null && onPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(onPageChangeListener);
        }

        if (viewPager != null) {
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(onPageChangeListener);
        }

    }

    /**
     * A null listener is allowed, since each use checks for null first.
     */
    public void setOnMainTabClickListener(OnMainTabClickListener listener) {
        mOnMainTabClickListener = listener;
    }

}
