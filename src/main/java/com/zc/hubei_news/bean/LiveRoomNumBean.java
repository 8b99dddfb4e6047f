/*
 * Mirrors a two-level answer whose inner DataBean holds the room's online count and a flag for
 * whether to show that count.
 */
package com.zc.hubei_news.bean;

/**
 * 直播间在线人数
 */
public class LiveRoomNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int participantsNumber;
        /**
         * With isIsShowPartNum and setIsShowPartNum, the JavaBeans property is isShowPartNum; the
         * flag is false until set.
         */
        private boolean isShowPartNum;

        public int getParticipantsNumber() {
            return participantsNumber;
        }

        public void setParticipantsNumber(int participantsNumber) {
            this.participantsNumber = participantsNumber;
        }

        public boolean isIsShowPartNum() {
            return isShowPartNum;
        }

        public void setIsShowPartNum(boolean isShowPartNum) {
            this.isShowPartNum = isShowPartNum;
        }
    }
}
