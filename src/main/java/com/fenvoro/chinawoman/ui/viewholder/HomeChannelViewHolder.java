/*
 * Builds a paged grid of home-screen shortcut columns inside a RecyclerView item. setContext
 * creates a fixed list of 26 Column entries, and loadViews splits it into pages of eight,
 * inflating one grid per page. Each page's RewardListAdapter and GridItemClickListener turn a grid
 * position into a list index with pagePosition * GRIDVIEW_COUNT + position, so the order of
 * homeColumns decides where a column appears, while its id picks the icon. MyViewPagerAdapter
 * serves the prebuilt page views from mAllViews, and the CircleIndicator follows the pager.
 * setContext must run before anything is shown, because it supplies the context and the list every
 * adapter reads.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.view.CircleIndicator;
import com.fenvoro.chinawoman.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeChannelViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /**
     * Pager that shows one grid page at a time; it gets a new adapter on each loadViews.
     */
    @ViewInject(R.id.viewpager)
    private ViewPager mViewPager;
    /**
     * Receives the context in setContext and is bound to mViewPager only after the pager adapter
     * is set.
     */
    @ViewInject(R.id.indicator)
    private CircleIndicator indicator;
    /**
     * One inflated page per group of eight columns, with the list index equal to the page number;
     * MyViewPagerAdapter reads it directly, so it is cleared and refilled on every loadViews.
     */
    private List<View> mAllViews = new ArrayList<View>();
    /**
     * Page adapters in the same order as mAllViews, cleared together with it on every rebuild.
     */
    private List<RewardListAdapter> mGridViewAdapters = new ArrayList<RewardListAdapter>();
    /**
     * Replaced with a fresh instance on every loadViews.
     */
    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * Used to inflate pages and cells and to open a column on click; null until setContext runs.
     */
    private Context context;
    /**
     * Cells per page; getCount, getItem, getItemId and the click listener all use it to map a page
     * and a position to a list index.
     */
    private static final int GRIDVIEW_COUNT = 8;
    /**
     * The full ordered list of shortcut columns, shared by every page adapter and click listener;
     * null until setContext runs, which the adapters treat as having no columns.
     */
    private List<Column> homeColumns;

    /**
     * Resources of the last context passed to setContext, used to look up the column names.
     */
    private Resources res;

    public HomeChannelViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * It sets the context used for inflating and for opening columns, passes it to the indicator,
     * replaces homeColumns with a new list of the home columns, and then calls loadViews.
     */
    public void setContext(Context context) {
        this.context = context;
        indicator.setContext(context);
        res = context.getResources();
        // A new list on each call, so repeated calls rebuild the pages rather than append to them.
        homeColumns = new ArrayList<>();
        Column n1 = new Column();
        n1.setName(res.getString(R.string.home_column_news));
        n1.setId(1);
        Column n2 = new Column();
        n2.setName(res.getString(R.string.home_column_tv));
        n2.setId(2);
        Column n3 = new Column();
        n3.setName(res.getString(R.string.home_column_audio));
        n3.setId(3);
        Column n4 = new Column();
        n4.setName(res.getString(R.string.home_column_live));
        n4.setId(4);
        Column n5 = new Column();
        n5.setName(res.getString(R.string.home_column_baoliao));
        n5.setId(5);
        Column n6 = new Column();
        n6.setName(res.getString(R.string.home_column_huodong));
        n6.setId(6);
        Column n7 = new Column();
        n7.setName(res.getString(R.string.home_column_zhengqi));
        n7.setId(7);
        Column n8 = new Column();
        n8.setName(res.getString(R.string.home_column_yuedu));
        n8.setId(8);
        Column n9 = new Column();
        n9.setName(res.getString(R.string.home_column_pay));
        n9.setId(9);
        Column n10 = new Column();
        n10.setName(res.getString(R.string.home_column_waether));
        n10.setId(10);
        Column n22 = new Column();
        n22.setName(res.getString(R.string.home_column_special));
        n22.setId(22);
        Column n11 = new Column();
        n11.setName(res.getString(R.string.home_column_traffic));
        n11.setId(11);
        Column n12 = new Column();
        n12.setName(res.getString(R.string.home_column_bike));
        n12.setId(12);
        Column n13 = new Column();
        n13.setName(res.getString(R.string.home_column_bus));
        n13.setId(13);
        Column n14 = new Column();
        n14.setName(res.getString(R.string.home_column_weibo));
        n14.setId(14);
        Column n15 = new Column();
        n15.setName(res.getString(R.string.home_column_bianmin));
        n15.setId(15);
        Column n16 = new Column();
        n16.setName(res.getString(R.string.home_column_shop));
        n16.setId(16);
        Column n17 = new Column();
        n17.setName(res.getString(R.string.home_column_business));
        n17.setId(17);
        Column n18 = new Column();
        n18.setName(res.getString(R.string.home_column_luntan));
        n18.setId(18);
        Column n19 = new Column();
        n19.setName(res.getString(R.string.home_column_vod));
        n19.setId(19);
        Column n20 = new Column();
        n20.setName(res.getString(R.string.home_column_taxi));
        n20.setId(20);
        Column n21 = new Column();
        n21.setName(res.getString(R.string.home_column_sao));
        n21.setId(21);
        Column n23 = new Column();
        n23.setName(res.getString(R.string.home_column_guahao));
        n23.setId(23);
        Column n24 = new Column();
        n24.setName(res.getString(R.string.home_column_contsevice));
        n24.setId(24);
        Column n25 = new Column();
        n25.setName(res.getString(R.string.home_column_dropsofvo));
        n25.setId(25);
        Column n26 = new Column();
        n26.setName(res.getString(R.string.home_column_transport));
        n26.setId(26);
        // List order is display order, not id order: id 22 sits right after id 10 at index 10,
        // which makes it the third cell of the second page.
        homeColumns.addAll(Arrays.asList(n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n22, n11, n12,
                n13, n14, n15, n16, n17, n18, n19, n20, n21, n23, n24, n25, n26));
        // Rebuilds every page from the new list.
        loadViews();
    }

    /**
     * Rebuilds all pages from homeColumns; when the list is null or empty it does nothing, leaving
     * any earlier pages in place.
     */
    private void loadViews() {
        if (homeColumns != null && homeColumns.size() > 0) {
            // Rounds up so a partial page gets its own grid: 26 columns give ceil(3.25) = 4 pages,
            // the last holding 2 cells.
            int pageCount = (int) Math.ceil(homeColumns.size() / 8.0);
            // Clearing both lists first keeps their indexes aligned with the page number used
            // below.
            mGridViewAdapters.clear();
            mAllViews.clear();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < pageCount; i++) {
                View mView = inflater.inflate(R.layout.langsi_popup_gridview, null);
                GridView mGridView = (MyGridView) mView.findViewById(R.id.grid_price);
                // Each adapter holds only its page index and reads homeColumns when asked for
                // items.
                RewardListAdapter adapter = new RewardListAdapter(i);
                mGridView.setAdapter(adapter);
                // The page index is stored on the grid and read back when the click listener is
                // created.
                mGridView.setTag(i);
                adapter.notifyDataSetChanged();
                mGridViewAdapters.add(adapter);
                mAllViews.add(mView);
                mGridView.setOnItemClickListener(new GridItemClickListener((Integer) mGridView.getTag()));
            }
            // Created after mAllViews is filled, because getCount reads that list's size.
            myViewPagerAdapter = new MyViewPagerAdapter();
            mViewPager.setAdapter(myViewPagerAdapter);
            // Bound after setAdapter so the indicator sees the new page count.
            indicator.setViewPager(mViewPager);
            myViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter for one page: it shows the slice of homeColumns that starts at pagePosition *
     * GRIDVIEW_COUNT, with at most GRIDVIEW_COUNT items.
     */
    class RewardListAdapter extends BaseAdapter {

        private int pagePosition;

        private RewardListAdapter(int pagePosition) {
            this.pagePosition = pagePosition;

        }

        @Override
        public int getCount() {
            // Counts the items left from this page's start: with 26 columns, page 3 gets 26 - 24 =
            // 2, page 0 gets 26 and is capped to 8 below, and a page past the end gets a negative
            // count that is returned as 0.
            int count = homeColumns == null ? 0 : homeColumns.size() - pagePosition
                    * GRIDVIEW_COUNT;
            if (count > GRIDVIEW_COUNT) {
                return GRIDVIEW_COUNT;
            } else if (count <= 0) {
                return 0;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Only positions below getCount() are valid; larger ones index past the end of the
            // list.
            return homeColumns == null ? null : homeColumns.get(pagePosition * GRIDVIEW_COUNT
                    + position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the index in homeColumns, not the Column's own id.
            return pagePosition * GRIDVIEW_COUNT + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated once and their child views cached in a ViewHolder tag, which
            // recycled cells reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.home_column_item, null);
                holder.columnName = (TextView) convertView.findViewById(R.id.home_column_title);
                holder.columnImg = (ImageView) convertView.findViewById(R.id.home_column_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Null only when homeColumns is null, in which case the cell keeps whatever it showed
            // before.
            Column column = (Column) getItem(position);
            if (column != null) {
                holder.columnName.setText(column.getName());
                int id = column.getId();
                // Chooses the icon by the Column id, not by its position; an id without a case
                // leaves the image background unchanged.
                switch (id) {
                    case 1:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_news_icon);
                        break;
                    case 2:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_tv_icon);
                        break;
                    case 3:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_audio_icon);
                        break;
                    case 4:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_live_icon);
                        break;
                    case 5:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_baoliao_icon);
                        break;
                    case 6:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_huodong_icon);
                        break;
                    case 7:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_zhengqi_icon);
                        break;
                    case 8:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_yuedu_icon);
                        break;
                    case 9:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_pay_icon);
                        break;
                    case 10:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weather_icon);
                        break;
                    case 11:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_traffic_icon);
                        break;
                    case 12:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bike_icon);
                        break;
                    case 13:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bus_icon);
                        break;
                    case 14:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weibo_icon);
                        break;
                    case 15:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bianmin_icon);
                        break;
                    case 16:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_shop_icon);
                        break;
                    case 17:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_business_icon);
                        break;
                    case 18:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_luntan_icon);
                        break;
                    case 19:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_vod_icon);
                        break;
                    case 20:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_taxi_icon);
                        break;
                    case 21:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_sao_icon);
                        break;
                    case 22:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_special_icon);
                        break;
                    case 23:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_guahao_icon);
                        break;
                    case 24:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_convservice_icon);
                        break;
                    case 25:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_dropsvolu_icon);
                        break;
                    case 26:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_transport_icon);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }

        /**
         * Caches the two cell views so that getView skips findViewById on recycled cells.
         */
        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
        }
    }

    /**
     * Serves the prebuilt pages from mAllViews; pages are added to and removed from the pager but
     * never inflated here.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAllViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page from the pager when it leaves the kept range; the view stays in
            // mAllViews and can be added again.
            mViewPager.removeView((View) object);
        }

        /**
         * Adds the stored page at full width and content height and returns that same view as the
         * page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mAllViews.get(position),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            return mAllViews.get(position);
        }

    }

    /**
     * Opens the column behind a tapped cell on one page.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        private int pagePosition;

        public GridItemClickListener(int mpagePosition) {
            this.pagePosition = mpagePosition;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Converts the grid position back to a list index: cell 2 on page 1 gives 2 + 8 = 10,
            // which is the column with id 22.
            int position_final = position + pagePosition * GRIDVIEW_COUNT;
            OpenHandler.openHomeColumn(context, homeColumns.get(position_final));
        }
    }
}
