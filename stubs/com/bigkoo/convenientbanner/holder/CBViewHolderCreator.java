// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner is not served by any registry).
// Makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
