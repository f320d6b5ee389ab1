package com.lorbevo.shoppingguide.page.index.home.bean;

/**
 * A home column or 9.9 tab (id, name), a 9.9 navigation entry (id: its gather's tag, name, image),
 * the url of a web column, or the float ad (image, url).
 */
public class HomeColumnBean {
    private String id;
    private String name;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
