/*
 * Tests TorvevoUpdateAgent's version check against the stub server's data. The installed version
 * code is set through the Robolectric package-manager shadow, then update is called and the test
 * waits for a toast or a dialog. For the forced case the test copies the stub data into a temp
 * directory, raises minVersionName there and points the stubserver.data system property at the
 * copy. tearDown clears that property and deletes the copy.
 */
package com.torvevo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.TestTJBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TorvevoUpdateAgentTest {
    private Application app;
    private Activity activity;
    /**
     * Stays null unless a test redirected the stub data, which is how tearDown knows whether there
     * is anything to undo.
     */
    private Path forcedData;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (forcedData != null) {
            System.clearProperty("stubserver.data");
            // Files are deleted before the directory, because File.delete removes only an empty
            // directory. The copy is flat, since only top-level .json files were copied.
            for (File file : forcedData.toFile().listFiles()) {
                file.delete();
            }
            forcedData.toFile().delete();
        }
    }

    private void installedVersion(int versionCode) {
        // Writes into the shadow's package info, so the agent reads this value as the installed
        // version code.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /**
     * Returns the text of the first TextView found depth-first, or null if the view tree holds
     * none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Calls update with false (the other test passes true), waits for a dialog to appear and
     * checks that it is showing before returning it.
     */
    private Dialog checkForUpdate() throws InterruptedException {
        TorvevoUpdateAgent.update(activity, false);
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        // The test name treats 40500 as the same version as the newest release.
        installedVersion(40500);

        TorvevoUpdateAgent.update(activity, true);
        TestTJBase.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // the utilcode toast shows its text in a view of its own
        assertEquals("当前已是最新版本", text(ShadowToast.getLatestToast().getView()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // the newest release no longer supports the version the app sends
        forcedData = Files.createTempDirectory("stubdata");
        File data = new File(System.getProperty("user.dir"), "stubs/server/data");
        for (File file : data.listFiles((dir, name) -> name.endsWith(".json"))) {
            Files.copy(file.toPath(), forcedData.resolve(file.getName()));
        }
        Path versions = forcedData.resolve("versions.json");
        String text = new String(Files.readAllBytes(versions), StandardCharsets.UTF_8);
        // The replace matches the exact text, spacing included, so a versions.json formatted
        // differently would be left unchanged.
        Files.write(versions, text.replace("\"minVersionName\": \"4.0.0\"", "\"minVersionName\": \"4.0.5\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", forcedData.toString());
        // Per the test, this installed code falls below the raised minimum.
        installedVersion(40404);

        Dialog dialog = checkForUpdate();

        assertEquals(View.GONE, dialog.findViewById(R.id.torvevo_update_id_ignore).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // back keeps it and says why, once a press
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("该版本需强制升级，请点击立刻升级", ShadowToast.getTextOfLatestToast());
        // the update button sends the member to the market and the dialog stays until the update
        dialog.findViewById(R.id.torvevo_update_id_ok).performClick();
        assertTrue(dialog.isShowing());
    }
}
