// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java is not served by any registry).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void setDataSource(String path);

    String getDataSource();
}
