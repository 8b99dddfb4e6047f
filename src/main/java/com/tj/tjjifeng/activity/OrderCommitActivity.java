/*
 * Confirms a points purchase of one product passed in the Intent extra "product": it shows the
 * item, lets the user choose a quantity, and submits the order with the delivery details. For a
 * logged-in user it fetches the point balance into user_Integal and, for commodity type 1, the
 * saved addresses into userAddress. The address picker result in onActivityResult can replace that
 * address. Quantity changes and the balance response both compare the cost with user_Integal to
 * show the notice and grey out the commit button. addOrderForm reads userAddress and
 * commodityNumber, and on success it finishes the screen and posts a ProductNumberChangeEvent.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 提交商品信息界面
 */
public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {

    private TextView product_total, product_name, notice, product_commit, merchantName, pickUpAddress;
    private TextView integral;
    private ImageView product_img;
    private Product product;
    private ImageButton back;
    /**
     * Cost of commodityNumber items, set only in the quantity listener. For example, price 150
     * times quantity 3 gives 450.
     */
    private int total;
    private User user;

    private LinearLayout deliveryType1, linear_addsubview;
    private RelativeLayout deliveryType2;
    private TextView tv_linkMan, tv_phoneNumber, tv_address;

    private TextView add_address;
    /**
     * address, linkMan and phoneNumber only feed the address shown by setAdderssInfo. The values
     * actually submitted are the comit_ fields below.
     */
    private String address = "北三环中路";
    private String linkMan;
    private String phoneNumber;
    private UserReceiveAddress userAddress;
    private View viewAddress;
    /**
     * Sent with the order and filled in addOrderForm. Only a courier address sets linkMan and
     * phone, so any other order sends them empty.
     */
    private String comit_adress = "";
    private String comit_linkMan = "";
    private String commit_phoneNumber = "";
    /**
     * Point balance from getScoreDetails. It stays 0 until that response arrives, and for
     * logged-out users it stays 0.
     */
    private int user_Integal;

    /**
     * Quantity sent as commodityNumber. It starts at 1 to match the initial AddAndSubView value.
     */
    private int commodityNumber = 1;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();

    }

    private void initView() {
        linear_addsubview = (LinearLayout) findViewById(R.id.linear_addsubview);
        notice = (TextView) findViewById(R.id.notice);
        deliveryType1 = (LinearLayout) findViewById(R.id.deliveryType1);
        viewAddress = findViewById(R.id.address_parent);
        pickUpAddress = (TextView) findViewById(R.id.pickUpAddress);
        merchantName = (TextView) findViewById(R.id.merchantName);
        deliveryType2 = (RelativeLayout) findViewById(R.id.deliveryType2);
        tv_linkMan = (TextView) findViewById(R.id.linkMan);
        tv_phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        tv_address = (TextView) findViewById(R.id.address);
        add_address = (TextView) findViewById(R.id.add_address);
        product_total = (TextView) findViewById(R.id.product_total);
        product_name = (TextView) findViewById(R.id.product_name);
        product_img = (ImageView) findViewById(R.id.product_img);
        integral = (TextView) findViewById(R.id.product_integral);
        product_commit = (TextView) findViewById(R.id.product_commit);
        // Must run after product_commit is looked up, since it paints that view's background.
        getAppForceThemeConfig();
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        product_commit.setOnClickListener(v -> addOrderForm());

        // Both the add link and the address card open the picker with request code 1. The chosen
        // address comes back in onActivityResult.
        add_address.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserAddressActivity.class);
            startActivityForResult(intent, 1);
        });
        deliveryType2.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserAddressActivity.class);
            startActivityForResult(intent, 1);
        });

        user = User.getInstance();
        // The product may be null. In that case commodityType stays 0, so no address request is
        // made and the product views keep their layout defaults.
        product = (Product) getIntent().getSerializableExtra("product");
        int commodityType = 0;
        if (product != null)
            commodityType = product.getCommodityType();
        // The address request is made only for a logged-in user whose product is of commodity type
        // 1.
        if (user.isLogined()) {
            getScoreDetails();
            if (commodityType == 1) {
                getUserAddresses();
            }
        }

        if (product != null) {
            product_name.setText(product.getName());
            integral.setText(product.getPrice() + "积分");
            // Falls back to an empty image path when the product has no pictures.
            GlideUtils.loadImage(product_img, product.getPics() != null && product.getPics().size() > 0 ? product.getPics().get(0) : "", "options");
            product_total.setText(product.getPrice() + "积分");

            //商品类型(1-实体商品，2-虚拟商品，3-店铺商品)
            if (product.getCommodityType() == 1) {
                // For delivery type 1, the pickup section is shown and both address views are
                // hidden. For type 2, the pickup section is hidden, and getUserAddresses or the
                // picker decides between the address card and the add link.
                viewAddress.setVisibility(View.VISIBLE);
                if (product.getDeliveryType() == 1) {//发货类型(1-用户自取，2-商家快递)
                    deliveryType1.setVisibility(View.VISIBLE);
                    deliveryType2.setVisibility(View.GONE);
                    add_address.setVisibility(View.GONE);
                    pickUpAddress.setText(product.getPickUpAddress());
                    merchantName.setText(product.getMerchantName());
                } else if (product.getDeliveryType() == 2) {
                    deliveryType1.setVisibility(View.GONE);
                }
            } else {
                viewAddress.setVisibility(View.GONE);
            }
        }

        //数量
        AddAndSubView addAndSubView = new AddAndSubView(this);
        // Quantity is capped with setBuyer_limit(2000) and starts at commodityNumber.
        linear_addsubview.addView(addAndSubView);
        addAndSubView.setBuyer_limit(2000);
        addAndSubView.setNum(commodityNumber);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // With price 150 and quantity 3, a total of 450 against a balance of 400 shows the
                // notice and disables commit. Lowering the quantity to 2 (total 300) hides the
                // notice and re-enables commit.
                total = product.getPrice() * num;
                product_total.setText(total + "积分");
                commodityNumber = num;
                if (user_Integal < total) {
                    notice.setVisibility(View.VISIBLE);
                    // setClickable(false) holds because setOnClickListener, which makes a view
                    // clickable, ran earlier in initView.
                    product_commit.setClickable(false);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                }else{
                    notice.setVisibility(View.GONE);
                    product_commit.setClickable(true);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                }
            }
        });
    }

    //获取用户地址
    private void getUserAddresses() {
        // Reads the user's id at subscribe time. The only caller reaches this for logged-in users.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) e -> {
            e.onNext(String.valueOf(user.getUserId()));
            e.onComplete();
        }).flatMap(memberId ->
                BaseModel.instance().listAddress(memberId))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject result = new JSONObject(s);
                            String suc = result.getString("suc");
                            String message = result.getString("message");
                            // In this response suc is compared as the string "1", whereas
                            // addOrderForm reads suc as an int.
                            if ("1".equals(suc)) {
                                List<UserReceiveAddress> addresses = JifenParser.getAddresses(s);
                                if (addresses != null && addresses.size() > 0) {
                                    // The loop does not stop at the first match, so when several
                                    // addresses are flagged default the last one wins. When none
                                    // is flagged, the first address is used.
                                    for (UserReceiveAddress address : addresses) {
                                        if (address.isDefaultAddress()) {
                                            userAddress = address;
                                        }
                                    }
                                    if (userAddress == null)
                                        userAddress = addresses.get(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // onComplete is not called after onError, so after a failed request the
                    // address views keep their layout state.
                    @Override
                    public void onComplete() {
                        //商家快递
                        if (product.getDeliveryType() == 2) {
                            if (userAddress != null) {
                                setAdderssInfo(userAddress);
                            } else {
                                deliveryType2.setVisibility(View.GONE);
                                add_address.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }


    /**
     * 获取用户积分详情
     */
    private void getScoreDetails() {
        // Re-reads the singleton and returns early for a logged-out user, independently of the
        // login check in initView.
        user = User.getInstance();
        if (user == null || !user.isLogined()) return;
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) e -> {
                String memberId = String.valueOf(user.getUserId());
                e.onNext(memberId);
                e.onComplete();
            }).flatMap(memberId ->
                    BaseModel.instance().signAndScore(memberId))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            UserIntegralHomeBean bean = new Gson().fromJson(s, UserIntegralHomeBean.class);
                            if (bean != null) {
                                UserIntegralHomeBean.DataBean data = bean.getData();
                                if (data != null) {
                                    user_Integal = data.getTotalScore();
                                    // Compares against one unit's price because the quantity
                                    // starts at 1. This branch only disables commit; re-enabling
                                    // is left to the quantity listener.
                                    if (user_Integal < product.getPrice()) {
                                        notice.setVisibility(View.VISIBLE);
                                        product_commit.setClickable(false);
                                        product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void addOrderForm() {
        // Checked before any product field is read.
        if (product == null) {
            ToastUtils.showToast("商品不能为空");
            return;
        }
        //商品类型(1-实体商品，2-虚拟商品，3-店铺商品)
        if (product.getCommodityType() == 1) {
            if (product.getDeliveryType() == 2) {
                if (userAddress == null) {
                    ToastUtils.showToast("地址不能为空");
                    return;
                }
                // Courier orders need a chosen address. The submitted text joins province, city,
                // county and detail address, so the parts P, C, K and D give PCKD.
                comit_adress = userAddress.getProvince() + userAddress.getCity() + userAddress.getCounty() + userAddress.getDetailAddress();
                comit_linkMan = userAddress.getReceiverName();
                commit_phoneNumber = userAddress.getPhone();
            } else if (product.getDeliveryType() == 1) {//发货类型(1-用户自取，2-商家快递)
                // Self-pickup orders submit the product's pickup address instead of a user
                // address.
                comit_adress = product.getPickUpAddress();
            }
        }
        // Disabled while the request runs so repeated taps do not submit twice. onError and
        // onComplete make it clickable again.
        product_commit.setClickable(false);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            User user = User.getInstance();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("commodityId", product.getId());
            // memberId and memberNickname are left out when no user is logged in.
            if (user != null && user.isLogined()) {
                paramMap.put("memberId", user.getUserId());
                paramMap.put("memberNickname", user.getUsername());
            }
            paramMap.put("commodityNumber", commodityNumber);
            //实体商品才提交地址
            if (product.getCommodityType() == 1)
                paramMap.put("address", comit_adress);
            // linkMan and phoneNumber are sent for every commodity type and stay empty unless a
            // courier address filled them.
            paramMap.put("linkMan", comit_linkMan);
            paramMap.put("phoneNumber", commit_phoneNumber);
            // Any delivery type other than 2, including virtual items, is sent as 1.
            paramMap.put("sendType", product.getDeliveryType() == 2 ? 2 : 1);//1-用户自取 , 2-商家快递
            e.onNext(paramMap);
            e.onComplete();
        }).flatMap(paramMap ->
                BaseModel.instance().addOrdserForm(paramMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only suc equal to 1 counts as success. Otherwise the server message
                            // is shown, or a generic failure text when the message is empty.
                            int suc = object.getInt("suc");
                            String message = object.getString("message");
                            if (suc == 1) {
                                ToastUtils.showToast("订单提交成功");
                                //订单提交成功后，返回带刷新事件
                                new Handler().postDelayed(new Runnable() {
                                    // Runs 800 ms after the success toast. It finishes the screen,
                                    // then posts ProductNumberChangeEvent(1) to EventBus
                                    // subscribers.
                                    @Override
                                    public void run() {
                                        OrderCommitActivity.this.finish();
                                        EventBus.getDefault().post(new ProductNumberChangeEvent(1));
                                    }
                                }, 800);
                            } else {
                                if (TextUtils.isEmpty(message))
                                    ToastUtils.showToast("订单提交失败");
                                else
                                    ToastUtils.showToast(message);
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON, or that lacks suc or message, is
                            // reported as a failed submission.
                            e.printStackTrace();
                            ToastUtils.showToast("订单提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("订单提交失败");
                        product_commit.setClickable(true);
                    }

                    // Also runs after a successful reply, so the button is clickable again during
                    // the 800 ms before the screen closes.
                    @Override
                    public void onComplete() {
                        product_commit.setClickable(true);
                    }
                }));
    }

    /**
     * Exact decimal product via BigDecimal, for example multiply(3, "1.5") returns "4.5". A
     * non-numeric v2 throws NumberFormatException.
     */
    public static String multiply(int v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result that carries data replaces userAddress. The request code is not
        // checked, and both launches use 1.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                setAdderssInfo(userAddress);
            }
        }
    }

    /**
     * A null address leaves the views as they are.
     */
    private void setAdderssInfo(UserReceiveAddress address) {
        if (address != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            this.address = address.getDetailAddress();
            linkMan = address.getReceiverName();
            phoneNumber = address.getPhone();
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty() + this.address);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }

    // 强制换肤
    private void getAppForceThemeConfig() {
        AppThemeManager AppThemeManager = com.tj.tjbase.config.apptheme.AppThemeManager.getInstance();
        int appThemeLightColor = AppThemeManager.getAppThemeLightColor();
        // The code treats -1 from the theme manager as no theme colour and falls back to
        // colorPrimary. Both branches apply the same drawable background styling to
        // product_commit.
        if (appThemeLightColor != -1) {
            ViewUtils.setDrawableBgColor(product_commit, appThemeLightColor,
                    1, appThemeLightColor, 0);
        } else {
            appThemeLightColor = getResources().getColor(R.color.colorPrimary);
            ViewUtils.setDrawableBgColor(product_commit, appThemeLightColor,
                    1, appThemeLightColor, 0);
        }
    }


}
