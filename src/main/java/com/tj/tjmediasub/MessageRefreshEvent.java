package com.tj.tjmediasub;

/**
 * Posted on the default EventBus after a message was left, so the message board reloads.
 */
public class MessageRefreshEvent {
}
