package com.lorbevo.shoppingguide.common.state;

/**
 * The home page's state; "-1" once its view is gone.
 */
public class HomeStateManager {
    private static String state = "";

    public static void setState(String newState) {
        state = newState;
    }
}
