package com.sollalix.shiyuankanshu.event;

/**
 * Posted with the new end of the monthly package, in seconds.
 */
public class MonthlyTimeEvent {
    private long monthlyTime;

    public MonthlyTimeEvent(long monthlyTime) {
        this.monthlyTime = monthlyTime;
    }

    public long getMonthlyTime() {
        return monthlyTime;
    }
}
