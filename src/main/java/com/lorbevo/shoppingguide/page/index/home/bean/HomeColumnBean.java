package com.lorbevo.shoppingguide.page.index.home.bean;

/**
 * A home column (id, name), the url of a web column, or the float ad (image, url).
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
