package com.melrovel.melrovel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
