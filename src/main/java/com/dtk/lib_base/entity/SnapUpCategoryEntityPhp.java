/*
 * A snap-up category as the API lists it: an id and a display name.
 */
package com.dtk.lib_base.entity;

public class SnapUpCategoryEntityPhp {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
