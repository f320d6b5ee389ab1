package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push or a jump carries: its type, its url and the statistics route.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
