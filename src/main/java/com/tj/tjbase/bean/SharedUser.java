/*
 * Saves the signed-in user's profile to the private "user_info" SharedPreferences file and loads
 * it back into the object from User.getInstance(). writeUserInfo stores each profile field,
 * removes every per-platform openid key and commits. It then writes openid and nickname keys for
 * each bound third-party platform and commits again. readUserInfo rebuilds that list by probing
 * one key per PlatformType, after isExistUserInfo confirms a stored login. clearUserInfo wipes the
 * whole file. One editor, created in the constructor, serves every write.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedUser {
    public SharedPreferences shared;
    /**
     * Created once and reused by every method; changes queued on it stay pending until the next
     * commit.
     */
    public SharedPreferences.Editor editor;
    public static final String USER_INFO = "user_info";

    public static final String key_loginstate = "state";// 登录状态
    public static final String key_userId = "userid";// 用户id
    public static final String key_platformFlag = "platformFlag";
    public static final String key_username = "username";// 用户名
    public static final String key_password = "password";// 用户密码
    public static final String key_phone = "phone";// 用户电话
    public static final String key_email = "email";// 邮箱
    public static final String key_photo = "userphoto";// 头像
    public static final String key_sex = "usersex";// 性别
    public static final String key_shareUlr = "shareUrl";// 分享地址
    public static final String key_invitationCode = "invitationCode";// 邀请码
    public static final String key_inviterInvitationCode = "inviterInvitationCode";// 上级邀请码
    public static final String key_thirdPartyUser = "thirdPartyUser";// 是否使用第三方注册用户

    public static final String key_province = "province";// 所在省
    public static final String key_city = "city";// 所在城市
    public static final String key_county = "county";// 所在县

    public SharedUser(Context context) {
        super();
        // MODE_PRIVATE keeps the file readable only by this app.
        shared = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    public void writeUserInfo(User user) {
        // The login flag and the user id written next are the two values isExistUserInfo checks.
        editor.putBoolean(key_loginstate, user.isLogined());
        editor.putInt(key_userId, user.getUserId());
        editor.putInt(key_platformFlag, user.getPlatformFlag());
        editor.putString(key_username, user.getUsername());
        // The password is removed rather than stored, so a later readUserInfo gets the "" fallback
        // for it.
        editor.remove(key_password);
        editor.putString(key_phone, user.getPhone());
        editor.putString(key_email, user.getEmail());
        editor.putString(key_photo, user.getPhotoUrl());
        editor.putString(key_sex, user.getGender());

        editor.putString(key_province, user.getProvince());
        editor.putString(key_city, user.getCity());
        editor.putString(key_county, user.getCounty());
        editor.putString(key_invitationCode, user.getInvitationCode());
        editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
        editor.putString(key_shareUlr, user.getShareUlr());
        editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
        // an account no longer bound keeps no stored entry
        for (ThirdPlatform.PlatformType type : ThirdPlatform.PlatformType.values()) {
            // Only openid keys are removed. Leftover nickname keys are ignored on read, because
            // readUserInfo adds a platform only when its openid is non-empty.
            editor.remove("third_platform_openid_" + type.value());
        }

        // This first commit saves the profile and the cleared openid keys even when the method
        // returns early at the null check below.
        editor.commit();

        List<ThirdPlatform> bindThirdPlatform = user.getBindThirdPlatforms();
        ThirdPlatform thirdPlatform = null;
        // With no list, the user reads back with an empty platform list, since every openid key
        // was just removed.
        if (bindThirdPlatform == null) {
            return;
        }

        for (int i = 0; i < bindThirdPlatform.size(); i++) {
            thirdPlatform = bindThirdPlatform.get(i);
            // These entries are skipped because both keys are built from the platform type's
            // value().
            if (thirdPlatform == null || thirdPlatform.getPlatformType() == null) {
                continue;
            }
            String nickname = thirdPlatform.getNickname();
            String openId = thirdPlatform.getOpenid();
            // Two entries with the same type share these keys, so the later entry overwrites the
            // earlier one.
            editor.putString("third_platform_openid_" + thirdPlatform.getPlatformType().value(), openId);
            editor.putString("third_platform_nickname_" + thirdPlatform.getPlatformType().value(), nickname);
        }
        // A second commit is needed because the puts above came after the first one.
        editor.commit();
    }

    /**
     * Sets only the user id, read as 0 when none is stored. The other fields keep whatever the
     * returned object already held.
     */
    public User readUserId() {

        User user = User.getInstance();
        user.setUserId(shared.getInt(key_userId, 0));
        return user;
    }

    public User readUserInfo() {

        User user = User.getInstance();
        try {
            // Returns null, without touching the user object, unless a positive id and a true
            // login flag are stored.
            if (!isExistUserInfo()) {
                return null;
            }
            user.setIsLogined((shared.getBoolean(key_loginstate, false)));
            user.setUserId(shared.getInt(key_userId, 0));
            user.setPlatformFlag(shared.getInt(key_platformFlag, 0));
            user.setUsername(shared.getString(key_username, ""));
            user.setPassword(shared.getString(key_password, ""));
            user.setPhone(shared.getString(key_phone, ""));
            user.setEmail(shared.getString(key_email, ""));
            user.setPhotoUrl(shared.getString(key_photo, ""));
            user.setGender(shared.getString(key_sex, ""));

            user.setProvince(shared.getString(key_province, ""));
            user.setCity(shared.getString(key_city, ""));
            user.setCounty(shared.getString(key_county, ""));

            user.setInvitationCode(shared.getString(key_invitationCode, ""));
            user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
            user.setShareUlr(shared.getString(key_shareUlr, ""));
            user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));

            ThirdPlatform thirdPlatform = null;
            ThirdPlatform.PlatformType[] platformTypes = ThirdPlatform.PlatformType.values();
            if (platformTypes != null) {
                List<ThirdPlatform> platforms = new ArrayList<ThirdPlatform>();
                for (ThirdPlatform.PlatformType type : platformTypes) {
                    String openId = shared.getString("third_platform_openid_" + type.value(), null);
                    String nickname = shared.getString("third_platform_nickname_" + type.value(), null);
                    // Platforms whose openid is missing or empty are left out; the nickname may
                    // still be null for an included one.
                    if (!TextUtils.isEmpty(openId)) {
                        thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(openId);
                        thirdPlatform.setNickname(nickname);
                        thirdPlatform.setPlatformType(type);
                        platforms.add(thirdPlatform);
                    }
                }

                // Replaces the whole bound list, with an empty list when no openid is stored.
                user.setBindThirdPlatforms(platforms);
            }
        } catch (Exception e) {
            // An exception during reading is printed, and the partly filled user is still returned
            // rather than null.
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 清空用户信息
     */
    public boolean clearUserInfo() {
        try {
            // clear() empties the entire user_info file, including every openid and nickname key,
            // not just the profile fields.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Both conditions are required. Example: id 12 with a false flag gives false, and id 0 with a
     * true flag gives false.
     */
    public boolean isExistUserInfo() {
        int userId = shared.getInt(key_userId, 0);
        boolean isLogin = shared.getBoolean(key_loginstate, false);
        if (userId > 0 && isLogin) {
            return true;
        }
        return false;
    }

}
