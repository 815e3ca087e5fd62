package com.telverio.yueh.update.common;

/**
 * Text shared by the update dialogs. UPDATE_CONTENT is set from the server's version record
 * (its explain text) before the dialog shows.
 */
public class BaseConfig {
    public static final String DEFAULT_UPDATE_CONTENT = "发现新版本，是否立即更新？";

    public static String UPDATE_CONTENT = DEFAULT_UPDATE_CONTENT;
}
