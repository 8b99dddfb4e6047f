package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Answer of signAndScore, read with Gson: the member's total and today's points, today's sign-in
 * state (signToday 0 open, 1 done), the streak, the points the next sign-in gives, the points of
 * each streak day (daySignScore; singEndDayScore from the day after the last one) and the tasks.
 */
public class UserIntegralHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalScore;
        private int todayTotalScore;
        private int signToday;
        private int signContinueDay;
        private int signContinueScore;
        private List<DaySignScoreBean> daySignScore;
        private int singEndDayScore;
        private List<ScoreRuleListBean> scoreRuleList;

        public int getTotalScore() {
            return totalScore;
        }

        public int getTodayTotalScore() {
            return todayTotalScore;
        }

        public int getSignToday() {
            return signToday;
        }

        public int getSignContinueDay() {
            return signContinueDay;
        }

        public int getSignContinueScore() {
            return signContinueScore;
        }

        public List<DaySignScoreBean> getDaySignScore() {
            return daySignScore;
        }

        public int getSingEndDayScore() {
            return singEndDayScore;
        }

        public List<ScoreRuleListBean> getScoreRuleList() {
            return scoreRuleList;
        }

        public static class DaySignScoreBean {
            private int dayKey;
            private int dayScorePer;

            public int getDayKey() {
                return dayKey;
            }

            public int getDayScorePer() {
                return dayScorePer;
            }
        }

        /**
         * A scored task: points per completion, completions today and the daily limit.
         */
        public static class ScoreRuleListBean {
            private String description;
            private int score;
            private int dayCount;
            private int availableTimesPerDay;

            public String getDescription() {
                return description;
            }

            public int getScore() {
                return score;
            }

            public int getDayCount() {
                return dayCount;
            }

            public int getAvailableTimesPerDay() {
                return availableTimesPerDay;
            }
        }
    }
}
