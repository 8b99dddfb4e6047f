// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java is not served by any registry; the
// real class loads native libraries). Keeps its data source; it decodes nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    private String dataSource;

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void release() {
        dataSource = null;
    }
}
