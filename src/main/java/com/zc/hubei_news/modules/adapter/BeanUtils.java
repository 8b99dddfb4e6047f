/*
 * Builds fixed icon-menu lists of UserIconBean entries. Each entry pairs a type code with an image
 * resource and a label. MineList returns six entries: messages, favorites, comments, history,
 * settings and feedback. getLearnList returns three course entries. Every call creates new bean
 * instances.
 */
package com.zc.hubei_news.modules.adapter;

import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class BeanUtils {

    /**
     * List order is display order, and type codes do not follow it: position 0 has type 2 and
     * position 1 has type 1. Code that receives a position must look up getType rather than treat
     * the position as the type.
     */
    public List<UserIconBean> MineList() {
        List<UserIconBean> list = new ArrayList<>();
        UserIconBean user = new UserIconBean();
        user.setType(2);
        user.setPhoto(R.mipmap.icon_xx);
        user.setName("消息");
        list.add(user);
        UserIconBean user2 = new UserIconBean();
        user2.setType(1);
        user2.setPhoto(R.mipmap.icon_sc);
        user2.setName("收藏");
        list.add(user2);
        UserIconBean user3 = new UserIconBean();
        user3.setType(6);
        user3.setPhoto(R.mipmap.icon_pl);
        user3.setName("评论");
        list.add(user3);
        UserIconBean user4 = new UserIconBean();
        user4.setType(3);
        user4.setPhoto(R.mipmap.icon_history);
        user4.setName("历史");
        list.add(user4);

        // Settings is added before feedback, so it shows fifth even though its variable is user6.
        UserIconBean user6 = new UserIconBean();
        user6.setType(8);
        user6.setPhoto(R.mipmap.icon_mine_setting);
        user6.setName("设置");
        list.add(user6);

        UserIconBean user5 = new UserIconBean();
        user5.setType(4);
        user5.setPhoto(R.mipmap.ic_mine_feedback);
        user5.setName("意见反馈");
        list.add(user5);
        return list;

    }

    /**
     * Types here are 1, 2 and 4. No entry uses type 3.
     */
    public List<UserIconBean> getLearnList() {
        List<UserIconBean> list = new ArrayList<>();
        UserIconBean user = new UserIconBean();
        user.setType(1);
        user.setPhoto(R.mipmap.icon_learn_search);
        user.setName("找课程");
        list.add(user);
        UserIconBean user2 = new UserIconBean();
        user2.setType(2);
        user2.setPhoto(R.mipmap.icon_learn_record);
        user2.setName("学习记录");
        list.add(user2);
        UserIconBean user3 = new UserIconBean();
        user3.setType(4);
        user3.setPhoto(R.mipmap.icon_learn_report);
        user3.setName("学习报告");
        list.add(user3);
        return list;

    }
}
