/*
 * Carries the product name to select, matched ignoring letter case.
 */
package com.mileren.gsctl.server.config.product;

public class UseProductRequest {
    private String product;

    public String getProduct() { return product; }
}
