/*
 * Keeps the current user's profile in one process-wide instance, reached through getInstance(),
 * with plain getters and setters for its fields. A user counts as logged in only when the volatile
 * isLogined flag is set and the "user_login_status" value in SPUtils equals 2. setIsLogined
 * records in loginStateChange whether the flag actually flipped. clearUserInfo resets the fields,
 * drops the instance and carries loginStateChange into a fresh one. logout adds to this: it clears
 * the stored tokens, revokes the Umeng authorization for the saved platform, clears SharedUser and
 * switches the API layer to anonymous login.
 */
package com.tj.tjbase.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:描述用户对象，统一使用此对象持有用户信息
 */

public class User implements Serializable {

    public static final int NOT_LOGIN = -1;// 默认情况下表示未登录
    public static final int LOGINED = 1;// 已登录

    private int userId;
    private int anchorId;
    private String username;
    private String password;
    private String gender;//m(male) f(female)
    private String creationTime;
    private String registerSource;//用户来源
    private String photoUrl;
    private String phone;
    private String email;
    private String pictureId;//头像id
    private String province;
    private String city;
    private String county;

    private boolean thirdPartyUser = false;// 是否为第三方用户
    private String invitationCode;
    private String inviterInvitationCode;
    private String for_jimuyitihua;
    private String invitationUrl;

    private boolean isPhoneLogin;
    private boolean isQQLogin;
    private boolean isWXLogin;
    private int platformFlag;    // 3微信   4qq  5新浪
    /**
     * Volatile, so a write on one thread is seen by readers on others; it is only half of the
     * login check, because isLogined() also needs the stored status to be 2.
     */
    private volatile boolean isLogined;
    /**
     * Written only by setIsLogined, and carried across by clearUserInfo when the instance is
     * replaced.
     */
    private boolean loginStateChange;// 表示当前用户的登录状态发生了变化


    private int score = 0;//积分
    private int isStudyMember = 0; // 是否是特权会员
    private int unStudyCount = 0;
    private String imgAccessUrl; // 看图上头像时的网站Id前缀
    private String fileUploadUrl;// 上传的时候的网站Id前缀
    private String signToday;    // 当前的签到状态

    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    private List<ThirdPlatform> bindThirdPlatforms;
    private UserReceiveAddress address;// 收货地址


    /**
     * Created eagerly; getInstance() only builds a new one after clearUserInfo has set this to
     * null.
     */
    private static User instance = new User();

    /**
     * Synchronized on the class, so concurrent callers that find the field null all get the same
     * new instance, and never null.
     */
    public synchronized static User getInstance() {
        if (instance == null)
            instance = new User();
        return instance;
    }

    /**
     * 清空内存中的用户信息
     */
    public void clearUserInfo() {
        // Resets the static instance rather than this; every caller in this file reaches the
        // object through getInstance(), so the two are the same.
        instance.setPlatformFlag(0);
        instance.setUserId(0);
        instance.setAnchorId(0);
        instance.setUsername("");
        instance.setPassword("");
        instance.setGender("");
        instance.setCreationTime("");
        instance.setRegisterSource("");
        instance.setPhotoUrl("");
        instance.setPhone("");
        instance.setEmail("");
        instance.setInvitationCode("");
        instance.setInviterInvitationCode("");
        instance.setShareUlr("");
        instance.setInvitationUrl("");
        // Flags a state change only if the user was logged in: a logged-in user ends with
        // loginStateChange true, while one already logged out ends with it false.
        instance.setIsLogined(false);
        instance.setIsStudyMember(0);
        instance.setUnStudyCount(0);
        instance.setScore(0);
        instance.setBindThirdPlatforms(null);
        instance.setUserType(0);
        // Saves the change flag before the instance is dropped, because the new User from
        // getInstance() starts with loginStateChange false. Copying it across lets readers still
        // see that this reset changed the login state. Fields not reset above, such as province or
        // address, go away with the old object.
        boolean loginStateChanged = instance.loginStateChange;
        instance = null;
        getInstance().loginStateChange = loginStateChanged;
    }

    /**
     * 功能：退出登录账号
     * （1）将保存的信息置为空
     * （2）删除友盟授权信息
     * （3）切换为匿名登录
     */
    public static void logout(Activity mBaseView, CompositeDisposable mCompositeSubscription) {
        // 清除相关信息
        SPUtils.put(mBaseView, "user_phone_news_integration", "");
        // Blanks the stored tokens and resets the scope to "client".
        SPUtils.put(mBaseView, "user_access_token_news_integration", "");
        SPUtils.put(mBaseView, "user_refresh_token_news_integration", "");
        SPUtils.put(mBaseView, "user_scope_news_integration", "client");
        // Status 1 makes isLogined() return false from now on, whatever the in-memory flag says,
        // because it requires 2.
        SPUtils.put(mBaseView, "user_login_status", 1);

        User user = User.getInstance();
        // 清空前先记下登录平台，清空后会被置为0
        int platformFlag = user.getPlatformFlag();
        user.clearUserInfo();
        // The values 3, 4 and 5 map to WeChat, QQ and Sina, as the platformFlag field comment
        // says. Any other value, such as 0, revokes nothing.
        switch (platformFlag) {
            case 3:
                UMShareAPI.get(mBaseView).deleteOauth(mBaseView, SHARE_MEDIA.WEIXIN, null);
                break;
            case 4:
                UMShareAPI.get(mBaseView).deleteOauth(mBaseView, SHARE_MEDIA.QQ, null);
                break;
            case 5:
                UMShareAPI.get(mBaseView).deleteOauth(mBaseView, SHARE_MEDIA.SINA, null);
                break;
            default:
                break;
        }
        // Clears the copy that SharedUser keeps, in addition to the in-memory fields that were
        // reset above.
        SharedUser sharedUser = new SharedUser(mBaseView);
        sharedUser.clearUserInfo();

        // Runs last, after all local state is cleared, and hands the caller's CompositeDisposable
        // to BaseApi for the anonymous login.
        BaseApi.useAnonymousLoginSync(mCompositeSubscription);
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * 判断用户是否已经登录：
     * 首先判断是否有Instance；
     * 再结合保存的登录状态判断User的登录状态
     */
    public static boolean isAlreadyLogined() {
        // getInstance() recreates the instance when needed and so does not return null, which
        // means the result equals isLogined().
        return getInstance() != null && getInstance().isLogined();
    }

    public boolean isLogined() {
        // Both parts must hold: the in-memory flag, and a stored status of 2, with 1 as the
        // default when the key is missing. For example, a flag of true with a stored 1 after
        // logout gives false.
        return isLogined && SPUtils.getInt(TJBase.getInstance().getContext(), "user_login_status", 1) == 2;
    }

    public void setIsLogined(boolean isLogined) {
        // Reflects only the latest call: calling setIsLogined(true) twice leaves loginStateChange
        // false after the second call.
        if (this.isLogined != isLogined) {
            loginStateChange = true;
        } else {
            loginStateChange = false;
        }
        this.isLogined = isLogined;
    }

    public boolean isLoginStateChange() {
        return loginStateChange;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getUsername() {
        // Turns null or empty into "", so callers never get null here.
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(String registerSource) {
        this.registerSource = registerSource;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 判断是否绑定了手机号
     */
    public boolean isBindPhone() {
        // Treats null, "" and the literal text "null" all as no bound phone.
        return this.phone != null && !TextUtils.isEmpty(this.phone) && !this.phone.equals("null");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }


    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /**
     * Returns the first entry in list order, or null when the list is missing or empty.
     */
    public ThirdPlatform getFirstValidThirdPlatform() {
        if (bindThirdPlatforms == null)
            return null;
        if (bindThirdPlatforms.size() == 0)
            return null;
        return bindThirdPlatforms.get(0);
    }

    /**
     * Creates the list on first use and appends the entry without checking for duplicates. It then
     * writes the whole singleton through SharedUser. Any exception is printed and swallowed, so
     * the in-memory add stays even if the write fails.
     */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        if (bindThirdPlatforms == null)
            bindThirdPlatforms = new ArrayList<>();
        try {
            bindThirdPlatforms.add(thirdPlatform);
            SharedUser sharedUser = new SharedUser(TJBase.getInstance().getContext());
            sharedUser.writeUserInfo(User.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry of the given type through the iterator, which avoids the
     * ConcurrentModificationException that calling list.remove inside a for-each would throw. It
     * then persists the singleton. A null list returns early with no write.
     */
    public void removeBindThirdPlatform(ThirdPlatform.PlatformType type) {
        if (bindThirdPlatforms == null)
            return;
        try {
            Iterator<ThirdPlatform> iterator = bindThirdPlatforms.iterator();
            while (iterator.hasNext()) {
                ThirdPlatform platform = iterator.next();
                if (platform.getPlatformType() == type) {
                    iterator.remove();
                }
            }
            SharedUser sharedUser = new SharedUser(TJBase.getInstance().getContext());
            sharedUser.writeUserInfo(User.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public UserReceiveAddress getAddress() {
        return address;
    }

    public void setAddress(UserReceiveAddress address) {
        this.address = address;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String inviCode) {
        this.invitationCode = inviCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInviCode) {
        this.inviterInvitationCode = inviterInviCode;
    }

    /**
     * The share URL lives in the field for_jimuyitihua; clearUserInfo resets it through
     * setShareUlr("").
     */
    public String getShareUlr() {
        return for_jimuyitihua;
    }

    public void setShareUlr(String shareUrl) {
        this.for_jimuyitihua = shareUrl;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String inviUrl) {
        this.invitationUrl = inviUrl;
    }

    public boolean isPhoneLogin() {
        return isPhoneLogin;
    }

    public void setPhoneLogin(boolean phoneLogin) {
        this.isPhoneLogin = phoneLogin;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean qqLogin) {
        this.isQQLogin = qqLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean wxLogin) {
        this.isWXLogin = wxLogin;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * userType is declared further down; clearUserInfo resets it to 0.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    private int userType;

    @Override
    public String toString() {
        // Leaves out creationTime, registerSource and userType.
        return "User{" +
                "userId=" + userId +
                ", anchorId=" + anchorId +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", gender='" + gender + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", pictureId='" + pictureId + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", isLogined=" + isLogined +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", inviterInvitationCode='" + inviterInvitationCode + '\'' +
                ", for_jimuyitihua='" + for_jimuyitihua + '\'' +
                ", invitationUrl='" + invitationUrl + '\'' +
                ", isPhoneLogin=" + isPhoneLogin +
                ", isQQLogin=" + isQQLogin +
                ", isWXLogin=" + isWXLogin +
                ", platformFlag=" + platformFlag +
                ", loginStateChange=" + loginStateChange +
                ", score=" + score +
                ", isStudyMember=" + isStudyMember +
                ", unStudyCount=" + unStudyCount +
                ", imgAccessUrl='" + imgAccessUrl + '\'' +
                ", fileUploadUrl='" + fileUploadUrl + '\'' +
                ", signToday='" + signToday + '\'' +
                ", thirdPartyUser=" + thirdPartyUser +
                ", bindThirdPlatforms=" + bindThirdPlatforms +
                ", address=" + address +
                '}';
    }

    /**
     * Each constant carries a numeric value, a one-letter mark matching the "m"/"f" convention of
     * the gender field, and a display label.
     */
    public static enum Sex {
        Unknow(0, "", "未知"),
        Male(1, "m", "男"),
        Female(2, "f", "女");

        private int value;
        private String mark;
        private String label;

        private Sex(int value, String mark, String label) {
            this.value = value;
            this.mark = mark;
            this.label = label;
        }

        public int value() {
            return this.value;
        }

        public String valueStr() {
            return String.valueOf(this.value);
        }

        public String label() {
            return this.label;
        }

        public String mark() {
            return this.mark;
        }

        /**
         * Converts the number to its string form and reuses the string parser, so 2 becomes "2",
         * which matches Female.
         */
        public static Sex parse(int value) {
            return parse(String.valueOf(value));
        }

        /**
         * Null or empty input returns Unknow before the loop. Otherwise the input is compared with
         * each constant's label, mark and number string, in declaration order, and the first match
         * wins. For example, "m" gives Male, "女" gives Female and "1" gives Male, while an
         * unmatched value such as "x" falls through to Unknow.
         */
        public static Sex parse(String value) {
            if (TextUtils.isEmpty(value))
                return Unknow;
            Sex[] sexs = Sex.values();
            for (Sex s : sexs) {
                if (s.label.equals(value)
                        || s.mark.equals(value)
                        || value.equals(String.valueOf(s.value))) {
                    return s;
                }
            }
            return Unknow;
        }
    }
}
