/*
 * Static wrappers around a JSON-over-HTTP backend for a shopping app, covering login, products,
 * cart orders, favorites, addresses, activity logs and messages. Each method builds a request
 * JSONObject, posts it through HttpComm to a relative action path, and copies response keys into
 * model objects, often into fields whose names differ from the keys. Most calls use
 * postJsonWithToken with a third argument; getAppInfo and getTongYiKuApps use postJson with none.
 * Only getAllLogs writes shared state, setting UserSessionManager.defaultText. Failure reporting
 * differs per method: null, a sentinel int, an error string, or an object filled only partway, so
 * check each method's contract before calling it.
 */
package com.dalrotia.share.bekiz.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.download.AddressData;

/**
 * The class has no fields, so concurrent calls share nothing through it. Each method returns only
 * after its HttpComm call returns.
 */
public final class ServerApi implements Item {
    /**
     * Returns 1 only when a response arrives and its "error" value is "0". It returns -1 when
     * there is no response, when the code is anything else, or when "error" is missing, because
     * the JSONException is caught and result keeps its initial value.
     */
    public static int sendLetter(String userId, String targetUserId, String message) {
        JSONObject json = new JSONObject();
        int result = -1;

        try {
            json.put("userid", userId);
            json.put("objid", targetUserId);
            json.put("message", message);

            // A null from HttpComm is treated as "no response" and skips parsing, leaving result
            // at -1.
            JSONObject jsonResult = HttpComm.postJsonWithToken("letter/let_addletter.action", json, 30000);
            if (jsonResult != null) {
                String error = jsonResult.getString("error");
                if ("0".equals(error)) {
                    result = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on any failure, since every exception is caught and info is reset. The
     * response's "error" code is never checked; success means only that data.app holds all four
     * keys read below.
     */
    public static ProductInfo getAppInfo(String packageName) {
        JSONObject json = new JSONObject();
        ProductInfo info = null;

        try {
            json.put("package_name", packageName);
            // These three values are fixed constants sent with every call; only package_name
            // varies.
            json.put("n", 5);
            json.put("uid", "dfd");
            json.put("ver", "1.0");

            // This is one of two calls in the class that use postJson instead of
            // postJsonWithToken, and it passes no third argument.
            JSONObject jsonResult = HttpComm.postJson("user/appInfoAndUsers.action", json);
            if (jsonResult != null) {
                info = new ProductInfo();

                // A missing "data" or "app" object throws here. The catch below then turns the
                // half-built info back into null.
                JSONObject dataObj = jsonResult.getJSONObject("data");
                JSONObject appObj = dataObj.getJSONObject("app");

                info.shop = appObj.getString("description");
                info.link = appObj.getString("size");
                info.tag = appObj.getString("ver");
                info.category = appObj.getString("download_url");
            }
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    /**
     * Returns null only when no response arrives. Once a response exists, pageList is created
     * before any parsing. A JSONException afterwards therefore returns a PageList whose items hold
     * the orders parsed so far, possibly none. Any "error" other than "0" gives an empty list.
     */
    public static PageList getOrderList(String userId, int cursor, int pageSize) {
    	Log.d("MyTag", "getOrderList");
        JSONObject json = new JSONObject();
        PageList pageList = null;

        try {
            json.put("userid", userId);
            // The order type is fixed at 2; callers can choose only the page through cursor and
            // pageSize.
            json.put("ordertype", 2);
            json.put("cursor", cursor);
            json.put("pagesize", pageSize);

            JSONObject jsonResult = HttpComm.postJsonWithToken("order/order_orderList.action", json, 30000);
            if (jsonResult != null) {
                // Creating the list here means a caller can always iterate items on a non-null
                // result, even when parsing stops early.
                pageList = new PageList();
                pageList.items = new ArrayList<>();

                String error = jsonResult.getString("error");
                Log.d("MyTag", "getOrderList error = " + error);
                if (error.equals("0")) {
                	JSONArray orderArray = jsonResult.getJSONArray("orderarray");
                	Log.d("MyTag", "orderArray length = " + orderArray.length());
                    for(int i = 0; i < orderArray.length(); i++){
                    	JSONObject orderJson = orderArray.getJSONObject(i);
                    	ShareInfo shareInfo = new ShareInfo();
                    	// Each order is stored in a ShareInfo as follows: orderid goes to title,
                    	// ordernum to url, price to imageUrl, state to author and time to summary.
                    	// Any code that reads these orders must use this mapping.
                    	shareInfo.title = orderJson.getString("orderid");
                    	shareInfo.url = orderJson.getString("ordernum");
                    	shareInfo.imageUrl = orderJson.getString("price");
                    	shareInfo.author = orderJson.getString("state");
                    	shareInfo.summary = orderJson.getString("time");
                    	pageList.items.add(shareInfo);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return pageList;
    }

    /**
     * The server's error code is returned in description, so a non-null result does not mean the
     * login succeeded. All six keys must be present. If any is missing, for example a failure
     * reply without "userid", the method returns null rather than the error code.
     */
    public static CategoryInfo userLogin(String username, String password) {
        JSONObject json = new JSONObject();
        CategoryInfo info = null;

        try {
            json.put("username", username);
            json.put("password", password);

            // The credentials travel as plain JSON fields in the request body, and the same
            // token-bearing post is used as for the other calls.
            JSONObject jsonResult = HttpComm.postJsonWithToken("user/user_login.action", json, 30000);
            if (jsonResult != null) {
                info = new CategoryInfo();
                // The remaining fields map as follows: id is userid, name is username, icon is
                // level, sort is the integer point and url is balance.
                info.description = jsonResult.getString("error");
                info.id = jsonResult.getString("userid");
                info.name = jsonResult.getString("username");
                info.icon = jsonResult.getString("level");
                info.sort = jsonResult.getInt("point");
                info.url = jsonResult.getString("balance");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyTag", "Remote userLogin error: " + e.getMessage());
            info = null;
        }
        return info;
    }

    /**
     * Never returns null, because result is created first. Only JSONException is caught, so a null
     * params or products argument, or an element that is not a CartItem, throws out of the method.
     * Callers tell the outcome apart by result.id: "0" for success, "-1" for rejected products,
     * and left untouched otherwise.
     */
    public static ProductDetail submitOrder(String userid, OrderParams params, List products) {
        // Because result exists before the try, a JSONException partway through returns whatever
        // fields were set up to that point.
        ProductDetail result = new ProductDetail();

        try {
            JSONObject json = new JSONObject();
            JSONObject productJson = null;
            JSONArray productArray = new JSONArray();

            json.put("userid", userid);
            json.put("addressid", params.addressId);
            json.put("paytypeid", params.payTypeId);
            json.put("shiptypeid", params.shipTypeId);
            json.put("shiptimeid", params.shipTimeId);
            json.put("invoicetitle", params.invoiceTitle);
            json.put("invoicebody", params.invoiceBody);
            json.put("notes", params.notes);
            json.put("totalprice", params.totalPrice);

            // Each cart line becomes one productarray entry with productid, count, color and size,
            // in list order. An empty list sends an empty array.
            for (int i = 0; i < products.size(); i++) {
                productJson = new JSONObject();
                // The list is raw, so this cast is where a wrong element type fails, with a
                // ClassCastException that is not caught here.
                CartItem product = (CartItem) products.get(i);
                productJson.put("productid", product.productId);
                productJson.put("count", product.count);
                productJson.put("color", product.color);
                productJson.put("size", product.size);
                productArray.put(productJson);
            }
            json.put("productarray", productArray);

            // This call passes 50000 where the other token calls pass 30000.
            JSONObject jsonResult = HttpComm.postJsonWithToken("order/order_submitOrder.action", json ,50000);
            if (jsonResult != null) {
                String error = jsonResult.getString("error");
                // On success, id becomes "0" and the order's total, estimated shipping time, order
                // time and order number are stored in price, image, description and name.
                if (error.equals("0")) {
                    result.id = error;
                    result.price = jsonResult.getString("totalprice"); // 总价
                    result.image = jsonResult.getString("estimatetime"); // 预计发货时间
                    result.description = jsonResult.getString("ordertime"); // 下单时间
                    result.name = jsonResult.getString("ordernum"); // 订单号
                }
                // A "-1" reply lists the products the server would not accept. The message goes to
                // shop, and each product's id, name, size and color becomes an OrderProduct in
                // images. If "msg" or "products" is missing, parsing stops with id already set to
                // "-1".
                if (error.equals("-1")) {
                	productArray = new JSONArray();
                	result.id = error;
                	result.shop = jsonResult.getString("msg");
                	productArray = jsonResult.getJSONArray("products");
                	List orderProducts = new ArrayList();
                	for (int i = 0; i < productArray.length(); i++) {
                		OrderProduct product = new OrderProduct();
                		JSONObject productObj = productArray.getJSONObject(i);
                		product.productId = productObj.getString("productid");
                		product.name = productObj.getString("name");
                		product.size = productObj.getString("size");
                		product.color = productObj.getString("color");
                		orderProducts.add(product);
                	}
                	result.images = orderProducts;
				}
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the server's "error" string, "net_error" when no response arrives, or null when an
     * exception is thrown before either is assigned. A null addressData throws a
     * NullPointerException, which the catch absorbs, so that also gives null.
     */
    public static String updateAddress(String userid, AddressData addressData) {
        JSONObject json = new JSONObject();
        JSONObject shipAddrJson = null;
        String result = null;

        try {
            json = new JSONObject();
            shipAddrJson = new JSONObject();

            json.put("userid", userid);
            // The address is nested under "shipaddr" while userid stays at the top level. addrid
            // identifies which stored address to replace.
            shipAddrJson.put("addrid", addressData.addrId);
            shipAddrJson.put("name", addressData.name);
            shipAddrJson.put("provid", addressData.provId);
            shipAddrJson.put("cityid", addressData.cityId);
            shipAddrJson.put("areaid", addressData.areaId);
            shipAddrJson.put("address", addressData.address);
            shipAddrJson.put("zipcode", addressData.zipcode);
            shipAddrJson.put("mobile", addressData.mobile);
            shipAddrJson.put("phone", addressData.phone);

            json.put("shipaddr", shipAddrJson);

            // This path shares the usersaddess prefix with getAddressList and getAreas.
            JSONObject jsonResult = HttpComm.postJsonWithToken("usersaddess/user_updateorder.action", json, 30000);
            if (jsonResult != null) {
                result = jsonResult.getString("error");
            } else {
                // "net_error" can never be a server code read from "error", so callers can compare
                // against it to detect a missing response.
                result = "net_error";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when no response arrives, or when "feeds" is missing or is not an array,
     * because the outer catch swallows the ClassCastException too. Items that fail to parse are
     * dropped one by one, so a response with 40 feeds and 3 bad ones gives 37 users.
     */
    public static List getRecommendUsers(int page, int type) {
        JSONObject json = new JSONObject();
        List users = null;
        try {
            // The page size is fixed at 40 and sent as a string. page and type are sent as
            // given.
            json.put("n", String.valueOf(40));
            json.put("page", page);
            json.put("type", type);
            json.put("version", "1.0");

            JSONObject jsonResult = HttpComm.postJsonWithToken("useract/user_getUserInfo.action", json, 30000);
            if (jsonResult != null) {
                // A direct cast rather than getJSONArray, so a non-array value fails with
                // ClassCastException, and the outer catch handles it.
                JSONArray feedsJsonArray = (JSONArray) jsonResult.get("feeds");
                users = new ArrayList();
                for (int i = 0; i < feedsJsonArray.length(); i++) {
                    // The inner catch drops only the failing feed and goes on to the next, so a
                    // missing "newflag" skips that user but no others.
                    try {
                        JSONObject object = (JSONObject) feedsJsonArray.get(i);
                        AppItem user = new AppItem();
                        user.url = object.getString("userid");
                        user.name = object.getString("username");
                        user.description = object.getString("usericon");
                        user.count = object.getInt("type");
                        user.installed = object.getBoolean("newflag");
                        users.add(user);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            Log.d("MyTag", "getRecomUsers error: " + e.getMessage());
        }
        return users;
    }

    /**
     * Returns null on no response or on any failure before the loop. Bad entries are skipped one
     * at a time. The count is sent as a string and the time argument is passed through unchanged.
     * The response's own "time" is kept in shared state for later calls.
     */
    public static List getAllLogs(Context context, String user_id, int count, String time) {
        JSONObject json = new JSONObject();
        List logs = null;
        try {
            json.put("n", String.valueOf(count));
            json.put("id", user_id);
            json.put("time", time);

            JSONObject jsonResult = HttpComm.postJsonWithToken("useract/user_getuserAct.action", json, 30000);
            if (jsonResult != null) {

                JSONArray dataArray = (JSONArray) jsonResult.get("data");
                // Written before the entries are parsed, so the shared value updates even if every
                // entry is later skipped. If the response lacks "time", this throws and the method
                // returns null.
                UserSessionManager.defaultText = jsonResult.getString("time");
                logs = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) dataArray.get(i);
                        LogEntry entry = new LogEntry();
                        entry.username =  object.getString("username");
                        entry.usericon =  object.getString("usericon");
                        entry.userid =  object.getString("userid");

                        // The raw date string is turned into relative text with the caller's
                        // Context, so a null context reaches AppUtils.formatTimeAgo unchanged.
                        entry.date = AppUtils.formatTimeAgo(context, object.getString("date"));
                        entry.action = object.getInt("action");
                        entry.comments = object.getString("comments");
                        entry.objname =  object.getString("objname");
                        entry.objicon = object.getString("objicon");
                        entry.objid = object.getString("objid");
                        entry.price = object.getString("price");
                        entry.tag =  null;
                        entry.remark =  null;
                        logs.add(entry);
                    } catch (Exception e) {
                    	// Skips this entry only. The list keeps its earlier entries and the loop
                    	// continues with the next index.
                    	continue;
                    }
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
            Log.d("MyTag", "Remote getAllLogs error: " + e.getMessage());
        }
        return logs;
    }

    /**
     * Returns null when no response arrives or the code is not "0". Each category is stored as a
     * ChannelInfo as follows: name holds cateid, url holds parentid, type holds level, title holds
     * the display name and summary holds imageurl.
     */
    public static List getCategoryList(String parentid, int level) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        List categories = null;

        try {
        	json = new JSONObject();
        	json.put("level", level);
        	json.put("parentid", parentid);

        	jsonResult = HttpComm.postJsonWithToken("product/pro_categoryList.action", json, 30000);
            if (jsonResult != null) {
            	String error = jsonResult.getString("error");
            	if(error.equals("0")){
            		JSONArray cateArray = jsonResult.getJSONArray("catearray");
            		// If parsing fails partway, the catch leaves categories as built so far, so the
            		// caller may get a shortened list rather than null. A code other than "0"
            		// gives null.
            		categories = new ArrayList();

            		for(int i = 0; i < cateArray.length(); i++){
            			JSONObject object = cateArray.getJSONObject(i);
            			ChannelInfo info = new ChannelInfo();
            			info.name = object.getString("cateid");
            			info.url = object.getString("parentid");
            			info.type = object.getInt("level");
            			// Every category starts unselected; enabled is never read from the
            			// response.
            			info.enabled = false;
            			info.title = object.getString("name");
            			info.summary = object.getString("imageurl");
                        categories.add(info);
            		}
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return categories;
    }

    /**
     * Returns null on no response, a non-"0" code or any exception, because the catch resets
     * products. A partial list is never returned here, unlike getCategoryList.
     */
    public static List getProductList(String cateid, int sorttype, int cursor, int pagesize) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        List products = null;

        try {
        	json = new JSONObject();
        	json.put("cateid", cateid);
        	json.put("sorttype", sorttype);
        	json.put("cursor", cursor);
        	json.put("pagesize", pagesize);

        	jsonResult = HttpComm.postJsonWithToken("product/pro_productList.action", json, 30000);
            if (jsonResult != null) {

            	String error = jsonResult.getString("error");
            	// The value is discarded, but the lookup still throws when "cursor" is missing or
            	// not an integer. Such a response therefore makes the whole call return null, even
            	// with error "0".
            	jsonResult.getInt("cursor");
            	if(error.equals("0")){
            		products = new ArrayList();
            		JSONArray productArray = jsonResult.getJSONArray("productarray");
            		for(int i = 0; i < productArray.length(); i++){
            			JSONObject object = productArray.getJSONObject(i);
            			DetailInfo info = new DetailInfo();
            			info.id = object.getString("productid");
            			info.title = object.getString("name");
            			info.content = object.getString("price");
            			info.date = object.getString("marketprice");
            			info.score = object.getInt("colorcount");
            			info.author = object.getString("imageurl");
            			if (!info.author.contains("http://")) {
            				info.author = "http://" + info.author;
                        }
                        products.add(info);
            		}
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
            products = null;
        }
        return products;
    }

    /**
     * Returns true only when the server answers "0". userId and objid must be non-null, because
     * equals is called on them before the try, so a null throws a NullPointerException to the
     * caller.
     */
    public static boolean uploadUserLog(String userId, String objid, int action, String comments) {
    	boolean result = false;
    	// An empty user or object id skips the request entirely and reports false, the same as a
    	// failed upload.
    	if(userId.equals("") || objid.equals("")){
    		return result;
    	}
    	JSONObject json = new JSONObject();
    	JSONObject jsonResult = null;
    	try {
    		json.put("userid", userId);
    		json.put("objid", objid);
    		json.put("action", action);
    		json.put("comments", comments);

    		// The action code and comment text are sent exactly as given; nothing here validates
    		// action.
    		jsonResult = HttpComm.postJsonWithToken("useract/user_addUserAct.action", json, 30000);
    		if (jsonResult != null) {
    			String error = jsonResult.getString("error");
    			if (error.equals("0")) {
    				result = true;
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.d("MyTag", "Remote uploadUserLog error: " + e.getMessage());
    	}
    	return result;
    }

    /**
     * On a "0" reply the result is the server's "storage" count, which can be 0. If "storage" is
     * missing, the exception leaves result at -1, so -1 does not always mean a network problem.
     */
    public static int queryStock(String productId, String colorId, String sizeId) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        int result = -1; //-1为网络错误或json为空

        try {

        	json.put("productid", productId);
        	json.put("colorid", colorId);
        	json.put("sizeid", sizeId);

        	jsonResult = HttpComm.postJsonWithToken("product/pro_queryStock.action", json, 30000);
            if (jsonResult != null) {
            	// A missing "error" key throws and also leaves result at -1. Only a present,
            	// non-"0" code yields -2.
            	String error = jsonResult.getString("error");
            	if(error.equals("0")){
            		//找到库存了
            		result = jsonResult.getInt("storage");
            	}else{
            		result = -2; //失败了
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works the same way as userLogin against the register endpoint, with the same field mapping.
     * A reply missing any of the six keys gives null instead of exposing the error code in
     * description.
     */
    public static CategoryInfo userRegister(String username, String userpwd) {
        JSONObject json = new JSONObject();
        CategoryInfo info = null;

        try {
            json.put("username", username);
            json.put("password",userpwd);

            JSONObject jsonResult = HttpComm.postJsonWithToken("user/user_register.action", json, 30000);
            if (jsonResult != null) {
                info = new CategoryInfo();
                info.description = jsonResult.getString("error");
                info.id = jsonResult.getString("userid");
                info.name = jsonResult.getString("username");
                info.icon = jsonResult.getString("level");
                info.sort = jsonResult.getInt("point");
                info.url = jsonResult.getString("balance");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyTag", "Remote userRegister error: " + e.getMessage());
            info = null;
        }
        return info;
    }


    /**
     * type selects the endpoint: 0 for the sale page and 1 for the other promotional list. Any
     * other value sends nothing and returns null. When a response arrives, the list is created
     * before the code is read, so a non-"0" code gives an empty list and a JSONException gives
     * null.
     */
    public static List getWelcomePromotionalProducts(int pageSize, int type) {
        Log.d("TAG", "getWelcomePromotionalProduct");

        JSONObject json = new JSONObject();
        List items = null;

        try {
            json.put("pagesize", pageSize);
            JSONObject jsonResult = null;

            if (type == 0) {
                jsonResult = HttpComm.postJsonWithToken("product/pro_getSalepage.action", json, 30000);
            } else if (type == 1) {
                jsonResult = HttpComm.postJsonWithToken("product/pro_getmadou.action", json, 30000);
            }

            // A type that matched neither branch leaves jsonResult null and ends here without a
            // request.
            if (jsonResult != null) {
                items = new ArrayList();
                String error = jsonResult.getString("error");

                // Each entry becomes an IconEntry as follows: name holds saleid, url holds the
                // text and id holds imageurl.
                if (error != null && error.equals("0")) {
                    Log.d("TAG", "getWelcomePromotionalProduct error = " + error);
                    JSONArray saleArray = jsonResult.getJSONArray("salearray");
                    Log.d("TAG", "getWelcomePromotionalProduct saleArray.length() = " + saleArray.length());
                    for(int i = 0; i < saleArray.length(); i++){
                        JSONObject object = saleArray.getJSONObject(i);
                        IconEntry entry = new IconEntry();
                        entry.name = object.getString("saleid");
                        entry.url = object.getString("text");
                        entry.id = object.getString("imageurl");
                        items.add(entry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * Returns null on no response or on any failure. There is no per-item catch, so a single
     * malformed address discards the whole list. A successful list contains every address in
     * server order.
     */
    public static List getAddressList(String user_id) {
        JSONObject json = new JSONObject();
        List addresses = null;

        try {
            json.put("userid", user_id);

            JSONObject jsonResult = HttpComm.postJsonWithToken("usersaddess/user_getorder.action", json, 30000);

            if (jsonResult != null) {

                // The "error" code is not checked here. A reply without "shipaddrarray" throws and
                // produces null.
                JSONArray addressArray = (JSONArray) jsonResult.get("shipaddrarray");
                addresses = new ArrayList();
                // The area field is read here but is not sent by updateAddress.
                for (int i = 0; i < addressArray.length(); i++) {
                    JSONObject object = (JSONObject) addressArray.get(i);
                    AddressData address = new AddressData();
                    address.addrId = object.getString("addrid");
                    address.name =  object.getString("name");
                    address.provId =  object.getString("provid");
                    address.cityId =  object.getString("cityid");
                    address.areaId =  object.getString("areaid");
                    address.area =  object.getString("area");
                    address.address =  object.getString("address");
                    address.zipcode =  object.getString("zipcode");
                    address.mobile =  object.getString("mobile");
                    address.phone =  object.getString("phone");
                    addresses.add(address);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyTag", "Remote getAllLogs error: " + e.getMessage());
            addresses = null;
        }
        return addresses;
    }

    /**
     * Returns null on no response or on any failure, including one bad entry. There is no
     * error-code check, so an empty "paytypearray" gives an empty list.
     */
    public static List getPaymentTypes(String user_id) {
        JSONObject json = new JSONObject();
        List payTypes = null;

        try {
            json.put("userid", user_id);
            JSONObject jsonResult = HttpComm.postJsonWithToken("payment/pay_getpayment.action", json, 30000);
            if (jsonResult != null) {

                JSONArray payTypeArray = (JSONArray) jsonResult.get("paytypearray");
                payTypes = new ArrayList();
                for (int i = 0; i < payTypeArray.length(); i++) {
                    JSONObject object = (JSONObject) payTypeArray.get(i);
                    IconEntry payType = new IconEntry();
                    // IconEntry name holds the payment type id and url holds its display name, the
                    // same layout used by getShipTimes.
                    payType.name =  object.getString("paytypeid");
                    payType.url =  object.getString("name");
                    payTypes.add(payType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyTag", "Remote getAllLogs error: " + e.getMessage());
            payTypes = null;
        }
        return payTypes;
    }

    /**
     * Returns null on no response, on a missing "recoms" array, or on any other outer failure.
     * Individual entries that fail are skipped.
     */
    public static List getTongYiKuApps(String user_id, String time) {
        JSONObject json = new JSONObject();
        List apps = null;
        try {
            // Sent as the string "1", with the other three request values fixed. Only the user id
            // and time vary.
            json.put("n", String.valueOf(1));
            json.put("uid", user_id);
            json.put("app_type", 2);
            json.put("ver", "1.0");
            json.put("time", time);

            // This call uses the tokenless postJson, like getAppInfo.
            JSONObject jsonResult = HttpComm.postJson("app/getTongYiKu.action", json);
            if (jsonResult != null) {

                JSONArray recomArray = (JSONArray) jsonResult.get("recoms");
                apps = new ArrayList();
                for (int i = 0; i < recomArray.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) recomArray.get(i);
                        // ProductInfo fields map as follows: price holds app_icon, name holds
                        // package_name and id holds app_name. image is always null.
                        ProductInfo app = new ProductInfo();
                        app.price =  object.getString("app_icon");
                        app.name =  object.getString("package_name");
                        app.id =  object.getString("app_name");
                        app.image =  null;
                        apps.add(app);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            apps = null;
        }
        return apps;
    }

    /**
     * Same return contract as updateAddress: the server's error string, "net_error" on no
     * response, or null on an exception.
     */
    public static String removeAddress(String user_id, String addrId) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        String result = null;

        try {
            json = new JSONObject();

            json.put("userid", user_id);
            json.put("addrid", addrId);

            // Unlike the other address calls, this path is under the user prefix rather than
            // usersaddess.
            jsonResult = HttpComm.postJsonWithToken("user/removeaddress.action", json, 30000);
            if (jsonResult != null) {
                result = jsonResult.getString("error");
            } else {
                result = "net_error";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on no response or on any parse failure. IconEntry name holds shiptimeid and url
     * holds the display name.
     */
    public static List getShipTimes(String user_id) {
        JSONObject json = new JSONObject();
        List shipTimes = null;

        try {
            json.put("userid", user_id);

            JSONObject jsonResult = HttpComm.postJsonWithToken("shiptime/ship_getshiptime.action", json, 30000);
            if (jsonResult != null) {

                JSONArray shipTimeArray = (JSONArray) jsonResult.get("shiptimearray");
                shipTimes = new ArrayList();
                for (int i = 0; i < shipTimeArray.length(); i++) {
                    JSONObject object = (JSONObject) shipTimeArray.get(i);
                    IconEntry shipTime = new IconEntry();
                    shipTime.name =  object.getString("shiptimeid");
                    shipTime.url =  object.getString("name");
                    shipTimes.add(shipTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyTag", "Remote getAllLogs error: " + e.getMessage());
            shipTimes = null;
        }
        return shipTimes;
    }

    /*
     * 获取订单详情
     *
     * */
    public static OrderDetail getOrderDetail(String userId, String orderId) {
    	// Returns null only when no response arrives. The OrderDetail is built before any parsing,
    	// so a JSONException returns an object with only some fields set and a products list that
    	// may be partial. A non-null result alone does not mean success.
    	Log.d("MyTag", "getOrderList");
        JSONObject json = new JSONObject();
        OrderDetail orderDetail = null;

        try {
            json.put("userid", userId);
            json.put("orderid", orderId);

            JSONObject jsonResult = HttpComm.postJsonWithToken("order/order_orderDetail.action", json, 30000);
            if (jsonResult != null) {
                orderDetail = new OrderDetail();
                orderDetail.products = new ArrayList<>();

                String error = jsonResult.getString("error");
                Log.d("MyTag", "getOrderDetail error = " + error);
                // The "order" object is read before the code is checked, so a failure reply
                // without it throws here. The caller then gets an empty OrderDetail.
                JSONObject orderJson = jsonResult.getJSONObject("order");
                if (error.equals("0")) {
                	orderDetail.orderId = orderJson.getString("orderid");
                	orderDetail.orderNum = orderJson.getString("ordernum");
                	orderDetail.name = orderJson.getString("name");
                	orderDetail.mobile = orderJson.getString("mobile");
                	orderDetail.phone = orderJson.getString("phone");
                	orderDetail.address = orderJson.getString("address");
                	orderDetail.zipcode = orderJson.getString("zipcode");
                	orderDetail.payType = orderJson.getString("paytype");
                	orderDetail.shipType = orderJson.getString("shiptype");
                	orderDetail.shipTime = orderJson.getString("shiptime");
                	orderDetail.invoiceTitle = orderJson.getString("invoicetitle");
                	orderDetail.invoiceBody = orderJson.getString("invoicebody");
                	orderDetail.notes = orderJson.getString("notes");
                	orderDetail.prodPrice = orderJson.getString("prodprice");
                	orderDetail.transPrice = orderJson.getString("transprice");
                	orderDetail.discPrice = orderJson.getString("discprice");
                	orderDetail.totalPrice = orderJson.getString("totalprice");
                	orderDetail.time = orderJson.getString("time");
                	orderDetail.state = orderJson.getString("state");
                	orderDetail.totalCount = orderJson.getString("totalcount");

                	// Products are nested inside the order object rather than at the top level.
                	// Each one keeps its count as an int and all its other values as strings.
                	JSONArray productArray = orderJson.getJSONArray("productarray");
                	Log.d("MyTag", "productarray length = " + productArray.length());
                    for(int i = 0; i < productArray.length(); i++){
                    	JSONObject productJson = productArray.getJSONObject(i);
                    	OrderProduct product = new OrderProduct();
                    	product.productId = productJson.getString("productid");
                    	product.count = productJson.getInt("count");
                    	product.unit = productJson.getString("unit");
                    	product.productNum = productJson.getString("productnum");
                    	product.name = productJson.getString("name");
                    	product.price = productJson.getString("price");
                    	product.color = productJson.getString("color");
                    	product.size = productJson.getString("size");
                    	product.imageUrl = productJson.getString("imageurl");
                    	orderDetail.products.add(product);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e.getMessage());
            e.printStackTrace();
        }
        return orderDetail;
    }

    /**
     * Returns null on no response or on a JSONException. A non-"0" code gives an empty list. Each
     * BannerInfo holds the product id in title and the image address in url.
     */
    public static List getPromotionalProducts(String infoId) {
        Log.d("TAG", "getPromotionalProduct");

        JSONObject json = new JSONObject();
        List items = null;

        try {
            json.put("infoid", infoId);
            JSONObject jsonResult = HttpComm.postJsonWithToken("product/pro_promotionProduct.action", json, 30000);
            if (jsonResult != null) {
                items = new ArrayList();
                String error = jsonResult.getString("error");

                if (error.equals("0")) {
                	Log.d("TAG", "getPromotionalProduct error = " + error);
                	JSONArray productArray = jsonResult.getJSONArray("productarray");
                	Log.d("TAG", "productArray lenght = " + productArray.length());
                    for(int i = 0; i < productArray.length(); i++){
                    	JSONObject productJson = productArray.getJSONObject(i);
                    	BannerInfo info = new BannerInfo();
                    	info.title = productJson.getString("productid");
                    	info.url = productJson.getString("imageurl");
                    	if (!info.url.contains("http://")) {
                    		info.url = "http://" + info.url;
            			}
                    	items.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }


    /**
     * Maps outcomes to codes as follows: -2 when no response arrives, -1 when the code is
     * "failed", 0 for "0" or any other code, and -3 when an exception is thrown, including a
     * missing "error" key.
     */
    public static int addFavorite(String userid, String productid) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;

        int result = -1;

        try {
            json = new JSONObject();
            json.put("userid", userid);
            json.put("productid", productid);

            jsonResult = HttpComm.postJsonWithToken("favorite/fmp_addsave.action", json, 30000);
            if (jsonResult == null) {
                result = -2;
            } else {
                String error = jsonResult.getString("error");
                if (error.equals("0")) {
                    result = 0;
                } else if (error.equals("failed")) {
                    result = -1;
                }
                else {
                    result = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -3;
        }
        return result;
    }

    public static SearchResult getProductDetailSimple(String productId) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        SearchResult product = null;

        try {
            json.put("productid", productId);

            jsonResult = HttpComm.postJsonWithToken("product/pro_productShow.action", json, 30000);
            if (jsonResult == null) {
            } else {
            	if (jsonResult == null) {
				}else{
					String error = jsonResult.getString("error");
					if (error == null) {

					} else if (error.equals("0")) {
						// title, summary and url hold the name, market price and price in that
						// order.
						product = new SearchResult();

						JSONObject productJson = jsonResult.getJSONObject("product");
						product.keyword = productJson.getString("productid"); // 专用保存商品id
						product.title = productJson.getString("name");
						product.summary = productJson.getString("marketprice");
						product.url = productJson.getString("price");

						JSONArray array = productJson.getJSONArray("imagearray");
						Log.d("TAG", "getProductDetailSimple array.length = " + array.length());
						// The products list holds plain image address strings, one per imagearray
						// entry, in order.
						product.products = new ArrayList();
						for (int i = 0; i < array.length(); i++) {
							JSONObject imageJson = array.getJSONObject(i);
							product.products.add(imageJson.getString("imageurl"));
						}
					} else {
					}
				}
            }
        } catch (JSONException e) {
            e.printStackTrace();
            product = null;
        }
        return product;
    }

    /**
     * Returns null only when no response arrives. The reply carries the updated favorite list,
     * parsed the same way as in getFavoriteList. message holds the raw code so callers can check
     * it. A JSONException returns the list as parsed so far.
     */
    public static ListResult removeFavorite(String userId, String favoriteId) {
    	Log.d("MyTag", "removeFromFavorite");
        JSONObject json = new JSONObject();
        ListResult listResult = null;

        try {
        	json.put("userid", userId);
        	json.put("favoriteid", favoriteId);

        	JSONObject jsonResult = HttpComm.postJsonWithToken("favorite/fmp_deleteFavorite.action", json, 30000);
            if (jsonResult != null) {
                // The list exists before parsing, so a non-"0" code gives an empty items list
                // alongside that code in message.
                listResult = new ListResult();
                listResult.items = new ArrayList<>();

                String error = jsonResult.getString("error");
                // 专用保存返回的结果
                listResult.message = error;
                Log.d("MyTag", "getFavoriteList error = " + error);
                if (error.equals("0")) {
                	JSONArray favoriteArray = jsonResult.getJSONArray("favoritearray");
                	Log.d("MyTag", "favoritearray length = " + favoriteArray.length());
                    for(int i = 0; i < favoriteArray.length(); i++){
                    	JSONObject favoriteJson = favoriteArray.getJSONObject(i);
                    	DetailInfo detailInfo = new DetailInfo();
                    	detailInfo.url = favoriteJson.getString("favoriteid"); // 专用保存收藏ID号
                    	detailInfo.id = favoriteJson.getString("productid");
                    	detailInfo.title = favoriteJson.getString("name");
                    	detailInfo.content = favoriteJson.getString("price");
                    	detailInfo.date = favoriteJson.getString("marketprice");
                    	detailInfo.score = favoriteJson.getInt("colorcount");
                    	detailInfo.author = favoriteJson.getString("imageurl");
                    	listResult.items.add(detailInfo);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return listResult;
    }

    /**
     * Returns a ShareContent only for a "0" reply, and null otherwise or on a JSONException. A
     * single missing key among the many read below discards the whole product.
     */
    public static ShareContent getProductDetail(String productId) {
        JSONObject json = new JSONObject();
        JSONObject jsonResult = null;
        ShareContent product = null;

        try {
            json.put("productid", productId);

            jsonResult = HttpComm.postJsonWithToken("product/pro_productDetail.action", json, 30000);
            if (jsonResult == null) {
            } else {
                String error = jsonResult.getString("error");
                if (error == null) {

                } else if (error.equals("0")) {
                    JSONObject productJson = jsonResult.getJSONObject("product");
                    // title holds the product id, imageUrl the name, summary the price, author the
                    // market price, category the parentid and url the productnum.
                    product = new ShareContent();

                    product.title = productJson.getString("productid");
                    product.imageUrl = productJson.getString("name");
                    product.summary = productJson.getString("price");
                    product.author = productJson.getString("marketprice");
                    product.category = productJson.getString("parentid");
                    product.url = productJson.getString("productnum");

                    // Each color becomes a KeyValue whose first argument is always "1". Colors
                    // keep server order and are not sorted, unlike sizes.
                    JSONArray array = productJson.getJSONArray("colorarray");
                    product.comments = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject colorJson = array.getJSONObject(i);
                        KeyValue val = new KeyValue("1", colorJson.getString("color"));
                        product.comments.add(val);
                    }
                    // Sizes are collected into related the same way as colors, then sorted in
                    // place by KeyValueComparator.
                    array = productJson.getJSONArray("sizearray");
                    product.related = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject sizeJson = array.getJSONObject(i);
                        KeyValue val = new KeyValue("1", sizeJson.getString("size"));
                        product.related.add(val);
                    }
                    // sort list;
                    sortList(product.related);

                    array = productJson.getJSONArray("imagearray");
                    product.images = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject imageJson = array.getJSONObject(i);
                        String imageUrl = imageJson.getString("imageurl");
                        if (!imageUrl.contains("http://")) {
                        	imageUrl = "http://" + imageUrl;
                            product.images.add(imageUrl);
                        } else {
                            product.images.add(imageUrl);
                        }
                    }
                    product.date = productJson.getString("description");
                    Log.d("TAG", "======= description = " + product.date);

                    product.source = productJson.getString("property");
                    product.shareText = productJson.getString("announce");
                    product.thumbnail = productJson.getString("sizeimg"); // 商品尺寸图片
                    if (!product.thumbnail.contains("http://")) {
                    	product.thumbnail = "http://" + product.thumbnail;
        			}
                    product.shareUrl = productJson.getString("buyprompt");
                    product.shareTitle = productJson.getString("saleinfo");

                } else {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            product = null;
        }
        return product;
    }

    /**
     * Returns null only when no response arrives. Otherwise message always holds the raw "error"
     * code and items holds the favorites, possibly partial after a JSONException. A non-"0" code
     * gives an empty list.
     */
    public static ListResult getFavoriteList(String userId) {
    	Log.d("MyTag", "getFavoriteList");
        JSONObject json = new JSONObject();
        ListResult listResult = null;

        try {
        	json.put("userid", userId);
        	JSONObject jsonResult = HttpComm.postJsonWithToken("favorite/fmp_favoritelist.action", json, 30000);
            if (jsonResult != null) {
                // Built before the code is read, so even a reply with no usable data yields a
                // non-null ListResult.
                listResult = new ListResult();

                listResult.items = new ArrayList<>();

                String error = jsonResult.getString("error");
                // 专用保存返回的结果
                listResult.message = error;

                Log.d("MyTag", "getFavoriteList error = " + error);
                if (error.equals("0")) {
                	JSONArray productArray = jsonResult.getJSONArray("favoritearray");
                	Log.d("MyTag", "productarray length = " + productArray.length());
                    for(int i = 0; i < productArray.length(); i++){
                    	JSONObject productJson = productArray.getJSONObject(i);
                    	DetailInfo detailInfo = new DetailInfo();
                    	detailInfo.url = productJson.getString("favoriteid"); // 专用保存收藏ID号
                    	detailInfo.id = productJson.getString("productid");
                    	detailInfo.title = productJson.getString("name");
                    	detailInfo.content = productJson.getString("price");
                    	detailInfo.date = productJson.getString("marketprice");
                    	detailInfo.score = productJson.getInt("colorcount");
                    	detailInfo.author = productJson.getString("imageurl");
                    	listResult.items.add(detailInfo);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return listResult;
    }

    /**
     * Looks up areas by parent id and type. Returns null on no response, an empty list on a
     * non-"0" code, and a partial list on a JSONException, because items is never reset.
     */
    public static List getAreas(String id, String type) {
        Log.d("MyTag", "getPrivateMsgList");
        JSONObject json = new JSONObject();
        List items = null;

        try {
            json.put("areaid", id);
            json.put("type", type);

            JSONObject jsonResult = HttpComm.postJsonWithToken("usersaddess/user_getarea.action", json, 30000);
            if (jsonResult != null) {
                items = new ArrayList();
                String error = jsonResult.getString("error");
                Log.d("MyTag", "getPrivateMsgList error = " + error);
                if (error.equals("0")) {
                	JSONArray areaArray = jsonResult.getJSONArray("areaarray");
                	Log.d("MyTag", "areaarray length = " + areaArray.length());
                    for(int i = 0; i < areaArray.length(); i++){
                    	JSONObject areaJson = areaArray.getJSONObject(i);
                    	ShareOption option = new ShareOption();
                    	option.key = areaJson.getString("areaid");
                    	option.value = areaJson.getString("name");
                    	// selected is set from the server's "issupcod" flag and must be a JSON
                    	// boolean. Anything else throws and stops the list at this entry.
                    	option.selected = areaJson.getBoolean("issupcod");
                    	items.add(option);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return items;
    }
    /**
     * Returns null on no response, an empty list on a non-"0" code, and the entries parsed so far
     * on a JSONException.
     */
    public static List getMessageList(String userId) {
        Log.d("MyTag", "getPrivateMsgList");
        JSONObject json = new JSONObject();
        List items = null;

        try {
            json.put("userid", userId);

            JSONObject jsonResult = HttpComm.postJsonWithToken("letter/let_getallletter.action", json, 30000);
            if (jsonResult != null) {
                items = new ArrayList();
                String error = jsonResult.getString("error");
                Log.d("MyTag", "getPrivateMsgList error = " + error);
                if (error.equals("0")) {
                	JSONArray msgArray = jsonResult.getJSONArray("msgarray");
                	Log.d("MyTag", "msgArray length = " + msgArray.length());
                    for(int i = 0; i < msgArray.length(); i++){
                    	JSONObject msgJson = msgArray.getJSONObject(i);
                    	AppEntry appEntry = new AppEntry();
                    	// AppEntry fields map as follows: packageName holds peerid, label holds
                    	// peername, version holds imageurl, downloadUrl holds date and size holds
                    	// the message text.
                    	appEntry.packageName = msgJson.getString("peerid");
                    	appEntry.label = msgJson.getString("peername");
                    	appEntry.version = msgJson.getString("imageurl");
                    	appEntry.downloadUrl = msgJson.getString("date");
                    	appEntry.size = msgJson.getString("message");
                        items.add(appEntry);
                    }
                }
            }
        } catch (JSONException e) {
        	Log.d("MyTag", "JSONException : " + e);
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Sorts the given list in place using KeyValueComparator. getProductDetail uses it only for
     * the size list.
     */
    private static void sortList(List keyValues) {
        KeyValueComparator comparator = new KeyValueComparator();
        Collections.sort(keyValues,
                comparator);
    }

}
