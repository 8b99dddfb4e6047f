/*
 * Binds special-column Content items to rows showing a single-line title, a trimmed publish date,
 * an image, and a subtitle taken from the description or the summary. Tapping a row hands its
 * content to OpenHandler, except when the content type is 0. As a divider provider, it gives an
 * 8dp left and right margin at every position and never hides a divider.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpeciaColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    
    private Context context;
    private List<Content> contents;
    
    public SpeciaColumnAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.news_title)
        private TextView title;
        @ViewInject(R.id.news_image)
        private ImageView image;
        @ViewInject(R.id.news_publish_time)
        private TextView publish_time;
        @ViewInject(R.id.news_content)
        private TextView subtitle;
    
        public ViewHolder(View itemView) {
            super(itemView);
            // Injection must run here, before any binding, or every view field stays null.
            x.view().inject(this, itemView);
        }
        
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(context).inflate(R.layout.special_coumn_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The content is looked up again at click time using the position from bind time, and a
        // null entry is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = contents.get(position);
                if (content == null) {
                    return;
                }
                // Items with content type 0 are never opened.
                if (content.getContentType() != 0) {
                    OpenHandler.openContent(context, content);
                }
            }
        });
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = contents.get(position);
        viewHolder.title.setText(content.getTitle());
        viewHolder.publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), viewHolder.image);
        
        // A single line ending in an ellipsis keeps long titles to one row.
        viewHolder.title.setSingleLine(true);
        String txinfo = getInfo(content);
        if (!TextUtils.isEmpty(txinfo)) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(txinfo);
        } else {
            // GONE collapses the subtitle's space and also resets a recycled row that showed a
            // subtitle before.
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    @Override
    public int getItemCount() {
        return contents.size();
    }
    
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // The 8dp is converted to pixels for the current screen on each call; the right margin
        // uses the same value.
        return Utils.dip2px(context, 8);
    }
    
    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }
    
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
    
    /**
     * Description takes precedence over summary: an empty description with summary "abc" yields
     * "abc", and if both are empty the result is "" and the subtitle is hidden.
     */
    private String getInfo(Content content) {
        if (!TextUtils.isEmpty(content.getDescription())) {
            return content.getDescription();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            return content.getSummary();
        }
        return "";
    }
}
