/*
 * Plain data record for one log line: the acting user, date, an int action code, comments, the
 * object acted on, price, tag and remark, plus two Drawables for loaded icons.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class LogEntry
{
    public String username;
    
    public String usericon;
    
    public String userid;
    
    public String date;
    
    public int action;
    
    public String comments;
    
    public String objname;
    
    public String objicon;
    
    public String objid;
    
    public String price;
    
    public String tag;
    
    public String remark;
    
    public Drawable appIcon;
    
    public Drawable userIcon;
}
