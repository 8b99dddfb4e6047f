/*
 * Callback that receives the message row whose media should be played.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

public interface OnClickMediaPlayListener {
    void onItemClickMediaPlay(MediaMyLamEntitytem bean);
}
