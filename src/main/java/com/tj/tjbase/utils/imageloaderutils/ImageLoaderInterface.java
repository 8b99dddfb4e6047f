package com.tj.tjbase.utils.imageloaderutils;

/**
 * Marks the screens and holders that load pictures through GlideUtils.
 */
public interface ImageLoaderInterface {
}
