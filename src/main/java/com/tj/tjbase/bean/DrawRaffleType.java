/*
 * Two separate groups of integer codes: the draw codes 1 to 3 and the form codes 1 to 4 overlap,
 * so a value means nothing without its group.
 */
package com.tj.tjbase.bean;

public class DrawRaffleType {

    //抽奖列表
    public static final int LOTTERY_LIST = 1;
    //免费抽奖
    public static final int LOTTERY_FREE = 2;
    //绑定后抽奖
    public static final int LOTTRY_BIND = 3;

    //摇一摇抽奖
    public static final int RAFFlEFORM_YAOYAO = 1;
    //模拟刮刮卡
    public static final int RAFFlEFORM_GUA = 2;
    //转转乐
    public static final int RAFFlEFORM_ZHUAN = 3;
    //砸金蛋
    public static final int RAFFlEFORM_ZA = 4;
}
