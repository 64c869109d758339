/*
 * A gift product as Gson reads it from JSON: code and name.
 */
package com.evroro.pgapp.entities;

public class ProductGift {

    private String productCode;
    private String productName;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }
}
