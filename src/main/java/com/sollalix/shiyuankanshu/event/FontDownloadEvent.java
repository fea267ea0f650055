package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the font at a position of the font list is downloaded.
 */
public class FontDownloadEvent {
    private int position;

    public FontDownloadEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
