package com.sollalix.shiyuankanshu.model;

/**
 * The online configuration; a server error message, when present, is shown to the user.
 */
public class SollalixOnlineConfig {
    private String serverError;

    public String getServerError() {
        return serverError;
    }

    public boolean isServerError() {
        return serverError != null && serverError.length() > 0;
    }
}
