// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner is not served by any registry).
// Makes and fills the view of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
