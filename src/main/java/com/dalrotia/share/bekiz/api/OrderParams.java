/*
 * String parameters for placing an order: chosen address, payment, shipping and time ids, invoice
 * text, notes, total and three flag strings.
 */
package com.dalrotia.share.bekiz.api;

public final class OrderParams
{
    public String addressId;
    
    public String payTypeId;
    
    public String shipTypeId;
    
    public String shipTimeId;
    
    public String invoiceTitle;
    
    public String invoiceBody;
    
    public String notes;
    
    public String totalPrice;
    
    public String invoiceFlag;
    
    public String couponFlag;
    
    public String pointsFlag;
}
