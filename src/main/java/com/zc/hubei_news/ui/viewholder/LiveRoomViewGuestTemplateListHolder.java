/*
 * Binds one guest speech into a recycled row: text colours, avatar, name, role label, time, text,
 * comment count, a strip of picture thumbnails and an optional video thumbnail. With a non-null
 * comment, each part is set or hidden on every bind, so a reused row does not keep the previous
 * speech's content. Clicks go to the listeners passed into setData, and a null listener makes that
 * click do nothing.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One guest speech of a live room: avatar, name, role, time, text, pictures, an optional video
 * and the comment count. styleType 2 is the dark room.
 */
public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvRole;
    private TextView tvTime;
    private TextView tvText;
    private LinearLayout llPictures;
    private View layoutVideo;
    private ImageView ivVideo;
    private TextView tvComment;
    /**
     * Stays 0 until setThemeColor is called; 0 is treated like -1 and falls back to the theme
     * colour.
     */
    private int themeColor;

    public LiveRoomViewGuestTemplateListHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_guest_avatar);
        tvName = itemView.findViewById(R.id.tv_guest_name);
        tvRole = itemView.findViewById(R.id.tv_guest_role);
        tvTime = itemView.findViewById(R.id.tv_guest_time);
        tvText = itemView.findViewById(R.id.tv_guest_text);
        llPictures = itemView.findViewById(R.id.ll_guest_pictures);
        layoutVideo = itemView.findViewById(R.id.layout_guest_video);
        ivVideo = itemView.findViewById(R.id.iv_guest_video);
        tvComment = itemView.findViewById(R.id.tv_guest_comment);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setData(Comment comment, int styleType, Context context, OnClickAvataListener avataListener,
                        View.OnClickListener onClickVoid, OnClickImage onClickBigImage,
                        CommentListener commentListener) {
        if (comment == null) {
            return;
        }
        // Captured at bind time and passed to the avatar listener, so it is the adapter position
        // the row had when it was bound.
        final int position = getAdapterPosition();
        // Style 2 gives a white name and text, and every other style uses the title colour. The
        // role and time keep their own colours.
        int textColor = context.getResources().getColor(styleType == 2 ? R.color.white : R.color.tjbase_text_title);
        tvName.setTextColor(textColor);
        tvText.setTextColor(textColor);

        GlideUtils.loaderCircleHead(context, comment.getMemberImg(), ivAvatar);
        tvName.setText(comment.getMemberName());
        if (TextUtils.isEmpty(comment.getRoleName())) {
            tvRole.setVisibility(View.GONE);
        } else {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setText(comment.getRoleName());
            // -1 means no theme colour is set, so the theme red is used.
            int roleColor = themeColor != -1 && themeColor != 0 ? themeColor : context.getResources().getColor(R.color.color_theme);
            ViewUtils.setDrawableBgColor(tvRole, roleColor, 1, roleColor, 4);
        }
        tvTime.setText(comment.getCreateTime());
        tvText.setText(comment.getText());
        tvText.setVisibility(TextUtils.isEmpty(comment.getText()) ? View.GONE : View.VISIBLE);
        tvComment.setText(String.valueOf(comment.getCommentCount()));

        ivAvatar.setOnClickListener(v -> {
            if (avataListener != null) {
                avataListener.onClick(v, position);
            }
        });
        tvComment.setOnClickListener(v -> {
            if (commentListener != null) {
                // A tap on the comment count reports the speech id, not the row position.
                commentListener.commentListener(comment.getSpeechId());
            }
        });

        // One thumbnail per picture; a tap hands the whole list and the index to the listener.
        llPictures.removeAllViews();
        List<String> pictures = comment.getPictureList();
        // Old thumbnails were removed above because the holder is recycled; otherwise a reused row
        // would add this speech's pictures after the previous one's. With three pictures, three
        // thumbnails are added, and a tap on the last one reports index 2.
        if (pictures != null && pictures.size() > 0) {
            llPictures.setVisibility(View.VISIBLE);
            // A copy as an ArrayList, shared by the listeners of every thumbnail in this bind.
            final ArrayList<String> urls = new ArrayList<>(pictures);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < urls.size(); i++) {
                // The loop index is copied into a final variable so each lambda keeps its own
                // value.
                final int index = i;
                ImageView picture = (ImageView) inflater.inflate(R.layout.live_room_gr_picture_item, llPictures, false);
                GlideUtils.loaderImage(context, urls.get(i), picture);
                picture.setOnClickListener(v -> {
                    if (onClickBigImage != null) {
                        onClickBigImage.onClick(v, urls, index);
                    }
                });
                llPictures.addView(picture);
            }
        } else {
            llPictures.setVisibility(View.GONE);
        }

        // The video thumbnail carries its Comment as tag for the play listener.
        if (TextUtils.isEmpty(comment.getVideoUrl())) {
            layoutVideo.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.VISIBLE);
            // The thumbnail is loaded from the separate video picture URL, not from the video URL
            // itself.
            GlideUtils.loaderImage(context, comment.getVideoUrlpicture(), ivVideo);
            ivVideo.setTag(comment);
            ivVideo.setOnClickListener(onClickVoid);
        }
    }
}
