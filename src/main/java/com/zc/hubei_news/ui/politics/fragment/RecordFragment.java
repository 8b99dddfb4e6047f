/*
 * Shows HTML detail text in a single TextView. setDetailsContent parses the markup on a new
 * thread, using an image getter that downloads each image URL into a Drawable at its natural size,
 * and then posts the resulting Spanned back to the view. It must be called after onCreateView has
 * found the TextView, and it ignores a null html.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;

import java.net.URL;

public class RecordFragment extends Fragment {
    private TextView tv_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);

        initView(view);

        return view;
    }

    public void setDetailsContent(String html){
        if (html != null){
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // The image getter fetches over the network, so the html is read off the main thread.
            new Thread(() -> {
                Spanned text = Html.fromHtml(html, imgGetter, null);
                tv_content.post(() -> tv_content.setText(text));
            }).start();
        }

    }

    private void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
    }

    /**
     * Html.fromHtml calls this for each img source on the parsing thread. If the URL cannot be
     * opened or read, the exception is logged and null is returned, so that image gets no
     * drawable.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // the stream may not decode to an image
            if (drawable == null) {
                return null;
            }

            // The span's size comes from the drawable's bounds, so they are set to the intrinsic
            // pixel size. The image is not scaled to the view width.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());


            return drawable;
        }
    };
}
