/*
 * Serves Content items to an AdapterView through BaseAdapter, one image per row. getView reuses
 * the row view it is given, or else inflates dialog_flower_others_item and caches its ImageView in
 * a ViewHolder stored as the view's tag. It then loads the item's image URL with the inherited
 * imageLoader and optionsPhoto. The list arrives through setSend_List and counts as empty while
 * null.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface {


    private Context mContext;

    private List<Content> send_List;

    public DialogOthersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (null == send_List) {
            return 0;
        } else return send_List.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null only when no list is set; an out-of-range position still throws from
        // List.get.
        if (null == send_List) {
            return null;
        }
        return send_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A null convertView means there is no row to reuse. Otherwise the tag set at creation
        // already holds the holder, which saves a findViewById on every scroll.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item, null);
            holder.photo_url = (ImageView) convertView.findViewById(R.id.photo_url);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Content content = send_List.get(position);
        // A null entry skips the image load, leaving a reused row with its previous picture.
        if (content != null) {

            imageLoader.displayImage(content.getImgUrl(), holder.photo_url, optionsPhoto);


        }

        return convertView;
    }


    /**
     * Plain holder object kept in the row view's tag, never in a RecyclerView.
     */
    class ViewHolder {
        public ImageView photo_url;
    }

    /**
     * Only assigns the list; the caller must call notifyDataSetChanged for the rows to change.
     */
    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }
}
