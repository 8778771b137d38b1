package com.zj.gfjcsyx.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
