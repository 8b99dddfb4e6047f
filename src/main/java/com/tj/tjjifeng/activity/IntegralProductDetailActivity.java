/*
 * initEventAndData reads the id, disables the exchange button and registers with EventBus before
 * the first loadProduct; onDestroy unregisters. Each loadProduct asks JiFengApi for the commodity
 * and stores the parsed Product with the id put back. showProduct then fills the views and enables
 * exchange only while stock remains. A ProductNumberChangeEvent on the default bus reloads the
 * product on the main thread, and exchange passes the current Product on to OrderCommitActivity.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 商品详情 of the commodity in the "commodityId" extra; exchanging it opens OrderCommitActivity
 * for a logged-in user. The stock is read again after an order was placed.
 */
public class IntegralProductDetailActivity extends JBaseActivity {
    public static final String EXTRA_COMMODITY_ID = "commodityId";

    private int commodityId;
    private Product product;
    private ImageView productImg;
    private TextView productName, productIntegral, remain, merchantName, detail, exchange;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_product_detail;
    }

    @Override
    protected void initEventAndData() {
        // The id is 0 when the extra is missing, and the request is still sent with 0.
        commodityId = getIntent().getIntExtra(EXTRA_COMMODITY_ID, 0);
        productImg = findViewById(R.id.product_img);
        productName = findViewById(R.id.product_name);
        productIntegral = findViewById(R.id.product_integral);
        remain = findViewById(R.id.remain);
        merchantName = findViewById(R.id.merchantName);
        detail = findViewById(R.id.product_detail);
        exchange = findViewById(R.id.product_exchange);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        exchange.setOnClickListener(v -> exchange());
        // The button stays disabled until the first reply arrives. The null check in exchange
        // covers the same case.
        exchange.setEnabled(false);
        // Registered for the activity's whole life, so a change event also reloads the product
        // while this screen is in the background.
        EventBus.getDefault().register(this);
        loadProduct();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductNumberChange(ProductNumberChangeEvent event) {
        loadProduct();
    }

    private void loadProduct() {
        JiFengApi.getCommodityDetailed(commodityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                product = JifenParser.getCommodityDetailed(result);
                // The id comes from the extra rather than the reply, so the Product passed on
                // always carries the id this screen was opened with.
                product.setId(commodityId);
                showProduct();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取商品信息失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showProduct() {
        productName.setText(product.getName());
        productIntegral.setText(product.getPrice() + "积分");
        remain.setText("剩余" + product.getRemain() + "个");
        merchantName.setText(product.getMerchantName());
        detail.setText(product.getDetail());
        // The first picture is shown. With no pictures, "" is passed, which GlideUtils turns into
        // null so the error image shows.
        GlideUtils.loadImage(productImg, product.getPics() != null && product.getPics().size() > 0 ? product.getPics().get(0) : "", "options");
        // Example: remain 0 shows 剩余0个, disables the button and reads 已兑完. Remain 3 keeps the
        // button enabled with 立即兑换.
        boolean inStock = product.getRemain() > 0;
        exchange.setEnabled(inStock);
        exchange.setText(inStock ? "立即兑换" : "已兑完");
    }

    private void exchange() {
        if (product == null) {
            return;
        }
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        Intent intent = new Intent(this, OrderCommitActivity.class);
        // putExtra accepts the Product here only because Product is Serializable or Parcelable.
        intent.putExtra("product", product);
        startActivity(intent);
    }
}
