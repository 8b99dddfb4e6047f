/*
 * Receives the WeChat payment result and forwards it to whichever paying screen registered itself
 * through the static setters. onCreate and onNewIntent pass the incoming intent to the SDK, which
 * calls back onResp. The screens and the pay type sit in static fields shared across instances, so
 * callers set them before payment starts.
 */
package com.fenvoro.chinawoman.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvoro.chinawoman.ui.flashsale.FlashSalePayActivity;
import com.fenvoro.chinawoman.ui.liveroom.LiveRoomTemplateActivity;
import com.fenvoro.chinawoman.ui.o2o.activity.OrderCommitActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private Context context;
	/**
	 * Checked in this order: order screen, then flash-sale screen, then live room. Only the first
	 * non-null one is notified, so an earlier one left registered takes precedence.
	 */
	private static OrderCommitActivity activity;
	private static FlashSalePayActivity flashSalePayActivity;
	private static LiveRoomTemplateActivity liveroomPayActivity;
	private static String payType;
	private static IWXAPI api;
public static void setActivity(OrderCommitActivity mActivity){
	activity=mActivity;
}
public static void setFlashSalePayActivity(FlashSalePayActivity activity){
	flashSalePayActivity=activity;
}
public static void setLiveroomPayActivity(LiveRoomTemplateActivity activity){
	liveroomPayActivity=activity;
}
/**
 * Used only for live-room payments. "flower" and "reward" pick the effect shown, and any other
 * value shows nothing.
 */
public static void setPayType(String type){
	payType=type;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		
		api=WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(),this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps getIntent matching the one just handled. The SDK
		// object created in onCreate is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			System.out.println("打印信息"+resp.errCode);
			// 0 is success. -1 and -2 each toast on the first registered screen, and any other
			// code only closes the activity.
			if (resp.errCode == 0) {
				String returnPaymentStr="9000";
				if(activity!=null){
					activity.callReturnPayment(returnPaymentStr);
					activity.showSuccessDialog();
				}else if(flashSalePayActivity!=null){
					flashSalePayActivity.returnpayment();
				}else if(liveroomPayActivity!=null){
					// Called on payType itself, so it must be set before a live-room payment
					// returns.
					if(payType.equals("flower")){
						liveroomPayActivity.addFlowerShow();
					}else if(payType.equals("reward")){
						liveroomPayActivity.addRewardShow();
					}
				}
			} else if (resp.errCode == -1) {
				if(activity!=null){
					Toast.makeText(activity.getApplicationContext(),"支付失败", Toast.LENGTH_SHORT).show();
				}else if(flashSalePayActivity!=null){
					Toast.makeText(flashSalePayActivity.getApplicationContext(),"支付失败", Toast.LENGTH_SHORT).show();
				}else if(liveroomPayActivity!=null){
					Toast.makeText(liveroomPayActivity.getApplicationContext(),"支付失败", Toast.LENGTH_SHORT).show();
				}
			} else if(resp.errCode == -2){
				if(activity!=null){
					Toast.makeText(activity.getApplicationContext(),"取消支付",Toast.LENGTH_SHORT).show();
				}else if(flashSalePayActivity!=null){
					Toast.makeText(flashSalePayActivity.getApplicationContext(),"取消支付",Toast.LENGTH_SHORT).show();
				}else if(liveroomPayActivity!=null){
					Toast.makeText(liveroomPayActivity.getApplicationContext(),"取消支付",Toast.LENGTH_SHORT).show();
				}
				
			}
			// Reached only for pay responses. Other response types leave the activity open.
			finish();
		}
	}
}
