/*
 * Pairs a product list with a type list. Both are null until set, and the getters return the
 * stored lists, not copies.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

public class ProductList {
    private ArrayList<ProductEntity> productlist;
    private ArrayList<TypeEntity> typelist;

    public ArrayList<ProductEntity> getProductlist() {
        return productlist;
    }

    public ArrayList<TypeEntity> getTypelist() {
        return typelist;
    }

    public void setProductlist(ArrayList<ProductEntity> productlist) {
        this.productlist = productlist;
    }

    public void setTypelist(ArrayList<TypeEntity> typelist) {
        this.typelist = typelist;
    }
}
