/*
 * Holds the intent extra key under which pages pass a serialized bean.
 */
package com.dtk.lib_base;

public class Constants {
    public static final String KEY_BEAN = "key_bean";
}
