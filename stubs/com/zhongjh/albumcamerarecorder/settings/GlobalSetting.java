// Stand-in for albumcamerarecorder (JitPack only, not served by a registry).
// The options of one picker; forResult opens the system's picker for the allowed types and count.
package com.zhongjh.albumcamerarecorder.settings;

import android.content.Intent;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

import java.util.Set;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

public final class GlobalSetting {
    private final MultiMediaSetting multiMediaSetting;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private CameraSetting cameraSetting;
    private SaveStrategy pictureStrategy;
    private ImageEngine imageEngine;
    private int selectable = Integer.MAX_VALUE;

    GlobalSetting(MultiMediaSetting multiMediaSetting, Set<MimeType> mimeTypes) {
        this.multiMediaSetting = multiMediaSetting;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting pictureStrategy(SaveStrategy pictureStrategy) {
        this.pictureStrategy = pictureStrategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Limits how many files may be chosen: the per-type maximum less those already chosen
     * (null = no limit of that kind).
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        int limit = Integer.MAX_VALUE;
        if (maxSelectable != null) {
            limit = Math.min(limit, maxSelectable - alreadyImageCount - alreadyVideoCount - alreadyAudioCount);
        }
        if (maxImageSelectable != null) {
            limit = Math.min(limit, maxImageSelectable - alreadyImageCount);
        }
        this.selectable = Math.max(0, limit);
        return this;
    }

    public void forResult(int requestCode) {
        MultiMediaSetting.selectable = selectable;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectable > 1);
        multiMediaSetting.activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
