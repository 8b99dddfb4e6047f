// Stand-in for albumcamerarecorder (JitPack only, not served by a registry).
// The album part of a picker: media types, numbered selection, original-size pictures.
package com.zhongjh.albumcamerarecorder.settings;

import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

public class AlbumSetting {
    final boolean mediaTypeExclusive;
    Set<MimeType> mimeTypes;
    boolean countable;
    boolean originalEnable;
    int maxOriginalSize;

    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public AlbumSetting originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    /**
     * @param maxOriginalSize MB
     */
    public AlbumSetting maxOriginalSize(int maxOriginalSize) {
        this.maxOriginalSize = maxOriginalSize;
        return this;
    }
}
