// Stand-in for StarrySky (StarrySky is published on JitPack only, not served here). The Kotlin
// companion object is a static Companion field; init is kept once per process and with() hands
// out the single player control.
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private PlayerControl control;

        private Companion() {
        }

        /**
         * The first call sets the playback engine; later calls keep the running player and its
         * playlist.
         */
        public synchronized void init(Context context, StarrySkyConfig config) {
            if (config != null && config.getPlayback() != null) {
                with().attachPlayback(config.getPlayback());
            }
        }

        /**
         * Before init the control has no engine and only keeps the playlist and state.
         */
        public synchronized PlayerControl with() {
            if (control == null) {
                control = new PlayerControl();
            }
            return control;
        }
    }
}
