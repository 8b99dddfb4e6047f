package com.tj.tjbase.upfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushFileManagerTest {
    // a 3x2 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGM4IScHQQxwFgBBAAYZPEVBlgAAAABJRU5ErkJggg==");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
    }

    @Test
    public void uploadsAPictureAndHandsBackTheAddressTheServerStoredItUnder() throws Exception {
        File picture = new File(app.getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        AtomicReference<UpFileCallBean> done = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        CompositeDisposable disposable = new CompositeDisposable();

        PushFileManager.getInstance(app).pushFile(disposable, PushFileManager.IMAGE,
                new UpFile(picture, PushFileManager.IMAGE), app, new PushFileCallback() {
                    @Override
                    public void onSucess(int type, UpFileCallBean upFileCallBean) {
                        done.set(upFileCallBean);
                    }

                    @Override
                    public void onFail(String info) {
                        failed.set(info);
                    }

                    @Override
                    public void onLoading(long current, long total) {
                    }
                });
        TestTJBase.idleUntil(() -> done.get() != null || failed.get() != null);

        assertNull(failed.get());
        UpFileCallBean bean = done.get();
        assertNotNull(bean);
        assertTrue(bean.getId() > 0);
        assertTrue(bean.getUrl(), bean.getUrl().startsWith(StubServer.BASE_URL + "files/"));
        assertArrayEquals(PNG, StubServer.fetch(bean.getUrl()));
        assertEquals(1, StubServer.stat("file.stored"));
    }
}
