// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner is not served by any registry).
// Told which banner page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
