package com.lorbevo.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category; its level-2 categories have the same shape, without children.
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    private List<CategoryLevel1> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel1> getChildren() {
        return children;
    }
}
