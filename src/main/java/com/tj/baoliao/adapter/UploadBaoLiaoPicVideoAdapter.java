package com.tj.baoliao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.R;

import java.util.List;

/**
 * The grid of files chosen for upload: each picture with its delete button (iv_del), and the add
 * tile for the placeholder. The list is kept by reference.
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        addItemType(MyFile.TYPE_EMPTY, R.layout.baoliao_item_upload_add);
        addItemType(MyFile.TYPE_IMAGE, R.layout.baoliao_item_upload_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFile file) {
        if (file.getItemType() == MyFile.TYPE_IMAGE) {
            ImageView pic = holder.getView(R.id.iv_pic);
            Glide.with(pic).load(file).centerCrop().into(pic);
        }
    }
}
