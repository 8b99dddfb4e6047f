/*
 * Checks a server for a newer app version and guides the user through getting it. update() builds
 * request parameters, fetches the version record through BaseModel, parses its JSON "data" object
 * into an UpdateResponse and compares its version code with the installed one, respecting a
 * version the user chose to skip. When an update is due, a dialog either opens the store page or
 * enqueues the package with DownloadManager, and a broadcast receiver then resolves the finished
 * file and launches the installer. Static fields carry state between these steps: uri and filePath
 * hold the downloaded package, okBtn holds the dialog button whose label tracks progress, and the
 * listeners let callers hook the upgrade, install and ignore actions.
 */
package com.torvevo.update;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevo.update.utils.MarketUtil;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TorvevoUpdateAgent {
	private static final String TAG = TorvevoUpdateAgent.class.getSimpleName();
	/**
	 * Gates log() output; it stays off until setDebug(true) is called.
	 */
	private static boolean isDebug = false;
	/**
	 * Set by the download receiver once a package is on disk and cleared whenever a dialog opens;
	 * while it is non-null, the OK button installs instead of downloading again.
	 */
	private static Uri uri;
	/**
	 * Holds pending version requests; each subscriber removes itself on success or on error.
	 */
	private static CompositeDisposable mDisposable = new CompositeDisposable();
	/**
	 * Filesystem path of the downloaded package, used to build the FileProvider URI on Android N
	 * and later; it is empty until the receiver resolves it.
	 */
	private static String filePath = "";
	private static OnInstallListener onInstallListener;
	private static OnUpgradeListener onUpgradeListener;
	private static OnIgnoreListener onIgnoreListener;
	/**
	 * Button of the most recently shown dialog; the download and receiver code change its enabled
	 * state and label through this field.
	 */
	private static TextView okBtn;

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	private static void log(String msg) {
		if (isDebug) Log.i(TAG, msg);
	}

	/**
	 * Both flags get isManual, so a manual check also bypasses the skipped-version rule and
	 * reports when nothing newer exists.
	 */
	public static void update(final Context context, boolean isManual) {
		checkUpdate(context, isManual, isManual, null);
	}

	/**
	 * With a listener, the result is reported as 1 (update available) or 0 instead of showing the
	 * dialog.
	 */
	public static void update(final Context context, boolean isManual, OnBackInstallStateListener onBackInstallStateListener) {
		checkUpdate(context, isManual, isManual, onBackInstallStateListener);
	}

	/**
	 * isManual controls the "already latest" toast and isUserClick is passed to isNeedUpdate to
	 * bypass the skipped version; both public entry points pass the same value for each.
	 */
	private static void checkUpdate(final Context context, final boolean isManual, final boolean isUserClick, final OnBackInstallStateListener onBackInstallStateListener) {
		// The map is emitted inside the Observable so the access token is read when the chain is
		// subscribed; flatMap then swaps the map for the version request.
		mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
			Map<String, String> map = new HashMap<>();
			map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
			map.put("authorization", "bearer " + SPUtils.getString(context, "user_access_token_news_integration", ""));
			map.put("version", "4.0.4.0.1");
			map.put("appCode", "YOUR_APP_CODE");
			emitter.onNext(map);
			emitter.onComplete();
		}).flatMap(map -> BaseModel.instance().getVersionMode(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
			@Override
			public void onNext(String response) {
				super.onNext(response);
				mDisposable.delete(this);
				// parseUpdate never returns null, so a failed parse yields version code 0, which
				// is not greater than any installed code and so counts as no update.
				UpdateResponse updateResponse = parseUpdate(response);
				boolean isNeedUpdate = isNeedUpdate(updateResponse, isUserClick, context);
				if (onBackInstallStateListener != null) {
					onBackInstallStateListener.onInstallState(isNeedUpdate ? 1 : 0);
				} else {
					if (isNeedUpdate) {
						log("发现新版本  versionCode:" + updateResponse.getVersionCode() + "  versionName:" + updateResponse.getVersionName());
						showUpdateDialog(context, updateResponse);
					}
				}
				// Runs whether or not a listener is set: a manual check that finds nothing newer
				// always shows the toast.
				if (!isNeedUpdate && isManual) {
					ToastUtils.showLong("当前已是最新版本");
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mDisposable.delete(this);
			}
		}));
	}

	public static OnInstallListener getOnInstallListener() {
		return onInstallListener;
	}

	public static void setOnInstallListener(OnInstallListener onInstallListener) {
		TorvevoUpdateAgent.onInstallListener = onInstallListener;
	}

	public static OnUpgradeListener getOnUpgradeListener() {
		return onUpgradeListener;
	}

	public static void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
		TorvevoUpdateAgent.onUpgradeListener = onUpgradeListener;
	}

	public static OnIgnoreListener getOnIgnoreListener() {
		return onIgnoreListener;
	}

	public static void setOnIgnoreListener(OnIgnoreListener onIgnoreListener) {
		TorvevoUpdateAgent.onIgnoreListener = onIgnoreListener;
	}

	/**
	 * Resets uri and filePath first so that a package downloaded for an earlier dialog is not
	 * installed from this one.
	 */
	private static void showUpdateDialog(final Context context, final UpdateResponse appUpdate) {
		uri = null;
		filePath = "";
		Dialog dialog = new Dialog(context, R.style.torvevo_update_dialog_style);
		dialog.setContentView(R.layout.torvevo_update_dialog);
		TextView titleTv = dialog.findViewById(R.id.torvevo_update_title);
		titleTv.setText("发现新版本 v" + appUpdate.getVersionName());
		TextView msgTv = dialog.findViewById(R.id.torvevo_update_content);
		msgTv.setText(appUpdate.getUpdateLog());
		okBtn = dialog.findViewById(R.id.torvevo_update_id_ok);
		// If a package is already downloaded, the button installs it at once, or hands its path to
		// onInstallListener, and stops; otherwise updateType 1 downloads in the app, 2 opens the
		// store, and any other value only fires the upgrade callback.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onUpgradeListener != null) onUpgradeListener.onUpgrade();
				if (uri != null) {
					if (onInstallListener != null) onInstallListener.onInstall(filePath);
					else installApk(context, uri, filePath);
					return;
				}
				// Non-forced dialogs close at once; forced ones stay open so the button can show
				// download progress and later the install prompt.
				if (!appUpdate.isForceUpdate()) {
					dialog.dismiss();
				}
				int updateType = appUpdate.getUpdateType();
				switch (updateType) {
					case 1:
						// The download path runs only for an Activity context, which the cast to
						// FragmentActivity for the permission request also needs.
						if (context instanceof Activity) {
							if (Utils.isHuaWeiUI()) {
								goToMarketUpdate(context);
							} else if (hasPermission(READ_EXTERNAL_STORAGE) && hasPermission(WRITE_EXTERNAL_STORAGE)) {
								if (uri != null) {
									installApk(context, uri, filePath);
									return;
								}
								if (appUpdate.isForceUpdate()) {
									// The button is disabled and relabelled to show progress;
									// downloadUpdate re-enables it on failure and the receiver
									// does so on completion.
									okBtn.setEnabled(false);
									okBtn.setText("正在下载更新...");
								} else {
									dialog.dismiss();
								}
								downloadUpdate(context, appUpdate);
							} else {
								// Once permission is granted, runs the same steps as the branch
								// above; a denial only shows a toast, leaving a forced dialog open
								// for another tap.
								PermissionManager.getInstance().requestEachCombined(((FragmentActivity) context), new PermissionCallBack() {
									@Override
									public void onGranted(String permission) {
										if (uri != null) {
											installApk(context, uri, filePath);
											return;
										}
										if (appUpdate.isForceUpdate()) {
											okBtn.setEnabled(false);
											okBtn.setText("正在下载更新...");
										} else {
											dialog.dismiss();
										}
										downloadUpdate(context, appUpdate);
									}

									@Override
									public void onDenied(String permission) {
										Toast.makeText(context, "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
									}

									@Override
									public void onDeniedWithNeverAsk(String permission) {
										Toast.makeText(context, "需要存储权限，请取设置开启存储权限", Toast.LENGTH_SHORT).show();
									}
								}, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
							}
						}
						if (!appUpdate.isForceUpdate()) dialog.dismiss();
						break;
					case 2:
						goToMarketUpdate(context);
						if (!appUpdate.isForceUpdate()) dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		TextView ignoreBtn = dialog.findViewById(R.id.torvevo_update_id_ignore);
		// A forced update hides the ignore button and blocks outside taps, cancel and the back
		// key, so the dialog can only be acted on.
		if (appUpdate.isForceUpdate()) {
			ignoreBtn.setVisibility(View.GONE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean hasHandle = false;
					// The toast fires on key release only, so one back press shows it once;
					// returning true marks that event as handled.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						Toast.makeText(context, "该版本需强制升级，请点击立刻升级", Toast.LENGTH_SHORT).show();
						hasHandle = true;
					}
					return hasHandle;
				}
			});
		} else {
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			ignoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onIgnoreListener != null) onIgnoreListener.onIgnore();
					// Saves the offered version code so that automatic, non-forced checks skip it;
					// a server version with a different code is offered again.
					UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
					dialog.dismiss();
				}
			});
		}
		dialog.show();
		log("显示提示更新dialog");
	}

	private static void goToMarketUpdate(final Context context) {
		// Opens the store listing for this app's own package name.
		MarketUtil.launchAppDetail(context, AppUtils.getAppPackageName(), "");
	}

	/**
	 * Names the file from the current time in milliseconds plus ".apk" and stores it under a
	 * package-named subfolder of the app's external Downloads directory.
	 */
	private static void downloadUpdate(final Context context, UpdateResponse app) {
		try {
			log("准备下载更新包 versionCode:" + app.getVersionCode());
			String url = app.getDownloadUrl();
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle(getAppName(context) + "更新包");
			request.setVisibleInDownloadsUi(true);
			request.setMimeType("application/vnd.android.package-archive");
			String fileName = System.currentTimeMillis() + ".apk";
			String packageName = context.getPackageName();
			// Makes sure a folder named after the package exists in the public Downloads
			// directory.
			isFolderExist(packageName);
			request.setDestinationInExternalFilesDir(context,
					Environment.DIRECTORY_DOWNLOADS, packageName + "/" + fileName);
			long lastDownloadId = downloadManager.enqueue(request);
			// The id is persisted so the receiver can tell this download's completion broadcast
			// from others; each new download overwrites it.
			UpdateConfigKeep.setLastDownloadId(context, lastDownloadId);
			log("已添加到下载队列  downloadId:" + lastDownloadId);
			Toast.makeText(context, "正在下载更新包...", Toast.LENGTH_SHORT).show();
			IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			// Registered on the application context so it outlives the dialog's Activity; the
			// receiver unregisters itself when the matching download finishes.
			context.getApplicationContext().registerReceiver(downloadComplateReceiver, intentFilter);
		} catch (Exception e) {
			// On failure the button is re-enabled and relabelled so the user can tap it to retry.
			e.printStackTrace();
			Toast.makeText(context, "下载更新包失败", Toast.LENGTH_LONG).show();
			okBtn.setEnabled(true);
			okBtn.setText("下载失败,点击重试");
		}
	}

	/**
	 * Ignores other downloads; for the matching id it turns the DownloadManager URI into a file
	 * path and file URI, relabels the button for installing, and starts the installer.
	 */
	private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
					long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
					// The default 0 is the same as getLastDownloadId's default, so an id-less
					// broadcast passes only when no download id has been stored.
					long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
					if (lastDownloadId != downloadId) return;
					// Unregistered only on a match, so unrelated completions leave it listening.
					context.getApplicationContext().unregisterReceiver(this);
					log("下载完成  downloadId:" + downloadId);
					uri = getUriForDownloadedFile(context, downloadId);
					if (uri == null) {
						Toast.makeText(context, "未找到安装包Uri", Toast.LENGTH_SHORT).show();
					} else {
						if (uri.toString().startsWith("content://")) {
							filePath = Utils.getRealPathFromURI(context, uri);
							if (TextUtils.isEmpty(filePath)) {
								Toast.makeText(context, "未找到安装包路径", Toast.LENGTH_LONG).show();
								return;
							}
							uri = Uri.parse(filePath.startsWith("file://") ? filePath : "file://" + filePath);
						}
						log("安装包 " + uri);
						okBtn.setEnabled(true);
						okBtn.setText("下载完成,点击安装");
						installApk(context, uri, filePath);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * On any failure, including a FileProvider that does not cover the path, the exception message
	 * is shown in a toast instead of being thrown.
	 */
	private static void installApk(Context context, Uri fileUri, String filePath) {
		try {
			if (fileUri == null || TextUtils.isEmpty(fileUri.toString())) {
				Toast.makeText(context, "未找到安装包", Toast.LENGTH_LONG).show();
				return;
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// setFlags replaces rather than adds flags, so on this branch the intent carries
				// only the read grant.
				install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				install.setDataAndType(FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileProvider", new File(filePath)), "application/vnd.android.package-archive");
			} else {
				install.setDataAndType(fileUri, "application/vnd.android.package-archive");
				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(install);
			log("已弹出安装程序, 点击安装");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "安装异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * DownloadManager returns null when the download did not succeed, which the receiver reports
	 * with a toast.
	 */
	private static Uri getUriForDownloadedFile(Context context, long downloadId) {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		return downloadManager.getUriForDownloadedFile(downloadId);
	}

	/**
	 * Worked example: server 15, installed 14, skipped 15 gives false for an automatic non-forced
	 * check but true for a manual or forced one; equal codes always give false.
	 */
	private static boolean isNeedUpdate(UpdateResponse app, boolean isManual, Context context) {
		if (app == null) return false;
		if (context == null) return false;
		if (!isManual && !app.isForceUpdate() && app.getVersionCode() == UpdateConfigKeep.getIgnoreVersionCode(context)) return false;
		int appVersionCode = getVersionCode(context);
		return app.getVersionCode() > appVersionCode;
	}

	/**
	 * Falls back to 0 when the package lookup throws, so any positive server code then counts as
	 * newer.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	/**
	 * Missing fields default to false, 0 or an empty string; because every setter runs after
	 * parsing, a malformed body or a missing "data" yields a blank response; forceUpdate is true
	 * only for exactly 1, so 2 gives false.
	 */
	private static UpdateResponse parseUpdate(String content) {
		UpdateResponse tUpdate = new UpdateResponse();
		try {
			JSONObject json = new JSONObject(content);
			JSONObject jsondata = json.getJSONObject("data");
			boolean isForceUpdate = jsondata.has("forceUpdate") && jsondata.getInt("forceUpdate") == 1;
			int updateType = jsondata.has("updateType") ? jsondata.getInt("updateType") : 0;
			String updateLog = jsondata.has("descStr") ? jsondata.getString("descStr") : "";
			String downloadUrl = jsondata.has("androidUrl") ? jsondata.getString("androidUrl") : "";
			int versionCode = jsondata.has("versionNum") ? jsondata.getInt("versionNum") : 0;
			String versionName = jsondata.has("versionName") ? jsondata.getString("versionName") : "";
			tUpdate.setDownloadUrl(downloadUrl);
			tUpdate.setForceUpdate(isForceUpdate);
			tUpdate.setUpdateLog(updateLog);
			tUpdate.setUpdateType(updateType);
			tUpdate.setVersionCode(versionCode);
			tUpdate.setVersionName(versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tUpdate;
	}

	/**
	 * Keeps the last download id and the skipped version code in the private "torvevo_update"
	 * preferences; commit writes synchronously, so each value is stored before the caller
	 * continues.
	 */
	static class UpdateConfigKeep {
		/**
		 * Held only in memory and false by default.
		 */
		private static boolean isUpdateOnlyWifi;

		private static final String sharedPref_file_name = "torvevo_update";
		private static final String key_LastDownloadId = "LastDownloadId";

		private static void setLastDownloadId(Context context, long downloadId) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putLong(key_LastDownloadId, downloadId);
			editor.commit();
		}

		private static long getLastDownloadId(Context context) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
			return sharedPreferences.getLong(key_LastDownloadId, 0);
		}

		private static final String key_IgnoreVersionCode = "IgnoreVersionCode";

		private static void setIgnoreVersionCode(Context context, int versionCode) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(key_IgnoreVersionCode, versionCode);
			editor.commit();
		}

		private static int getIgnoreVersionCode(Context context) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
			return sharedPreferences.getInt(key_IgnoreVersionCode, 0);
		}

		public static boolean isUpdateOnlyWifi() {
			return isUpdateOnlyWifi;
		}

		public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
			isUpdateOnlyWifi = updateOnlyWifi;
		}
	}

	/**
	 * Returns true when the folder already exists or mkdirs creates it; if a plain file has that
	 * name, mkdirs fails and it returns false.
	 */
	private static boolean isFolderExist(String pn) {
		boolean result = false;
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pn);
		if (!file.exists() || !file.isDirectory()) {
			result = file.mkdirs();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Returns an empty string on failure, so the download title becomes just the suffix.
	 */
	private static String getAppName(Context context) {
		try {
			ApplicationInfo appInfo = context.getApplicationInfo();
			PackageManager pmPackageManager = context.getPackageManager();
			CharSequence label = pmPackageManager.getApplicationLabel(appInfo);
			return label.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Checks against the TJBase application context rather than the caller's, and returns false
	 * before Android M.
	 */
	public static boolean hasPermission(String permissionName) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(TJBase.getInstance().getContext(), permissionName) ==
				PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * When set, this replaces the built-in installer launch and receives the resolved file path.
	 */
	public interface OnInstallListener {
		void onInstall(String filePath);
	}

	public interface OnUpgradeListener {
		void onUpgrade();
	}

	public interface OnIgnoreListener {
		void onIgnore();
	}

	/**
	 * Receives 1 when an update is available and 0 otherwise; while it is set, no dialog is shown.
	 */
	public interface OnBackInstallStateListener {
		void onInstallState(int installState);
	}
}
