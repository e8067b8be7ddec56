package com.valrorio.game.gandengyan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
