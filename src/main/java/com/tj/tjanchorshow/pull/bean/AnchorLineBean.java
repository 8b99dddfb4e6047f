package com.tj.tjanchorshow.pull.bean;

/**
 * The divider row after the hot anchors.
 */
public class AnchorLineBean {
}
