/*
 * Plain record of one ordered product, all strings except count, which is an int.
 */
package com.dalrotia.share.bekiz.api;

public final class OrderProduct
{
    public String productId;
    
    public String unit;
    
    public String productNum;
    
    public String name;
    
    public String price;
    
    public String color;
    
    public String size;
    
    public String imageUrl;
    
    public int count;
}
