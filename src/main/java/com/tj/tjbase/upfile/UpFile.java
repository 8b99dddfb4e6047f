package com.tj.tjbase.upfile;

import java.io.File;

/**
 * A file to upload with its PushFileManager type (IMAGE, VIDEO, AUDIO, IMAGE_PHOTO) and the bytes
 * sent so far.
 */
public class UpFile extends File {

    private final int type;
    private long current;

    public UpFile(File file, int type) {
        super(file.getPath());
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
