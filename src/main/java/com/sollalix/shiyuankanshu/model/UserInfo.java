package com.sollalix.shiyuankanshu.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The user info answer of the server; cached with MyApplication.saveObject.
 */
public class UserInfo implements Serializable {
    private boolean ok;
    private String code;
    private String nickname;
    private String avatar;
    private int lv;
    private String mobile;
    private int lastDay;
    private Date nicknameUpdated;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLv() {
        return lv;
    }

    public String getMobile() {
        return mobile;
    }

    public int getLastDay() {
        return lastDay;
    }

    public Date getNicknameUpdated() {
        return nicknameUpdated;
    }

    /** The server serves one avatar size, so every scale gets the same URL. */
    public String getScaleAvatar(int scale) {
        return avatar;
    }
}
