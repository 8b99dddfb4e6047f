/*
 * Callback that takes a tapped view and an int position.
 */
package com.tj.tjmediasub.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view, int pos);
}
