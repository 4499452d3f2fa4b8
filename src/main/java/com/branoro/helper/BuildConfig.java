package com.branoro.helper;

public final class BuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
