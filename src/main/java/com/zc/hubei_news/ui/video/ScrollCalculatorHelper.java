package com.zc.hubei_news.ui.video;

/**
 * Holder type for the video list's auto-play-on-scroll state.
 */
public class ScrollCalculatorHelper {
}
