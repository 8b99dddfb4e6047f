// Backend stand-in: files/<id>/<name>, the uploaded files.
package stubserver;

import java.io.IOException;

final class FileFamily extends Family {

    FileFamily() {
        super("files/", false);
    }

    @Override
    void serve(Req req) throws IOException {
        String rest = req.path().substring("files/".length());
        int slash = rest.indexOf('/');
        ResourceFamily.StoredFile file = ResourceFamily.stored(slash < 0 ? rest : rest.substring(0, slash));
        if (file == null) {
            req.notFound();
            return;
        }
        req.send(200, file.contentType, file.bytes);
    }
}
