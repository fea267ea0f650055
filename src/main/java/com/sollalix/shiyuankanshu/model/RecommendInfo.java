package com.sollalix.shiyuankanshu.model;

import com.google.gson.Gson;

/**
 * Who recommended this install (read from a JSON string shipped with the apk).
 */
public class RecommendInfo {
    private String recommended;
    private String op;

    public String getRecommended() {
        return recommended;
    }

    public String getOp() {
        return op;
    }

    public static RecommendInfo getInfoFromJson(String json) {
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, RecommendInfo.class);
    }
}
