package com.zc.hubei_news.ui.user;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;

/**
 * 缴纳党费: the party-dues page for a member with a bound phone.
 */
public class DangFeiActivity extends MineWebActivity {

    @Override
    protected String title() {
        return "缴纳党费";
    }

    @Override
    protected String url() {
        return TJBase.getInstance().getHost() + "fhshare/#/party_dues?client=1&memberId=" + User.getInstance().getUserId()
                + "&phone=" + User.getInstance().getPhone();
    }
}
