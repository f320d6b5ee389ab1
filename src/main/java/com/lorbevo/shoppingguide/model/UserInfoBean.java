/*
 * The account data the user-info API returns: the unread message count, the avatar url, the
 * points, and this month's and last month's estimates as the server's strings.
 */
package com.lorbevo.shoppingguide.model;

/**
 * The signed-in user's account.
 */
public class UserInfoBean {
    private int unread_msg;
    private String avatar;
    private int point;
    private String estimate_this_month;
    private String estimate_last_month;

    public int getUnread_msg() {
        return unread_msg;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoint() {
        return point;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
