package com.sollalix.shiyuankanshu.model;

/**
 * A font of the font list (its name and file on the server); state 1 means downloaded.
 */
public class FontDataModel {
    private String name;
    private String file;
    private int state;

    public String getFile() {
        return file;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return name + (state == 1 ? "  已下载" : "  下载");
    }
}
