package com.lorbevo.shoppingguide.model;

/**
 * The signed-in user's account.
 */
public class UserInfoBean {
    private int unread_msg;

    public int getUnread_msg() {
        return unread_msg;
    }
}
