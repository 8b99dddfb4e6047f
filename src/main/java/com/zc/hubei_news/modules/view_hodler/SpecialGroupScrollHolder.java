/*
 * Binds a row that pages through a set of special recommendations in a ViewPager and opens a full
 * list from its "more" view. setContent copies the row's channel id into the recommendation data
 * and builds a fresh SpecialGroupAdapter from it. It also wires the click that starts
 * MoreSpecialListActivity.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.modules.SpecialGroupAdapter;
import com.zc.hubei_news.ui.special.MoreSpecialListActivity;

public class SpecialGroupScrollHolder extends RecyclerView.ViewHolder {
    ViewPager viewPager;
    JTextView tvMore;

    public SpecialGroupScrollHolder(View itemView) {
        super(itemView);

        viewPager = itemView.findViewById(R.id.view_pager_view);
        tvMore = itemView.findViewById(R.id.more);
    }

    public void setContent(final Content content) {
        // A null content, or a content with no recommendation data, leaves both the pager adapter
        // and the click listener as they were.
        if (content != null) {
            final SpecialRecommendData specialRecommendData = content.getSpecialRecommendData();
            if (specialRecommendData != null) {
                // The channel id is stored as a string before the adapter is built, so the adapter
                // receives it; a channel id of 12 becomes "12".
                specialRecommendData.setSpecialChannelId(content.getChannelId() + "");
                SpecialGroupAdapter adapter = new SpecialGroupAdapter(specialRecommendData);
                viewPager.setAdapter(adapter);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = itemView.getContext();
                        Intent intent = new Intent(context, MoreSpecialListActivity.class);
                        // The column id is read from the captured data at click time and sent
                        // under the key "columnId".
                        intent.putExtra("columnId", specialRecommendData.getSpecialColumnId());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
