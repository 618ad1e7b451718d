/*
 * Answer with the selected product and the product names it can be chosen from.
 */
package com.mileren.gsctl.server.config.product;

import java.util.List;

public class ListProductResponse {
    private final String type;
    private final List<String> products;

    public ListProductResponse(String type, List<String> products) {
        this.type = type;
        this.products = products;
    }
}
