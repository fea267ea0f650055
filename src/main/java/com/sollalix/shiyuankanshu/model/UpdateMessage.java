package com.sollalix.shiyuankanshu.model;

/**
 * A new version of the app; constraint means the update is forced.
 */
public class UpdateMessage {
    private String apk;
    private String log;
    private String version;
    private boolean constraint;

    public String getApk() {
        return apk;
    }

    public String getLog() {
        return log;
    }

    public String getVersion() {
        return version;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
