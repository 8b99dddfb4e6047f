/*
 * ARouter service registered under /tjshare/share that opens NewNewsCardActivity with the given
 * card bean, optionally choosing its colour scheme.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

@Route(path = "/tjshare/share")
public class TJShareImpl implements TJShareProvider {

    @Override
    public void init(Context context) {


    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean bean) {
        // Omits the scheme extra, so the card opens in the default red scheme.
        Intent intent = new Intent(context, NewNewsCardActivity.class);
        intent.putExtra(NewNewsCardActivity.INTENT_KEY_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean bean, boolean isRed) {
        Intent intent = new Intent(context, NewNewsCardActivity.class);
        intent.putExtra(NewNewsCardActivity.INTENT_KEY_BEAN, bean);
        // Passing false switches the card to the white scheme.
        intent.putExtra(NewNewsCardActivity.INTENT_KEY_IS_RED, isRed);
        context.startActivity(intent);
    }
}
