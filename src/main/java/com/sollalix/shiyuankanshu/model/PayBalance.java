/*
 * The balance answer from the server. ok and code give success or the server's refusal code,
 * followed by the monthly flag and end, the new-user flag, time and voucher balance.
 */
package com.sollalix.shiyuankanshu.model;

/**
 * The pay balance answer of the server (times in seconds).
 */
public class PayBalance {
    private boolean ok;
    private String code;
    /**
     * Gson fills this from the JSON key "isMonthly", which matches the field's name.
     */
    private boolean isMonthly;
    private long monthly;
    private boolean newUser;
    private long time;
    private int beanVoucherBalance;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public boolean isMonthly() {
        return isMonthly;
    }

    public long getMonthly() {
        return monthly;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public long getTime() {
        return time;
    }

    public int getBeanVoucherBalance() {
        return beanVoucherBalance;
    }
}
