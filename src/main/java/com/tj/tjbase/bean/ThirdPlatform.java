package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A third-party account (WeChat, QQ, Weibo) bound to the user: its openid and nickname.
 */
public class ThirdPlatform implements Serializable {
    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    @Override
    public String toString() {
        return "ThirdPlatform{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", platformType=" + platformType +
                '}';
    }

    /**
     * The value is the platformFlag the server uses for the platform: 3 WeChat, 4 QQ, 5 Weibo, the
     * same codes as User.platformFlag.
     */
    public enum PlatformType {
        WeiXin(3),
        QQ(4),
        Weibo(5);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Maps a platformFlag from the member data to its type. An unknown flag, such as 0 for a
         * phone login, gives null.
         */
        public static PlatformType parseMemberLoginStatus(int platformFlag) {
            for (PlatformType type : values()) {
                if (type.value == platformFlag) {
                    return type;
                }
            }
            return null;
        }
    }
}
