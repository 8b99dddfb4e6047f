package com.zc.hubei_news.common;

import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

/**
 * The app's node (city site) settings, read from tjbase's ConfigKeep.
 */
public class AppConfigKeep {

    private static final String KEY_NODE_NAME = "nodeName";

    private AppConfigKeep() {
    }

    public static String getNodeCode() {
        return ConfigKeep.getNodeCode();
    }

    /**
     * The current node: its code and the name stored under "nodeName" ("" when none was stored).
     */
    public static Node getNode() {
        return new Node(getNodeCode(), ConfigKeep.getString(KEY_NODE_NAME, ""));
    }
}
