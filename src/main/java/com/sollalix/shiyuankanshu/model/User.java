/*
 * An account's user. id, nickname and avatar have getters. nickname, avatar, lv and mobile have
 * setters, so lv and mobile cannot be read back through this class.
 */
package com.sollalix.shiyuankanshu.model;

/**
 * The user of an account.
 */
public class User {
    private String id;
    private String nickname;
    private String avatar;
    private int lv;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
