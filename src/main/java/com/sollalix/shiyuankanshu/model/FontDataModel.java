package com.sollalix.shiyuankanshu.model;

/**
 * A font of the font list; state 1 means downloaded.
 */
public class FontDataModel {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
