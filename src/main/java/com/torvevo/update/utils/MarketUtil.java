package com.torvevo.update.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Opens the app's page in an app market.
 */
public class MarketUtil {

	/**
	 * @param appPkg    the app whose page is shown
	 * @param marketPkg the market app to use; empty lets the user pick one
	 */
	public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
		if (TextUtils.isEmpty(appPkg)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
		if (!TextUtils.isEmpty(marketPkg)) {
			intent.setPackage(marketPkg);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}
}
