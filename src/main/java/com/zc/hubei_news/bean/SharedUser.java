/*
 * Stores the signed-in user's profile in the private "user_info" preferences file and loads it
 * back into the shared User instance. writeUserInfo commits the profile fields first and then,
 * only when a bind list is given, rewrites the per-platform third-party keys. readUserInfo checks
 * isExistUserInfo before copying the stored values into User.getInstance(). Every write, including
 * clearUserInfo, goes through the one editor made in the constructor, so the next read of the same
 * file sees those changes.
 */
package com.zc.hubei_news.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息持久化。
 */
public class SharedUser {

	public static final String USER_INFO = "user_info";
	/**
	 * Read handle and the single editor reused by every write; both are opened once per SharedUser
	 * object and point at the same file.
	 */
	public SharedPreferences shared;
	public SharedPreferences.Editor editor;

	/**
	 * 用户信息文件
	 * 
	 * @param context
	 */
	public SharedUser(Context context) {
		shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		editor = shared.edit();
	}

	/**
	 * Preference keys: if a value here changes, data saved under the old key can no longer be
	 * found by readUserInfo.
	 */
	public static final String key_username = "username";
	public static final String key_password = "password";
	public static final String key_phone = "phone";
	public static final String key_email = "email";
	public static final String key_creationTime = "creationTime";
	public static final String key_registerSource = "registerSource";
	public static final String key_userId = "userid";
	public static final String key_platformFlag = "platformFlag";
	public static final String key_photo = "userphoto";
	public static final String key_sex = "usersex";
	public static final String key_loginstate = "state";
	public static final String key_city = "city";
	public static final String key_province = "province";
	public static final String key_county = "county";
	public static final String key_invitationCode = "invitationCode";
	public static final String key_inviterInvitationCode = "inviterInvitationCode";
	public static final String key_shareUlr = "shareUrl";
	public static final String key_thirdPartyUser = "thirdPartyUser";

	/**
	 * 保存用户信息
	 * 
	 * @param user
	 *            User封装了用户的信息
	 */
	public void writeUserInfo(User user) {
		// A stored true login state together with a positive user id is what makes
		// isExistUserInfo, and so readUserInfo, find a saved user.
		editor.putBoolean(key_loginstate, user.isLogined());

		editor.putInt(key_userId, user.getUserId());
		editor.putInt(key_platformFlag, user.getPlatformFlag());
		editor.putInt(key_userId, user.getUserId());
		editor.putString(key_username, user.getUsername());
		// The password is removed here and is not stored anywhere else in this class, so
		// readUserInfo sets it to the empty default.
		editor.remove(key_password);
		editor.putString(key_phone, user.getPhone());
		editor.putString(key_email, user.getEmail());
		editor.putString(key_photo, user.getPhotoUrl());
		editor.putString(key_sex, user.getGender());
		editor.putString(key_creationTime, user.getCreationTime());
		editor.putString(key_registerSource, user.getRegisterSource());
		editor.putString(key_province, user.getProvince());
		editor.putString(key_city, user.getCity());
		editor.putString(key_county, user.getCounty());
		editor.putString(key_invitationCode, user.getInvitationCode());
		editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
		editor.putString(key_shareUlr, user.getShareUlr());
		editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());

		// The profile is committed before the platform block, so it is saved even when the bind
		// list is null.
		editor.commit();

		// 用户已绑定的第三方平台
		List<ThirdPlatform> thirdPlatforms = user.getBindThirdPlatforms();
		// A null list leaves the old bindings in place, while an empty list removes them all,
		// because every platform's keys are dropped before the list is written back.
		if (thirdPlatforms != null) {
			for (ThirdPlatform.PlatformType type : ThirdPlatform.PlatformType.values()) {
				editor.remove("third_platform_openid_" + type.value());
				editor.remove("third_platform_nickname_" + type.value());
			}
			for (int i = 0; i < thirdPlatforms.size(); i++) {
				ThirdPlatform thirdPlatform = thirdPlatforms.get(i);
				// Entries without a platform type are skipped because the key suffix comes from
				// that type; a later entry with the same type overwrites an earlier one.
				if (thirdPlatform != null
						&& thirdPlatform.getPlatformType() != null) {
					String nickname = thirdPlatform.getNickname();
					String openid = thirdPlatform.getOpenid();
					editor.putString(
							"third_platform_openid_"
									+ thirdPlatform.getPlatformType().value(),
							openid);
					editor.putString(
							"third_platform_nickname_"
									+ thirdPlatform.getPlatformType().value(),
							nickname);
				}
			}
			editor.commit();
		}
	}

	/**
	 * 获取文件保存的用户信息
	 * 
	 * @return User，不存在时为 null
	 */
	public User readUserInfo() {
		// Returns the process-wide User singleton filled in place, not a new object; if a read
		// throws, the exception is printed and the partly filled singleton is still returned.
		User user = User.getInstance();
		try {
			if (!isExistUserInfo()) {
				return null;
			}
			User.getInstance().setIsLogined(
					shared.getBoolean(key_loginstate, false));
			User.getInstance().setUserId(shared.getInt(key_userId, 0));
			User.getInstance().setPlatformFlag(
					shared.getInt(key_platformFlag, 0));
			User.getInstance().setUsername(shared.getString(key_username, ""));
			User.getInstance().setPassword(shared.getString(key_password, ""));
			User.getInstance().setPhone(shared.getString(key_phone, ""));
			User.getInstance().setEmail(shared.getString(key_email, ""));
			User.getInstance().setPhotoUrl(shared.getString(key_photo, ""));
			User.getInstance().setGender(shared.getString(key_sex, ""));
			User.getInstance().setCreationTime(shared.getString(key_creationTime, ""));
			User.getInstance().setRegisterSource(shared.getString(key_registerSource, ""));
			User.getInstance().setProvince(shared.getString(key_province, ""));
			User.getInstance().setCity(shared.getString(key_city, ""));
			User.getInstance().setCounty(shared.getString(key_county, ""));
			User.getInstance().setInvitationCode(shared.getString(key_invitationCode, ""));
			User.getInstance().setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
			User.getInstance().setShareUlr(shared.getString(key_shareUlr, ""));
			User.getInstance().setThirdPartyUser(
					shared.getBoolean(key_thirdPartyUser, false));

			// 用户已绑定的第三方平台
			if (ThirdPlatform.PlatformType.values() != null) {
				List<ThirdPlatform> thirdPlatforms = new ArrayList<ThirdPlatform>();
				ThirdPlatform.PlatformType[] types = ThirdPlatform.PlatformType.values();
				for (ThirdPlatform.PlatformType type : types) {
					// Keys are the same prefix plus type.value() as in writeUserInfo; a platform
					// counts as bound only when its openid is non-empty, and its nickname may stay
					// null.
					String openid = shared.getString(
							"third_platform_openid_" + type.value(), null);
					String nickname = shared.getString(
							"third_platform_nickname_" + type.value(),
							null);
					if (!TextUtils.isEmpty(openid)) {
						ThirdPlatform platform = new ThirdPlatform();
						platform.setOpenid(openid);
						platform.setNickname(nickname);
						platform.setPlatformType(type);
						thirdPlatforms.add(platform);
					}
				}
				// Replaces the user's bind list on each read, so a platform whose keys were
				// removed drops out of the user.
				User.getInstance().setBindThirdPlatforms(thirdPlatforms);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 清空文件保存的用户信息
	 * 
	 * @return
	 */
	public boolean clearUserInfo() {
		try {
			// Removes every key in the file, the third-party platform keys included, so
			// isExistUserInfo reports false afterwards.
			editor.clear();
			editor.commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 检测SharedPreferences存储的用户信息是否存在
	 * 
	 * @return
	 */
	public boolean isExistUserInfo() {
		int userId = shared.getInt(key_userId, 0);
		boolean state = shared.getBoolean(key_loginstate, false);
		// Example: userid 57 with state false gives false, and a cleared file reads id 0, which
		// also gives false.
		return userId > 0 && state;// id大于0且状态为true
	}
}
