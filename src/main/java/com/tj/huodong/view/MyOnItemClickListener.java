package com.tj.huodong.view;

import android.view.View;

/**
 * Row click of the activity lists, with the adapter position of the row.
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
