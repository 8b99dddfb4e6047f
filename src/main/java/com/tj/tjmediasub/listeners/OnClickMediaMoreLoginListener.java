/*
 * Callbacks without arguments for a login prompt and two "more" links.
 */
package com.tj.tjmediasub.listeners;

public interface OnClickMediaMoreLoginListener {
    void onItemClickLogin();

    void onItemClickMediaMySubMore();

    void onItemClickMediaMore();
}
