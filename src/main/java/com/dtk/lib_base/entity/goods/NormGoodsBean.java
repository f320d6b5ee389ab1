/*
 * Holds one good as the API lists it: id, title, image url, the prices as the strings the server
 * sends, and the sales count. FavoriteGoodsBean extends it with a favourite's state.
 */
package com.dtk.lib_base.entity.goods;

public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private String quan_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getSales() {
        return sales;
    }
}
