package com.sollalix.shiyuankanshu;

/**
 * App constants. The pages live on the app's server (system property api.base.url, read when
 * this class loads); each book-city URL takes the current time in millis for its %d.
 */
public class AppConfig {
    private static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8765");
    public static final String CLIENT_ID = "android";
    public static final String BOOK_CITY_MALE_URL = BASE_URL + "/page/male?t=%d";
    public static final String BOOK_CITY_FEMALE_URL = BASE_URL + "/page/female?t=%d";
    public static final String BOOK_CITY_RANK_URL = BASE_URL + "/page/rank?t=%d";
    public static final String BOOK_CITY_CATEGORY_URL = BASE_URL + "/page/category?t=%d";
    public static final String USER_AGREEMENT_URL = BASE_URL + "/page/agreement";
    public static final long XIAOMI_APP_ID = 1000001L;
}
