/*
 * Plain string record of one delivery address: id, consignee, province, city and area ids, area
 * text, street address, postal code and phones.
 */
package com.dalrotia.share.bekiz.download;

public final class AddressData
{
    public String addrId;
    
    public String name;
    
    public String provId;
    
    public String cityId;
    
    public String areaId;
    
    public String area;
    
    public String address;
    
    public String zipcode;
    
    public String mobile;
    
    public String phone;
}
