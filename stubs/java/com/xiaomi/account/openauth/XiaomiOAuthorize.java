// Stand-in for the Xiaomi account sign-in SDK (a sign-in service, not rebuilt): grants the app the
// signed-in Xiaomi account's identity at once.
package com.xiaomi.account.openauth;

public class XiaomiOAuthorize {
    /** Whether the next sign-in fails. Set only by tests. */
    public static boolean nextFails;

    /** The auth result (the account's identity), or null when the sign-in failed. */
    public static String authorize() {
        boolean fails = nextFails;
        nextFails = false;
        return fails ? null : "xiaomi-user";
    }
}
