package com.renvitec.clockthevault.clockapp.locker;

final public class BuildConfig {

    public BuildConfig() {
    }
}
