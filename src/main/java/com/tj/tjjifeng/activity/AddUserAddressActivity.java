/*
 * initEventAndData binds the form fields. When comeFrom is 1 and the extra holds an address, it
 * fills the fields from it; otherwise it starts a fresh UserReceiveAddress, so address is never
 * null once setup ends. save checks the login and the three required fields, copies every field
 * into that same object and sends it with JiFengApi.saveAddress. The reply is read with
 * JifenParser.getResult: success closes the screen, a failure shows the server's message, and the
 * button stays disabled while the request runs.
 */
package com.tj.tjjifeng.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.xutils.common.Callback;

/**
 * 新增收货地址, or with comeFrom 1 修改 the "userReceiveAddress" extra. Closes once the server has
 * stored it.
 */
public class AddUserAddressActivity extends JBaseActivity {
    private EditText name, phone, province, city, county, detail;
    private CheckBox isDefault;
    private TextView save;
    private UserReceiveAddress address;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_add_useraddress;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.userHeaderText);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        name = findViewById(R.id.address_name);
        phone = findViewById(R.id.address_phone);
        province = findViewById(R.id.address_province);
        city = findViewById(R.id.address_city);
        county = findViewById(R.id.address_county);
        detail = findViewById(R.id.address_detail);
        isDefault = findViewById(R.id.address_default);
        save = findViewById(R.id.address_save);
        // Any other comeFrom value, or comeFrom 1 with no address in the extra, leaves the screen
        // in add mode.
        if (getIntent().getIntExtra("comeFrom", 0) == 1) {
            address = (UserReceiveAddress) getIntent().getSerializableExtra("userReceiveAddress");
        }
        if (address != null) {
            title.setText("修改收货地址");
            name.setText(address.getReceiverName());
            phone.setText(address.getPhone());
            province.setText(address.getProvince());
            city.setText(address.getCity());
            county.setText(address.getCounty());
            detail.setText(address.getDetailAddress());
            isDefault.setChecked(address.isDefaultAddress());
        } else {
            title.setText("新增收货地址");
            address = new UserReceiveAddress();
        }
        save.setOnClickListener(v -> save());
    }

    private void save() {
        // The login check runs before validation, so a logged-out user is sent to login without
        // any message about empty fields.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        String receiver = name.getText().toString().trim();
        String phoneNumber = phone.getText().toString().trim();
        String detailAddress = detail.getText().toString().trim();
        // Only receiver, phone and detail address are required, each checked after trimming, so
        // spaces alone count as empty. Province, city and county may stay empty.
        if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast("请填写收货人、手机号和详细地址");
            return;
        }
        // In edit mode the values go into the object that came in the extra, so whatever else it
        // carries is sent back along with the edited fields.
        address.setReceiverName(receiver);
        address.setPhone(phoneNumber);
        address.setProvince(province.getText().toString().trim());
        address.setCity(city.getText().toString().trim());
        address.setCounty(county.getText().toString().trim());
        address.setDetailAddress(detailAddress);
        address.setIsDefaultAddress(isDefault.isChecked());
        // The button is enabled again in onFinished, so a second tap cannot send the address twice
        // while the first request runs.
        save.setEnabled(false);
        JiFengApi.saveAddress(User.getInstance().getUserId(), address, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JifenParser.getResult(result);
                if (r.isSuccess()) {
                    ToastUtils.showToast("保存成功");
                    finish();
                } else {
                    ToastUtils.showToast(r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("保存失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the button comes back
                // in every case.
                save.setEnabled(true);
            }
        });
    }
}
