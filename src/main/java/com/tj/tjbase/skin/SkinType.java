package com.tj.tjbase.skin;

/**
 * Skins the app can run with.
 */
public enum SkinType {
    SKIN_BLUE
}
