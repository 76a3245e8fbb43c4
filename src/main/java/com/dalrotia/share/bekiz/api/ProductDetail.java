/*
 * Record for a product detail: id, image, name, price, description and shop strings, plus a raw
 * list of images.
 */
package com.dalrotia.share.bekiz.api;

import java.util.List;

public final class ProductDetail
{
    public String id;
    
    public String image;
    
    public String name;
    
    public String price;
    
    public String description;
    
    public String shop;
    
    public List images;
}
