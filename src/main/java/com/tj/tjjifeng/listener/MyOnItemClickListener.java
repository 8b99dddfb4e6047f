package com.tj.tjjifeng.listener;

import android.view.View;

/**
 * Click on a view of a list row; the view's id tells which part of the row was clicked.
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
