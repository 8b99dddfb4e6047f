package com.tj.picchoosetools;

import java.util.List;

/**
 * The local paths of the pictures the user picked.
 */
public interface ImageSelectResutStringListListener {
    void callBack(List<String> paths);
}
