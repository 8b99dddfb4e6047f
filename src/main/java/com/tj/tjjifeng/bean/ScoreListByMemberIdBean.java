package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Answer of getScoreListByMemberId, read with Gson: data.list holds one page of score records,
 * newest first; spending shows as a negative score.
 */
public class ScoreListByMemberIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String content;
            private int score;
            private String createdTime;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public String getCreatedTime() {
                return createdTime;
            }
        }
    }
}
