package com.zc.hubei_news.ui.integral.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

/**
 * 积分商城: the points mall lives in tjjifeng; this entry opens it there and steps aside.
 */
public class IntegralMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(this);
        finish();
    }
}
