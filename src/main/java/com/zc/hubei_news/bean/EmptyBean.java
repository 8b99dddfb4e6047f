package com.zc.hubei_news.bean;

/**
 * 文件描述：只为标记，需要显示一个空布局的subItem(默认展示一条属性动画的null数据)
 */
public class EmptyBean {
}
