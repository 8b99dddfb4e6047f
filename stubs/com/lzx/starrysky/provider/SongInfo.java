// Stand-in for StarrySky's SongInfo (StarrySky is published on JitPack only, not served here).
// A plain bean for one playable track.
package com.lzx.starrysky.provider;

public class SongInfo {
    private String songId;
    private String songName;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
