/*
 * Lists related galleries passed in through the intent and fills in their pictures afterwards.
 * initEventAndData copies the serialized list into contents, attaches the adapter, and then starts
 * one detail request per row. Each response writes the pictures and picture count into that row's
 * Content object and refreshes only that row. RelatedAdapter picks the left or right holder by row
 * parity and opens the tapped content. The requests join the base activity's composite disposable.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.ImageGalleryRelativeLeftViewHolder;
import com.zc.hubei_news.ui.viewholder.ImageGalleryRelativeRightViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The related galleries handed over in "related_contents"; rows alternate between the left and
 * right picture layouts, a tap opens the gallery.
 */
public class GalleryRelatedActivity extends BaseActivityByDust {

    @ViewInject(R.id.gallery_related_list)
    private RecyclerView recyclerView;

    private final List<Content> contents = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_related;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initEventAndData() {
        // A missing extra leaves the list empty. The cast is unchecked, so the extra must hold a
        // List of Content or a later read fails.
        List<Content> related = (List<Content>) getIntent().getSerializableExtra("related_contents");
        if (related != null) {
            contents.addAll(related);
        }
        // The adapter is set before any request starts, so responses can call notifyItemChanged on
        // it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RelatedAdapter());
        // Starts one request per row, all at once. Responses may arrive in any order, because each
        // one updates only its own position.
        for (int i = 0; i < contents.size(); i++) {
            loadPictures(i);
        }
    }

    /**
     * A related gallery comes with its cover only; its pictures and their count come from its own
     * detail.
     */
    private void loadPictures(int position) {
        Content row = contents.get(position);
        Map<String, Object> map = new HashMap<>();
        // Both the id and the source flag come from the row itself.
        map.put("contentId", row.getContentId());
        map.put("fromFlag", row.getFromFlag());
        getComPositeDisposable().add(BaseModel.instance().getAtlasContentById(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // A response that parses to null leaves the row unchanged, showing what it
                        // had before.
                        Content gallery = JsonParser.getAtlasContentById(response);
                        if (gallery != null) {
                            row.setImages(gallery.getImages());
                            row.setImgCount(gallery.getImgCount());
                            // The row object is changed in place and only that position is
                            // rebound. The captured position stays correct because contents is
                            // filled only once, before the requests start.
                            recyclerView.getAdapter().notifyItemChanged(position);
                        }
                    }
                }));
    }

    @Event(R.id.gallery_related_back)
    private void onClickBack(View view) {
        finish();
    }

    private class RelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Even positions get view type 0 (left layout) and odd ones type 1 (right). For
            // example, rows 0, 1 and 2 are left, right, left.
            return position % 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new ImageGalleryRelativeLeftViewHolder(inflater.inflate(R.layout.item_gallery_related_left, parent, false));
            }
            return new ImageGalleryRelativeRightViewHolder(inflater.inflate(R.layout.item_gallery_related_right, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Content content = contents.get(position);
            // The holder class follows from the view type, so this instanceof check mirrors
            // getItemViewType.
            if (holder instanceof ImageGalleryRelativeLeftViewHolder) {
                ((ImageGalleryRelativeLeftViewHolder) holder).setData(content, context);
            } else {
                ((ImageGalleryRelativeRightViewHolder) holder).setData(content, context);
            }
            // The listener is set on every bind, so a recycled row opens the content currently
            // bound to it.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }
}
