/*
 * Plain record of one order as strings: order ids, consignee and contact, address, payment,
 * shipping and invoice choices, notes, the price parts and total, time, state and item count.
 */
package com.dalrotia.share.bekiz.api;

import java.util.List;

public final class OrderDetail
{
    public String orderId;
    
    public String orderNum;
    
    public String name;
    
    public String mobile;
    
    public String phone;
    
    public String address;
    
    public String zipcode;
    
    public String payType;
    
    public String shipType;
    
    public String shipTime;
    
    public String invoiceTitle;
    
    public String invoiceBody;
    
    public String notes;
    
    public String prodPrice;
    
    public String transPrice;
    
    public String discPrice;
    
    public String totalPrice;
    
    public String time;
    
    public String state;
    
    public String totalCount;
    
    /**
     * Raw List of the ordered products; its element type is not fixed by this class.
     */
    public List products;
}
