/*
 * Binds a list of Column channels to RecyclerView rows, each showing a name and an image. The type
 * field chooses the item layout when holders are created. setColumnList swaps the backing list
 * without notifying, so callers call notifyDataSetChanged themselves. One shared click listener
 * reads the Column stored in the row's tag. Channels with subchannels open YueDuSeListActivity
 * with that column as an extra, and others go straight to OpenHandler.openMultipleContent.
 */
package com.zc.hubei_news.ui.yuedu.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.yuedu.activity.YueDuSeListActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YueDuListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    /**
     * Starts empty, so the item count is 0 before the first load.
     */
    private List<Column> columns=new ArrayList<>();
    private LayoutInflater inflater;
    private int type;


    public YueDuListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list itself, not a copy; null is allowed and counts as empty.
     */
    public void setColumnList(List<Column> mcolumns){
        this.columns=mcolumns;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 0 selects the main layout; any other value selects the secondary layout.
        if (type==0) {
            view = inflater.inflate(R.layout.read_main_list_item, null);
        }else{
            view = inflater.inflate(R.layout.read_sec_list_item, null);
        }
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The tag carries the row's Column, so the shared listener can tell which channel was
        // tapped.
        Column column=columns.get(position);
        if(holder != null) {
            holder.itemView.setTag(column);
            holder.itemView.setOnClickListener(onClickListener);
        }

        if (column!=null){
            holder.title.setText(column.getName());
            // imageLoader and options are not declared in this class; they come through
            // ImageLoaderInterface.
            imageLoader.displayImage(column.getColumn_img(),holder.img,options);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setColumnList gives 0 rows instead of a NullPointerException.
        return columns != null ? columns.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.image_book_grid)
        private ImageView img;
        @ViewInject(R.id.text_name)
        private TextView title;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills img and title from the inflated item view using their @ViewInject ids.
            x.view().inject(this,itemView);
            this.view=itemView;
        }
    }


    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Column column=(Column) v.getTag();
            Intent intent=null;
            // With subchannels, a list screen is started; otherwise OpenHandler opens the content
            // directly and intent stays null, so nothing more is started.
            if (column.isExistSubcolumn()){
                //有子栏目
                intent=new Intent(v.getContext(),YueDuSeListActivity.class);
                intent.putExtra("column",column);
            }else{
                //直接打开内容
                OpenHandler.openMultipleContent(v.getContext(),column);
            }
            if (intent!=null) {
                v.getContext().startActivity(intent);
            }
        }
    };

    public void setType(int type){
        this.type=type;
    }
}
