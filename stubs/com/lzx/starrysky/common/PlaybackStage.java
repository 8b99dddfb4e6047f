// Stand-in for StarrySky's PlaybackStage (StarrySky is published on JitPack only, not served
// here). One playback state change, named by its stage.
package com.lzx.starrysky.common;

public class PlaybackStage {
    public static final String IDEA = "IDEA";
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
