package com.tj.tjbase.customview.marqueview;

import android.view.View;

public interface OnItemClickListener {
    /**
     * position is the index into the marquee's data, or -1 when the marquee has none.
     */
    void onClick(View view, int position);
}
