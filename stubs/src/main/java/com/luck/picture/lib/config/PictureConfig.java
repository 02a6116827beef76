package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.x PictureConfig (not served here). */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
