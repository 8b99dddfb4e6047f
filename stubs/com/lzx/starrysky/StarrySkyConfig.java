// Stand-in for StarrySky's StarrySkyConfig (StarrySky is published on JitPack only, not served
// here). Holds the playback engine; the stand-in shows no notification, so that switch is
// accepted and ignored.
package com.lzx.starrysky;

import com.lzx.starrysky.playback.Playback;

public class StarrySkyConfig {
    private final Playback playback;

    private StarrySkyConfig(Builder builder) {
        this.playback = builder.playback;
    }

    public Playback getPlayback() {
        return playback;
    }

    public static class Builder {
        private Playback playback;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean openNotification) {
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
