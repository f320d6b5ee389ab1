/*
 * Holds the five string fields of one statistics event, set one at a time and read back through
 * getters; the route is written with setEventRoute but read only through getExtra.
 */
package com.lorbevo.shoppingguide.util.stat.event.report;

public class EventBuilder {
    private String eventType;
    private String eventName;
    private String category;
    private String source;
    /**
     * Has no getter of its own name; getExtra returns it, so callers reading the route must use
     * that.
     */
    private String eventRoute;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    /** The route, the event's extra data. */
    public String getExtra() {
        // Null until setEventRoute has been called.
        return eventRoute;
    }
}
