// Stand-in for StarrySky's Playback (StarrySky is published on JitPack only, not served here).
// The engine the player control drives; it reports the end of a track and errors back.
package com.lzx.starrysky.playback;

import com.lzx.starrysky.provider.SongInfo;

public interface Playback {

    void play(SongInfo songInfo);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    void setCallback(Callback callback);

    interface Callback {
        void onPlaybackCompletion();

        void onPlaybackError(String error);
    }
}
