package com.lorbevo.shoppingguide.util.stat.event.report;

public class EventBuilder {
    private String eventName;
    private String eventRoute;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
