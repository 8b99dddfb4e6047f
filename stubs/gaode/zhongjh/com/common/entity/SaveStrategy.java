// Stand-in for albumcamerarecorder's common module (JitPack only, not served by a registry).
// Where pictures taken or picked are saved: public or private storage, FileProvider authority
// and folder.
package gaode.zhongjh.com.common.entity;

public class SaveStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
