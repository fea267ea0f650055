package com.sollalix.shiyuankanshu.model;

/**
 * An app to download: its name and download link.
 */
public class AppItem {
    private String name;
    private String download_link;

    public void setName(String name) {
        this.name = name;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }
}
