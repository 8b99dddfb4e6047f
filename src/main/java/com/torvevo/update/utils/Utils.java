package com.torvevo.update.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/**
 * Device and file helpers of the update agent.
 */
public class Utils {

	/**
	 * True on Huawei and Honor devices, whose system updates apps through its own market.
	 */
	public static boolean isHuaWeiUI() {
		String manufacturer = Build.MANUFACTURER;
		return "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
	}

	/**
	 * The file path behind a content Uri (e.g. a finished download), null when it has none.
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String[] projection = {"_data"};
		try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex("_data");
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return null;
	}
}
