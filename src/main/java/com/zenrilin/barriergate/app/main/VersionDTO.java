/*
 * Holds the newest-version reply from getNewVersion. The fields are private and have getters only,
 * so a reflection-based JSON converter fills them.
 */
package com.zenrilin.barriergate.app.main;

/**
 * 最新版本信息
 */
public class VersionDTO {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * 1 强制更新
     */
    private int forceUpdate;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * A value of 1 means a forced update; the default 0 does not.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getDescription() {
        return description;
    }
}
