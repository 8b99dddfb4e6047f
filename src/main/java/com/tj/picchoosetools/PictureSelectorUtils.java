/*
 * Starts the system content chooser for images from a headless fragment attached to the calling
 * FragmentActivity, then turns the returned addresses into local file paths for the listener.
 * seletImage finds or adds that fragment by tag and calls pick, which stores maxCount and the
 * listener before launching. onActivityResult reads those two fields back, so they are the only
 * state carried from the launch to the result. Addresses that are not file addresses are copied
 * into the cache directory by toPath.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the system gallery and hands their local paths to the listener. A headless
 * fragment receives the activity result, so the calling activity needs no onActivityResult code.
 */
public class PictureSelectorUtils {

    private static final String FRAGMENT_TAG = "PictureSelectorUtils";
    /**
     * Request code that onActivityResult matches, so results of other requests are ignored.
     */
    private static final int REQUEST_PICK = 0x5e1;

    private static final PictureSelectorUtils INSTANCE = new PictureSelectorUtils();

    public static PictureSelectorUtils getInstance() {
        return INSTANCE;
    }

    private PictureSelectorUtils() {
    }

    /**
     * Lets the user pick up to maxCount pictures.
     */
    public void seletImage(Activity activity, int maxCount, ImageSelectResutStringListListener listener) {
        // Callers that are not a FragmentActivity, and counts of 0 or less, return at once and the
        // listener is never called.
        if (!(activity instanceof FragmentActivity) || maxCount <= 0) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = (PickFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            // commitNow attaches the fragment before pick runs, because startActivityForResult
            // needs an attached fragment. A fragment found by tag is reused, and a new pick
            // replaces its listener.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.pick(maxCount, listener);
    }

    public static class PickFragment extends Fragment {
        private int maxCount;
        private ImageSelectResutStringListListener listener;

        void pick(int maxCount, ImageSelectResutStringListListener listener) {
            this.maxCount = maxCount;
            this.listener = listener;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multiple selection is requested only when maxCount is above 1. The chooser may still
            // return more items, and the loop below cuts them off.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The retained instance keeps maxCount and the listener across a configuration change
            // while the chooser is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, a missing intent or a missing listener ends here without a
            // callback.
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            // Several picks arrive as ClipData, and a single pick arrives as getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                // Stops at maxCount kept paths, e.g. 5 returned items with maxCount 3 give 3
                // paths. Items that toPath cannot read are skipped, so the list may be shorter or
                // empty.
                if (paths.size() >= maxCount) break;
                String path = toPath(requireContext(), uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            listener.callBack(paths);
        }

        /**
         * A file address as it is; any other address is copied into the cache directory.
         */
        private static String toPath(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) return null;
                File file = File.createTempFile("pick_", ".img", context.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
