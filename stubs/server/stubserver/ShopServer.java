/*
 * Stands in for the shop's servers, which can't be had here: the store API (*.action, JSON), the
 * share host (app/getTongYiKu.action, user/appInfoAndUsers.action), the management server
 * (programManage.do server config and update check, mobileUserInfo.do channel registration) and
 * the image and APK hosts. One origin on 127.0.0.1 serves them all; any base ending in "/" works
 * for the JSON calls, since they are found by their last two path segments:
 *   store API base       http://127.0.0.1:PORT/store/
 *   share host base      http://127.0.0.1:PORT/app/
 *   management server    http://127.0.0.1:PORT   (+ /management/programManage.do, mobileUserInfo.do)
 *   images, APK files    http://127.0.0.1:PORT/images/<name>.png, http://127.0.0.1:PORT/apk/<name>
 * State is kept in memory, seeded from seed.json beside this file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopServer {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer http;
    private final JSONObject seed;
    private final List<JSONObject> users, categories, products, sales, madou, areas, paytypes, shiptimes, apps;
    private final List<JSONObject> favorites = new ArrayList<>(), addresses = new ArrayList<>(),
            orders = new ArrayList<>(), letters = new ArrayList<>(), logs = new ArrayList<>();
    /** Channel registrations: channel id per device id. */
    private final Map<String, String> channels = new HashMap<>();
    /** The fields of the last update check, as the server read them. */
    public volatile Map<String, String> updateAsked = new HashMap<>();
    /** Stock per "productid/colour/size". */
    private final Map<String, Integer> stock = new HashMap<>();
    private int lastId = 0;

    private ShopServer(int port, JSONObject seed) throws Exception {
        this.seed = seed;
        users = list(seed.getJSONArray("users"));
        categories = list(seed.getJSONArray("categories"));
        products = list(seed.getJSONArray("products"));
        sales = list(seed.getJSONArray("sales"));
        madou = list(seed.getJSONArray("madou"));
        areas = list(seed.getJSONArray("areas"));
        paytypes = list(seed.getJSONArray("paytypes"));
        shiptimes = list(seed.getJSONArray("shiptimes"));
        apps = list(seed.getJSONArray("apps"));
        for (JSONObject p : products) {
            JSONObject s = p.getJSONObject("stock");
            for (String c : strings(p.getJSONArray("colors")))
                for (String z : strings(p.getJSONArray("sizes")))
                    stock.put(p.getString("productid") + "/" + c + "/" + z, s.optInt(c + "/" + z, s.optInt("*")));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        byte[] data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/stubserver/seed.json"));
        ShopServer server = new ShopServer(port, new JSONObject(new String(data, StandardCharsets.UTF_8)));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets the update the update check offers: its version (offered when newer than the app's) and flag (1 forced, 2 optional). */
    public void offerUpdate(String version, int flag) throws JSONException {
        seed.getJSONObject("update").put("version", version).put("flag", flag);
    }

    /** Adds a sale at the end of the sale page, as the shop does when it starts one. */
    public void startSale(String saleid, String text) throws JSONException {
        sales.add(o("saleid", saleid, "text", text, "products", new JSONArray()));
    }

    /** Takes a sale off the sale page. */
    public void endSale(String saleid) {
        sales.removeIf(s -> s.optString("saleid").equals(saleid));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] parts = path.split("/");
            if (path.endsWith(".action") && parts.length >= 2) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JSONObject reply = call(parts[parts.length - 2] + "/" + parts[parts.length - 1],
                        text.isEmpty() ? new JSONObject() : new JSONObject(text));
                if (reply == null) reply(ex, 404, "text/plain", new byte[0]);
                else reply(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/programManage.do")) {
                reply(ex, 200, "text/xml; charset=utf-8", programManage(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/mobileUserInfo.do")) {
                Map<String, String> form = query(new String(body, StandardCharsets.UTF_8));
                boolean registered = !form.getOrDefault("channelid", "").isEmpty();
                if (registered) channels.put(form.getOrDefault("imei", ""), form.get("channelid"));
                reply(ex, 200, "text/plain", (registered ? "1002" : "1001").getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                byte[] png = png(path.substring(8, path.length() - 4));
                if (path.endsWith("-cut.png")) {
                    // A download that drops partway: half the image, then the failed reply closes the connection.
                    ex.sendResponseHeaders(200, 0);
                    ex.getResponseBody().write(png, 0, png.length / 2);
                    ex.getResponseBody().flush();
                    throw new IOException("connection dropped");
                }
                reply(ex, 200, "image/png", png);
            } else if (path.startsWith("/apk/") && isApk(path.substring(5))) {
                reply(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5)));
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", new byte[0]);
        }
    }

    /** One JSON call, by its "dir/name.action"; null for an unknown call. */
    private JSONObject call(String name, JSONObject r) throws Exception {
        String uid = r.optString("userid");
        JSONObject user = find(users, "userid", uid);
        switch (name) {
            case "user/user_login.action": {
                JSONObject u = find(users, "username", r.optString("username"));
                if (u == null) return profile("1", null);
                return u.getString("password").equals(r.optString("password")) ? profile("0", u) : profile("2", null);
            }
            case "user/user_register.action": {
                String username = r.optString("username"), password = r.optString("password");
                if (username.isEmpty() || password.isEmpty()) return profile("2", null);
                if (find(users, "username", username) != null) return profile("1", null);
                String id = String.valueOf(Integer.parseInt(users.get(users.size() - 1).getString("userid")) + 1);
                JSONObject u = o("userid", id, "username", username, "password", password, "level", "Member",
                        "point", 0, "balance", "0.00", "type", 1, "created", now());
                users.add(u);
                return profile("0", u);
            }
            case "useract/user_getUserInfo.action": {
                int n = r.optInt("n", 40), page = Math.max(1, r.optInt("page", 1));
                List<JSONObject> list = new ArrayList<>(users);
                list.sort(Comparator.comparingInt((JSONObject u) -> -count(logs, "userid", u.optString("userid")))
                        .thenComparing(u -> u.optString("created"), Comparator.reverseOrder()));
                JSONArray feeds = new JSONArray();
                for (JSONObject u : page(list, page - 1, n))
                    feeds.put(o("userid", u.getString("userid"), "username", u.getString("username"),
                            "usericon", img("u" + u.getString("userid")), "type", u.optInt("type", 1),
                            "newflag", System.currentTimeMillis() - date(u.getString("created")) < 7 * 86400000L));
                return o("error", "0", "feeds", feeds);
            }
            case "product/pro_categoryList.action": {
                JSONArray array = new JSONArray();
                for (JSONObject c : categories)
                    if (c.getString("parentid").equals(r.optString("parentid")))
                        array.put(o("cateid", c.getString("cateid"), "parentid", c.getString("parentid"),
                                "level", c.getInt("level"), "name", c.getString("name"), "imageurl", img("c" + c.getString("cateid"))));
                return o("error", "0", "catearray", array);
            }
            case "product/pro_productList.action": {
                int sort = r.optInt("sorttype"), cursor = Math.max(0, r.optInt("cursor")), size = r.optInt("pagesize", 10);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject p : products) if (inCategory(p, r.optString("cateid"))) list.add(p);
                if (sort == 1) list.sort(Comparator.comparingInt((JSONObject p) -> -p.optInt("sales")));
                else if (sort == 2) list.sort(Comparator.comparingDouble((JSONObject p) -> money(p, "price")));
                else list.sort(Comparator.comparingInt((JSONObject p) -> -Integer.parseInt(p.optString("productid"))));
                JSONArray array = new JSONArray();
                for (JSONObject p : page(list, cursor, size)) array.put(productItem(p));
                return o("error", "0", "cursor", (cursor + 1) * size < list.size() ? cursor + 1 : -1, "productarray", array);
            }
            case "product/pro_productShow.action":
            case "product/pro_productDetail.action": {
                JSONObject p = find(products, "productid", r.optString("productid"));
                if (p == null) return o("error", "1");
                String id = p.getString("productid");
                JSONObject product = o("productid", id, "name", p.getString("name"), "price", p.getString("price"),
                        "marketprice", p.getString("marketprice"), "imagearray", images(p));
                if (name.endsWith("pro_productDetail.action")) {
                    JSONArray colors = new JSONArray(), sizes = new JSONArray();
                    for (String c : strings(p.getJSONArray("colors"))) colors.put(o("color", c));
                    for (String z : strings(p.getJSONArray("sizes"))) sizes.put(o("size", z));
                    JSONObject texts = seed.getJSONObject("texts");
                    product.put("parentid", p.getString("cateid")).put("productnum", "BK" + id)
                            .put("colorarray", colors).put("sizearray", sizes)
                            .put("description", p.optString("description")).put("sizeimg", img("p" + id + "-size"));
                    for (String key : new String[] {"property", "announce", "buyprompt", "saleinfo"})
                        product.put(key, p.optString(key, texts.optString(key)));
                }
                return o("error", "0", "product", product);
            }
            case "product/pro_queryStock.action": {
                Integer storage = stock.get(r.optString("productid") + "/" + r.optString("colorid") + "/" + r.optString("sizeid"));
                return storage == null ? o("error", "1") : o("error", "0", "storage", storage);
            }
            case "product/pro_getSalepage.action": {
                JSONArray array = new JSONArray();
                for (JSONObject s : page(sales, 0, r.optInt("pagesize", sales.size())))
                    array.put(o("saleid", s.getString("saleid"), "text", s.getString("text"), "imageurl", img("s" + s.getString("saleid"))));
                return o("error", "0", "salearray", array);
            }
            case "product/pro_getmadou.action": {
                JSONArray array = new JSONArray();
                for (JSONObject m : page(madou, 0, r.optInt("pagesize", madou.size())))
                    array.put(o("saleid", m.getString("productid"), "text", m.getString("text"),
                            "imageurl", img("p" + m.getString("productid") + "-model")));
                return o("error", "0", "salearray", array);
            }
            case "product/pro_promotionProduct.action": {
                JSONObject s = find(sales, "saleid", r.optString("infoid"));
                if (s == null) return o("error", "1");
                JSONArray array = new JSONArray();
                for (String id : strings(s.getJSONArray("products")))
                    array.put(o("productid", id, "imageurl", img("p" + id + "-1")));
                return o("error", "0", "productarray", array);
            }
            case "favorite/fmp_addsave.action": {
                String pid = r.optString("productid");
                if (user == null || find(products, "productid", pid) == null) return o("error", "failed");
                if (favorite(uid, pid) == null)
                    favorites.add(o("favoriteid", nextId(), "userid", uid, "productid", pid));
                return o("error", "0");
            }
            case "favorite/fmp_favoritelist.action":
                return user == null ? o("error", "1") : o("error", "0", "favoritearray", favoriteList(uid));
            case "favorite/fmp_deleteFavorite.action": {
                boolean removed = favorites.removeIf(f -> f.optString("favoriteid").equals(r.optString("favoriteid"))
                        && f.optString("userid").equals(uid));
                return o("error", removed ? "0" : "1", "favoritearray", favoriteList(uid));
            }
            case "usersaddess/user_getorder.action": {
                JSONArray array = new JSONArray();
                for (int i = addresses.size() - 1; i >= 0; i--)
                    if (addresses.get(i).getString("userid").equals(uid)) {
                        JSONObject a = new JSONObject(addresses.get(i).toString());
                        a.remove("userid");
                        array.put(a);
                    }
                return o("error", "0", "shipaddrarray", array);
            }
            case "usersaddess/user_updateorder.action": {
                JSONObject in = r.optJSONObject("shipaddr");
                if (user == null || in == null) return o("error", "1");
                JSONObject prov = area(in.optString("provid"), "0"), city = area(in.optString("cityid"), in.optString("provid")),
                        dist = area(in.optString("areaid"), in.optString("cityid"));
                if (prov == null || city == null || dist == null) return o("error", "2");
                String addrid = in.optString("addrid");
                JSONObject a;
                if (addrid.isEmpty() || addrid.equals("0")) {
                    a = o("addrid", nextId(), "userid", uid);
                } else {
                    a = find(addresses, "addrid", addrid);
                    if (a == null || !a.getString("userid").equals(uid)) return o("error", "1");
                    addresses.remove(a);
                }
                for (String key : new String[] {"name", "provid", "cityid", "areaid", "address", "zipcode", "mobile", "phone"})
                    a.put(key, in.optString(key));
                a.put("area", prov.getString("name") + " " + city.getString("name") + " " + dist.getString("name"));
                addresses.add(a);
                return o("error", "0");
            }
            case "user/removeaddress.action": {
                boolean removed = addresses.removeIf(a -> a.optString("addrid").equals(r.optString("addrid"))
                        && a.optString("userid").equals(uid));
                return o("error", removed ? "0" : "1");
            }
            case "usersaddess/user_getarea.action": {
                String parent = r.optString("type").equals("0") ? "0" : r.optString("areaid");
                JSONArray array = new JSONArray();
                for (JSONObject a : areas)
                    if (a.optString("parent").equals(parent))
                        array.put(o("areaid", a.optString("id"), "name", a.getString("name"), "issupcod", a.getBoolean("cod")));
                return o("error", "0", "areaarray", array);
            }
            case "payment/pay_getpayment.action":
                return o("error", "0", "paytypearray", new JSONArray(paytypes));
            case "shiptime/ship_getshiptime.action":
                return o("error", "0", "shiptimearray", new JSONArray(shiptimes));
            case "order/order_submitOrder.action":
                return submitOrder(r, user);
            case "order/order_orderList.action": {
                List<JSONObject> mine = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--)
                    if (orders.get(i).getString("userid").equals(uid)) mine.add(orders.get(i));
                JSONArray array = new JSONArray();
                for (JSONObject d : page(mine, Math.max(0, r.optInt("cursor")), r.optInt("pagesize", 999)))
                    array.put(o("orderid", d.getString("orderid"), "ordernum", d.getString("ordernum"),
                            "price", d.getString("totalprice"), "state", d.getString("state"), "time", d.getString("time")));
                return o("error", "0", "orderarray", array);
            }
            case "order/order_orderDetail.action": {
                JSONObject d = find(orders, "orderid", r.optString("orderid"));
                if (d == null || !d.getString("userid").equals(uid)) return o("error", "1", "order", new JSONObject());
                return o("error", "0", "order", d);
            }
            case "letter/let_addletter.action": {
                if (user == null || find(users, "userid", r.optString("objid")) == null) return o("error", "1");
                letters.add(o("id", nextId(), "from", uid, "to", r.optString("objid"), "message", r.optString("message"), "date", now()));
                return o("error", "0");
            }
            case "letter/let_getallletter.action": {
                if (user == null) return o("error", "1");
                JSONArray array = new JSONArray();
                for (int i = letters.size() - 1; i >= 0; i--) {
                    JSONObject l = letters.get(i);
                    if (!l.getString("from").equals(uid) && !l.getString("to").equals(uid)) continue;
                    String peer = l.getString("from").equals(uid) ? l.getString("to") : l.getString("from");
                    array.put(o("peerid", peer, "peername", find(users, "userid", peer).getString("username"),
                            "imageurl", img("u" + peer), "date", l.getString("date"), "message", l.getString("message")));
                }
                return o("error", "0", "msgarray", array);
            }
            case "useract/user_addUserAct.action": {
                if (user == null) return o("error", "1");
                int before = logs.size();
                for (String pid : r.optString("objid").split(","))
                    if (find(products, "productid", pid) != null)
                        logs.add(o("userid", uid, "productid", pid, "action", r.optInt("action"),
                                "comments", r.optString("comments"), "date", now()));
                return o("error", logs.size() > before ? "0" : "2");
            }
            case "useract/user_getuserAct.action": {
                String id = r.optString("id"), time = r.optString("time");
                int n = r.optInt("n", 20);
                JSONArray data = new JSONArray();
                String last = now();
                for (int i = logs.size() - 1; i >= 0 && data.length() < n; i--) {
                    JSONObject l = logs.get(i);
                    if (!id.isEmpty() && !l.getString("userid").equals(id)) continue;
                    if (!time.isEmpty() && l.getString("date").compareTo(time) > 0) continue;
                    JSONObject u = find(users, "userid", l.getString("userid"));
                    JSONObject p = find(products, "productid", l.getString("productid"));
                    data.put(o("username", u.getString("username"), "usericon", img("u" + u.getString("userid")),
                            "userid", u.getString("userid"), "date", l.getString("date"), "action", l.getInt("action"),
                            "comments", l.getString("comments"), "objname", p.getString("name"),
                            "objicon", img("p" + p.getString("productid") + "-1"), "objid", p.getString("productid"),
                            "price", p.getString("price")));
                    last = l.getString("date");
                }
                return o("error", "0", "data", data, "time", last);
            }
            case "app/getTongYiKu.action": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject a : apps) if (a.optInt("app_type") == r.optInt("app_type", 2)) list.add(a);
                JSONArray recoms = new JSONArray();
                for (JSONObject a : page(list, Math.max(1, r.optInt("n", 1)) - 1, 10))
                    recoms.put(o("app_icon", img("a" + a.getString("package_name")), "package_name", a.getString("package_name"),
                            "app_name", a.getString("app_name")));
                return o("error", "0", "recoms", recoms);
            }
            case "user/appInfoAndUsers.action": {
                JSONObject a = find(apps, "package_name", r.optString("package_name"));
                if (a == null) return o("error", "1", "data", new JSONObject());
                return o("error", "0", "data", o("app", o("description", a.getString("description"), "size", a.getString("size"),
                        "ver", a.getString("ver"), "download_url", baseUrl() + "apk/" + a.getString("apk"))));
            }
            default:
                return null;
        }
    }

    private JSONObject submitOrder(JSONObject r, JSONObject user) throws Exception {
        String uid = r.optString("userid");
        JSONObject addr = find(addresses, "addrid", r.optString("addressid"));
        JSONObject pay = find(paytypes, "paytypeid", r.optString("paytypeid"));
        String shiptime = r.optString("shiptypeid");
        JSONObject ship = find(shiptimes, "shiptimeid", shiptime);
        JSONArray lines = r.optJSONArray("productarray");
        if (user == null) return o("error", "1");
        if (addr == null || !addr.getString("userid").equals(uid) || pay == null || ship == null || lines == null || lines.length() == 0)
            return o("error", "2");
        Map<String, Integer> need = new LinkedHashMap<>();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            need.merge(l.optString("productid") + "/" + l.optString("color") + "/" + l.optString("size"), l.optInt("count"), Integer::sum);
        }
        JSONArray unavailable = new JSONArray();
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            Integer have = stock.get(e.getKey());
            if (have == null || have < e.getValue() || e.getValue() < 1) {
                String[] k = e.getKey().split("/", 3);
                JSONObject p = find(products, "productid", k[0]);
                unavailable.put(o("productid", k[0], "name", p == null ? "" : p.getString("name"), "size", k[2], "color", k[1]));
            }
        }
        if (unavailable.length() > 0)
            return o("error", "-1", "msg", "Not enough stock", "products", unavailable);

        JSONArray items = new JSONArray();
        double prod = 0;
        int count = 0;
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            String[] k = e.getKey().split("/", 3);
            JSONObject p = find(products, "productid", k[0]);
            stock.put(e.getKey(), stock.get(e.getKey()) - e.getValue());
            p.put("sales", p.optInt("sales") + e.getValue());
            prod += money(p, "price") * e.getValue();
            count += e.getValue();
            items.put(o("productid", k[0], "count", e.getValue(), "unit", "pcs", "productnum", "BK" + k[0],
                    "name", p.getString("name"), "price", p.getString("price"), "color", k[1], "size", k[2], "imageurl", img("p" + k[0] + "-1")));
        }
        // Same carriage and discount tiers as the app's cart screens.
        double trans = prod < 99 ? 10 : 0, disc = prod >= 200 ? 20 : prod >= 100 ? 10 : 0;
        String id = nextId(), time = now();
        String estimate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        JSONObject order = o("orderid", id, "ordernum", "BK" + time.substring(0, 10).replace("-", "") + String.format("%04d", lastId), "userid", uid,
                "name", addr.getString("name"), "mobile", addr.getString("mobile"), "phone", addr.getString("phone"),
                "address", addr.getString("area") + " " + addr.getString("address"), "zipcode", addr.getString("zipcode"),
                "paytype", pay.getString("name"), "shiptype", ship.getString("name"), "shiptime", ship.getString("name"),
                "invoicetitle", r.optString("invoicetitle"), "invoicebody", r.optString("invoicebody"), "notes", r.optString("notes"),
                "prodprice", fmt(prod), "transprice", fmt(trans), "discprice", fmt(disc), "totalprice", fmt(prod + trans - disc),
                "totalcount", String.valueOf(count), "time", time, "estimatetime", estimate, "state", "Awaiting shipment",
                "productarray", items);
        orders.add(order);
        return o("error", "0", "totalprice", order.getString("totalprice"), "estimatetime", estimate,
                "ordertime", time, "ordernum", order.getString("ordernum"));
    }

    /** getServerConfig and getBbSoftUpdate: UTF-8 XML, or 2001 for "nothing new". */
    private String programManage(Map<String, String> q) throws Exception {
        String host = "127.0.0.1:" + port();
        if ("getServerConfig".equals(q.get("method"))) {
            String version = seed.getString("configversion");
            return version.equals(q.get("configversion")) ? "2001"
                    : "<config><ip data=\"" + host + "\"/><version data=\"" + version + "\"/><productIp data=\"" + host + "/images/\"/></config>";
        }
        if ("getBbSoftUpdate".equals(q.get("method"))) {
            updateAsked = q;
            JSONObject u = seed.getJSONObject("update");
            if (u.getString("package").equals(q.get("packagename")) && newer(u.getString("version"), q.getOrDefault("version", "")))
                return "<update><optionalupdate data=\"" + u.getInt("flag") + "\"/><appupdateurl data=\"" + baseUrl() + "apk/"
                        + u.getString("apk") + "\"/><appnewinfo data=\"" + u.getString("newinfo") + "\"/></update>";
        }
        return "2001";
    }

    private JSONObject profile(String error, JSONObject u) throws JSONException {
        return o("error", error, "userid", u == null ? "" : u.getString("userid"), "username", u == null ? "" : u.getString("username"),
                "level", u == null ? "" : u.getString("level"), "point", u == null ? 0 : u.getInt("point"),
                "balance", u == null ? "" : u.getString("balance"));
    }

    private JSONObject productItem(JSONObject p) throws JSONException {
        return o("productid", p.getString("productid"), "name", p.getString("name"), "price", p.getString("price"),
                "marketprice", p.getString("marketprice"), "colorcount", p.getJSONArray("colors").length(),
                "imageurl", img("p" + p.getString("productid") + "-1"));
    }

    private JSONArray images(JSONObject p) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 1; i <= p.optInt("images", 1); i++) array.put(o("imageurl", img("p" + p.getString("productid") + "-" + i)));
        return array;
    }

    private JSONArray favoriteList(String uid) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JSONObject f = favorites.get(i);
            if (!f.getString("userid").equals(uid)) continue;
            JSONObject item = productItem(find(products, "productid", f.getString("productid")));
            array.put(item.put("favoriteid", f.getString("favoriteid")));
        }
        return array;
    }

    private JSONObject favorite(String uid, String pid) {
        for (JSONObject f : favorites)
            if (f.optString("userid").equals(uid) && f.optString("productid").equals(pid)) return f;
        return null;
    }

    private boolean inCategory(JSONObject p, String cateid) {
        for (JSONObject c = find(categories, "cateid", p.optString("cateid")); c != null; c = find(categories, "cateid", c.optString("parentid")))
            if (c.optString("cateid").equals(cateid)) return true;
        return false;
    }

    /** The area with this id under this parent, or null. */
    private JSONObject area(String id, String parent) {
        JSONObject a = find(areas, "id", id);
        return a != null && a.optString("parent").equals(parent) ? a : null;
    }

    private String img(String key) {
        return baseUrl() + "images/" + key + ".png";
    }

    /** A plain square in one colour per product, user, app, category or sale (the key before any '-'). */
    private static byte[] png(String key) throws IOException {
        int rgb = Color.HSBtoRGB((key.split("-")[0].hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private boolean isApk(String file) throws JSONException {
        if (file.equals(seed.getJSONObject("update").getString("apk"))) return true;
        return find(apps, "apk", file) != null;
    }

    /** A small zip named after the APK, which is all the download and install steps need. */
    private static byte[] apk(String file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + file + "\n").getBytes(StandardCharsets.US_ASCII));
        }
        return out.toByteArray();
    }

    /** The fields of a query string or form body "a=1&b=2", decoded. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&"))
                if (kv.indexOf('=') > 0) q.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
        return q;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean newer(String latest, String asked) {
        String[] a = latest.split("\\."), b = asked.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static long date(String text) throws Exception {
        return new SimpleDateFormat(TIME).parse(text).getTime();
    }

    private static double money(JSONObject o, String key) {
        return Double.parseDouble(o.optString(key, "0"));
    }

    private static String fmt(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static int count(List<JSONObject> list, String key, String value) {
        int n = 0;
        for (JSONObject o : list) if (o.optString(key).equals(value)) n++;
        return n;
    }

    private static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) size = list.size();
        int from = Math.min(list.size(), index * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject o : list) if (o.optString(key).equals(value)) return o;
        return null;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        return list;
    }

    private static JSONObject o(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }
}
