// Stand-in for the app's backend server (no real server exists here): a small in-memory server on
// the JDK's com.sun.net.httpserver that answers the app's calls as ../shared/API.md describes them.
package com.caltavan.epos.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * 后台服务器替身：POST /qcpayapp/QCPAYAPP/&lt;id&gt; 各接口，GET 000024 公告页，卡片图片，上传的图片。
 * 数据都在内存里，由请求改变；测试用 {@link #user}、{@link #lastSmsCode} 等读取状态。
 */
public class StubServer {

    /** NetUitls 的签名密钥 */
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    /** 启动时种下的推荐人（已完成实名认证并绑定结算卡）：手机号、密码、推荐码 */
    public static final String REFERRER_PHONE = "13900000000";
    public static final String REFERRER_PWD = "123456";
    public static final String RECOMMEND_CODE = "888888";
    /** 报文无法解析或签名不符（ApiErrorCode 中没有这一项） */
    public static final String BAD_REQUEST = "000099";
    /** 请求中 code 字段应有的机构号 */
    public static final String ORG_CODE = "00000601";

    public static class User {
        public String phone, pwd, merId, recomCode;
        public String name, certId, certPicFront, certPicBack;   // 实名认证（name 即商户名）
        public String qcStatus = "N", qrOrderStatus = "N";        // 快捷 / 二维码收款是否开通（Y）
        public Deposit deposit;                                    // 结算卡，未绑定为 null
        public final List<CreditCard> creditCards = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();       // 新的在前
        public JsonObject fees;                                    // {"QCPAYFEE":{..},"QRPAYFEE":{..}}
    }

    public static class Deposit {
        public String provName, cityName, areaName, bankName, acctName, acctNo;
    }

    public static class CreditCard {
        public String cardNo, phone;
        public boolean flag;                                       // 常用卡
    }

    public static class Order {
        public String orderId, tradeCat, tradeStatus, tradeAmount, fee_amt, createTime, creditCardNo;
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static StubServer shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();      // 手机号 -> 用户
    private final Map<String, String> smsCodes = new HashMap<>();       // 手机号 -> 最近一次验证码
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonArray banks = (JsonArray) readData("banks.json");
    private final JsonArray notices = (JsonArray) readData("notices.json");
    private final JsonObject defaultFees = (JsonObject) readData("fees.json");
    private int seq;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        seedUser(REFERRER_PHONE, REFERRER_PWD, 3).recomCode = RECOMMEND_CODE;
    }

    /** 在 127.0.0.1 上任选端口启动 */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 本进程共用的一个服务器：第一次调用时启动，并把系统属性 epos.host 设为它的地址
     * （ApiConstants.BASE_HOST 在类初始化时读取一次，所以要在用到 App 的类之前调用）。
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start();
            System.setProperty("epos.host", shared.baseUrl());
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:&lt;port&gt;/qcpayapp/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/qcpayapp/";
    }

    /** 短信网关替身最近发给该手机号的验证码，没有为 null */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized User userByMerId(String merId) {
        for (User u : users.values()) {
            if (u.merId.equals(merId)) return u;
        }
        return null;
    }

    /** 上传（000002A）保存的图片，name 为 picPath 的最后一段 */
    public synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /**
     * 种一个用户：stage 1 只注册，2 已实名认证，3 已绑定结算卡。返回该用户（可再改它的字段）。
     */
    public synchronized User seedUser(String phone, String pwd, int stage) {
        User u = newUser(phone, pwd);
        if (stage >= 2) {
            u.name = "张三";
            u.certId = "11010519491231002X";
            u.certPicFront = baseUrl() + "images/id_front.png";
            u.certPicBack = baseUrl() + "images/id_back.png";
        }
        if (stage >= 3) {
            Deposit d = new Deposit();
            d.provName = "北京市";
            d.cityName = "北京市";
            d.areaName = "东城区";
            d.bankName = "中国工商银行";
            d.acctName = u.name;
            d.acctNo = "6222020200112233446";
            u.deposit = d;
        }
        return u;
    }

    private User newUser(String phone, String pwd) {
        User u = new User();
        u.phone = phone;
        u.pwd = pwd;
        u.merId = String.valueOf(100000 + (++seq));
        u.recomCode = "R" + u.merId;
        u.fees = defaultFees.deepCopy();
        users.put(phone, u);
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = html(500, "服务器内部错误");
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private Reply route(String method, String path, String query, String contentType, byte[] body) {
        String api = "/qcpayapp/QCPAYAPP/";
        if (path.startsWith(api) && "GET".equals(method) && path.substring(api.length()).equals("000024")) {
            return noticePage(parseQuery(query));
        }
        if (path.startsWith(api) && "POST".equals(method)) {
            String id = path.substring(api.length());
            Map<String, String> parts = contentType != null && contentType.startsWith("multipart/")
                    ? parseMultipart(contentType, body) : parseQuery(new String(body, StandardCharsets.UTF_8));
            Object out;
            try {
                out = call(id, decodeSText(parts.get("sText")), parts);
            } catch (Fail f) {
                System.out.println("[stub server] " + id + " -> " + f.code + " " + f.getMessage());
                out = result(f.code, f.getMessage());
            }
            return out instanceof Reply ? (Reply) out
                    : new Reply(200, "application/json;charset=UTF-8", gson.toJson((JsonObject) out).getBytes(StandardCharsets.UTF_8));
        }
        if ("GET".equals(method) && (path.startsWith("/qcpayapp/images/") || path.startsWith("/payapp/images/"))) {
            byte[] png = cardPicture(path.substring(path.lastIndexOf('/') + 1));
            return png == null ? html(404, "图片不存在") : new Reply(200, "image/png", png);
        }
        if ("GET".equals(method) && path.startsWith("/qcpayapp/upload/")) {
            byte[] img = uploads.get(path.substring("/qcpayapp/upload/".length()));
            return img == null ? html(404, "图片不存在") : new Reply(200, imageType(img), img);
        }
        if ("GET".equals(method) && path.startsWith("/qcpayapp/share/")) {
            return html(200, "邀请码：" + esc(path.substring("/qcpayapp/share/".length())));
        }
        return html(404, "页面不存在");
    }

    /** 解出 sText：Base64 -> URL 解码 -> 拆下最后的 &sign= 并校验 MD5 -> 按 & 和第一个 = 拆分 */
    private static Map<String, String> decodeSText(String sText) {
        if (sText == null) throw new Fail(BAD_REQUEST, "报文为空");
        String q;
        try {
            q = URLDecoder.decode(new String(Base64.getMimeDecoder().decode(sText.trim()), StandardCharsets.UTF_8), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            throw new Fail(BAD_REQUEST, "报文解析失败");
        }
        int i = q.lastIndexOf("&sign=");
        if (i < 0 || !md5(q.substring(0, i) + SIGN_KEY).equalsIgnoreCase(q.substring(i + 6).trim())) {
            throw new Fail(BAD_REQUEST, "签名校验失败");
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String kv : q.substring(0, i).split("&")) {
            int e = kv.indexOf('=');
            p.put(e < 0 ? kv : kv.substring(0, e), e < 0 ? "" : kv.substring(e + 1));
        }
        return p;
    }

    // ---------------------------------------------------------------- 接口

    private Object call(String id, Map<String, String> p, Map<String, String> parts) {
        System.out.println("[stub server] " + id + " " + p);
        if (p.containsKey("code") && !ORG_CODE.equals(p.get("code"))) {
            throw new Fail("000013", "无可用组织机构");
        }
        User u;
        JsonObject r;
        switch (id) {
            case "000000B":     // 登录
                u = users.get(p.get("userId"));
                if (u == null) throw new Fail("000006", "用户未注册");
                if (!u.pwd.equals(p.get("userPwd"))) throw new Fail("000003", "密码输入错误");
                return status(u, "登录成功");
            case "000001":      // 账户完善情况
                return status(merchant(p), "账户信息完善");
            case "000013":      // 发送短信验证码
                String phone = p.get("phoneNumber");
                if (blank(phone)) throw new Fail("000008", "手机号码有误");
                String sms = String.format(Locale.US, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, sms);
                System.out.println("[stub SMS] " + phone + " 验证码 " + sms);
                return result("000000", "验证码已发送");
            case "000007":      // 注册
                phone = p.get("phoneNumber");
                if (blank(phone)) throw new Fail("000008", "手机号码有误");
                if (users.containsKey(phone)) throw new Fail("000012", "手机号码已使用");
                checkSms(phone, p.get("phoneVerifyCode"));
                String recom = p.get("recomCode");
                if (blank(recom)) throw new Fail("000016", "推荐码为空");
                if (userByRecomCode(recom) == null) throw new Fail("000007", "推荐码无效");
                u = newUser(phone, p.get("userPwd"));
                r = result("000000", "注册成功");
                r.addProperty("merId", u.merId);
                r.addProperty("userId", u.phone);
                return r;
            case "000008":      // 修改 / 找回密码
                u = users.get(p.get("userId"));
                if (u == null) throw new Fail("000006", "用户未注册");
                checkSms(u.phone, p.get("phoneVerifyCode"));
                u.pwd = p.get("userPwd");
                return result("000000", "密码修改成功");
            case "000002A":     // 上传证件照片
                u = merchant(p);
                String img = parts.get("imgInfo");
                if (blank(img)) throw new Fail(BAD_REQUEST, "图片为空");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(img.startsWith("data:") ? img.substring(img.indexOf(',') + 1) : img);
                } catch (IllegalArgumentException e) {
                    throw new Fail(BAD_REQUEST, "图片解析失败");
                }
                String name = u.merId + "_" + p.get("picType") + "_" + p.get("picMark") + "_" + (++seq)
                        + (imageType(bytes).equals("image/png") ? ".png" : ".jpg");
                uploads.put(name, bytes);
                r = result("000000", "上传成功");
                r.addProperty("picPath", baseUrl() + "upload/" + name);
                return r;
            case "000003":      // 实名认证
                u = merchant(p);
                u.name = p.get("userName");
                u.certId = p.get("certId");
                u.certPicFront = p.get("certPicUp");
                u.certPicBack = p.get("certPicBack");
                return result("000000", "实名认证成功");
            case "000004":      // 绑定 / 变更结算卡
                u = merchant(p);
                checkSms(u.phone, p.get("phoneVerifyCode"));
                Deposit d = new Deposit();
                d.provName = p.get("provName");
                d.cityName = p.get("cityName");
                d.areaName = p.get("areaName");
                d.bankName = p.get("bankName");
                d.acctName = p.get("acctName");
                d.acctNo = p.get("acctNo");
                r = result("000000", u.deposit == null ? "结算卡绑定成功" : "结算卡变更成功");
                u.deposit = d;
                return r;
            case "000017":      // 结算卡信息
                u = merchant(p);
                JsonObject bean = new JsonObject();
                if (u.deposit != null) {
                    JsonObject bank = bank(u.deposit.bankName);
                    bean.addProperty("provName", u.deposit.provName);
                    bean.addProperty("cityName", u.deposit.cityName);
                    bean.addProperty("areaName", u.deposit.areaName);
                    bean.addProperty("bankName", u.deposit.bankName);
                    bean.addProperty("acctName", u.deposit.acctName);
                    bean.add("cardInfo", card(u.deposit.acctNo, u.deposit.bankName,
                            bank == null ? "#4A6FA5" : bank.get("rgb").getAsString(),
                            "card_" + (bank == null ? "bank" : bank.get("code").getAsString())));
                }
                r = result("000000", "查询成功");
                r.addProperty("merBankInfo", gson.toJson(bean));
                return r;
            case "000005":      // 信用卡列表
                u = merchant(p);
                JsonArray list = new JsonArray();
                for (CreditCard c : u.creditCards) {
                    JsonObject o = card(c.cardNo, "信用卡(尾号" + tail(c.cardNo) + ")", "#5B6B7F", "card_credit");
                    o.addProperty("flag", c.flag);
                    list.add(o);
                }
                r = result("000000", "查询成功");
                r.add("creditCardList", list);
                return r;
            case "000010":      // 添加（A）/ 删除（D）信用卡
                u = merchant(p);
                String cardNo = p.get("creditCardNumber");
                CreditCard found = null;
                for (CreditCard c : u.creditCards) {
                    if (c.cardNo.equals(cardNo)) found = c;
                }
                if ("A".equals(p.get("action"))) {
                    if (found != null) throw new Fail("000022", "该信用卡已绑定");
                    checkSms(p.get("phoneNumberInBank"), p.get("phoneVerifyCode"));
                    CreditCard c = new CreditCard();
                    c.cardNo = cardNo;
                    c.phone = p.get("phoneNumberInBank");
                    c.flag = u.creditCards.isEmpty();
                    u.creditCards.add(c);
                    return result("000000", "信用卡绑定成功");
                }
                if ("D".equals(p.get("action"))) {
                    if (found == null) throw new Fail("000009", "该信用卡未绑定");
                    u.creditCards.remove(found);
                    if (found.flag && !u.creditCards.isEmpty()) u.creditCards.get(0).flag = true;
                    return result("000000", "信用卡解绑成功");
                }
                throw new Fail(BAD_REQUEST, "不支持的操作");
            case "000015":      // 费率
                u = merchant(p);
                r = result("000000", "查询成功");
                r.addProperty("payFeeInfo", gson.toJson(u.fees));
                return r;
            case "000018":      // 开通快捷收款
                merchant(p).qcStatus = "Y";
                return result("000000", "无卡快捷收款服务开通成功");
            case "000016":      // 开通二维码收款
                merchant(p).qrOrderStatus = "Y";
                return result("000000", "二维码收款服务开通成功");
            case "000022":      // 菜单（App 不读结果）
                return result("000000", "查询成功");
            case "000023":      // 公告列表
                list = new JsonArray();
                for (JsonElement e : notices) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("noticeType").getAsString().equals(p.get("noticeType"))) {
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"noticeId", "title", "noticeDate", "subject"}) o.add(k, n.get(k));
                        list.add(o);
                    }
                }
                r = result("000000", "查询成功");
                r.add("data", list);
                return r;
            case "000025":      // 银行列表
                list = new JsonArray();
                for (JsonElement e : banks) {
                    JsonObject o = new JsonObject();
                    o.add("bankName", e.getAsJsonObject().get("bankName"));
                    list.add(o);
                }
                r = result("000000", "查询成功");
                r.addProperty("debitCardList", gson.toJson(list));
                return r;
            case "000026":      // 用户信息
                u = merchant(p);
                r = result("000000", "查询成功");
                r.addProperty("merName", u.name);
                r.addProperty("phoneNumber", u.phone);
                r.addProperty("certId", u.certId);
                r.addProperty("debitCardNo", u.deposit == null ? null : u.deposit.acctNo);
                r.addProperty("certIdPicFront", u.certPicFront);
                r.addProperty("certIdPicBack", u.certPicBack);
                r.addProperty("recomCode", u.recomCode);
                return r;
            case "000019":      // 分享信息
                u = merchant(p);
                r = result("000000", "查询成功");
                r.addProperty("recomCode", u.recomCode);
                r.addProperty("recomQrUrl", baseUrl() + "share/" + u.recomCode);
                r.addProperty("recomQrUrl2", baseUrl() + "share/" + u.recomCode);
                r.addProperty("referInfo", baseUrl() + "QCPAYAPP/000024?noticeType=7");
                r.addProperty("referInfoDiv", baseUrl() + "QCPAYAPP/000024?noticeType=9");
                return r;
            case "200001":      // 快捷收款下单，回支付页 HTML
                return qcPay(merchant(p), p);
            case "200002":      // 交易记录，tradeCat 为空时全部
                u = merchant(p);
                String cat = p.get("tradeCat");
                list = new JsonArray();
                for (Order o : u.orders) {
                    if (blank(cat) || cat.equals(o.tradeCat)) {
                        JsonObject t = gson.toJsonTree(o).getAsJsonObject();
                        t.remove("creditCardNo");
                        t.addProperty("orderType", o.tradeCat.toLowerCase(Locale.US));
                        list.add(t);
                    }
                }
                r = result("000000", "查询成功");
                r.add("transData", list);
                return r;
            default:
                throw new Fail(BAD_REQUEST, "接口不存在");
        }
    }

    private Reply qcPay(User u, Map<String, String> p) {
        CreditCard card = null;
        for (CreditCard c : u.creditCards) {
            if (c.cardNo.equals(p.get("creditCardNo"))) card = c;
        }
        if (card == null) throw new Fail("000009", "该信用卡未绑定");
        double amount;
        try {
            amount = Double.parseDouble(p.get("transAmt"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(BAD_REQUEST, "金额有误");
        }
        JsonObject fee = u.fees.getAsJsonObject("QCPAYFEE");
        double rate = Double.parseDouble(fee.get("qcFeeRate").getAsString().replace("%", "")) / 100;
        Date now = new Date();
        Order o = new Order();
        o.orderId = "QC" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now) + (++seq);
        o.tradeCat = "QCPAY";
        o.tradeStatus = "交易成功";
        o.tradeAmount = String.format(Locale.US, "%.2f", amount);
        o.fee_amt = String.format(Locale.US, "%.2f", amount * rate + Double.parseDouble(fee.get("qcFeeFixed").getAsString()));
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now);
        o.creditCardNo = card.cardNo;
        u.orders.add(0, o);
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>快捷收款</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\"><h3>快捷收款</h3>"
                + "<p>订单号：" + o.orderId + "</p><p>商户：" + esc(u.name == null ? "" : u.name) + "</p>"
                + "<p>信用卡：尾号" + tail(card.cardNo) + "</p><p>金额：" + o.tradeAmount + "元</p>"
                + "<p>手续费：" + o.fee_amt + "元</p><p>状态：" + o.tradeStatus + "</p>"
                + "<button id=\"done\" onclick='prompt(\"js://webview\")'>完成</button></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** 登录 / 校验的状态：000001 未实名，000002 未绑结算卡，000000 完善 */
    private JsonObject status(User u, String okMessage) {
        JsonObject r = u.name == null || u.certId == null ? result("000001", "请先完成实名认证")
                : u.deposit == null ? result("000002", "请先绑定结算卡") : result("000000", okMessage);
        r.addProperty("merId", u.merId);
        r.addProperty("userId", u.phone);
        r.addProperty("merName", u.name);
        JsonObject f = new JsonObject();
        f.addProperty("qcStatus", u.qcStatus);
        f.addProperty("qcStatusDesc", "Y".equals(u.qcStatus) ? "无卡快捷收款服务已开通" : "您尚未开通无卡快捷收款服务，是否立即开通？");
        f.addProperty("qrOrderStatus", u.qrOrderStatus);
        f.addProperty("qrOrderStatusDesc", "Y".equals(u.qrOrderStatus) ? "二维码收款服务已开通" : "您尚未开通二维码收款服务，是否立即开通？");
        r.add("funcStatus", f);
        return r;
    }

    private User merchant(Map<String, String> p) {
        String merId = p.get("merId");
        if (blank(merId)) throw new Fail("000008", "账户信息有误");
        User u = userByMerId(merId);
        if (u == null) throw new Fail("000009", "账户信息不存在");
        return u;
    }

    private User userByRecomCode(String code) {
        for (User u : users.values()) {
            if (u.recomCode.equals(code)) return u;
        }
        return null;
    }

    private void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Fail("000021", "验证码错误");
    }

    private JsonObject bank(String bankName) {
        for (JsonElement e : banks) {
            if (e.getAsJsonObject().get("bankName").getAsString().equals(bankName)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject card(String cardNo, String title, String rgb, String picture) {
        JsonObject o = new JsonObject();
        o.addProperty("cardNo", cardNo);
        o.addProperty("title", title);
        o.addProperty("rgb", rgb);
        o.addProperty("src", "../images/" + picture + ".png");
        return o;
    }

    private static JsonObject result(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("respCode", code);
        r.addProperty("respMessage", message);
        return r;
    }

    // ---------------------------------------------------------------- 页面与图片

    private Reply noticePage(Map<String, String> q) {
        String id = q.get("noticeId");
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (blank(id) ? n.get("noticeType").getAsString().equals(q.get("noticeType")) : n.get("noticeId").getAsString().equals(id)) {
                String t = n.get("title").getAsString();
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + t + "</title></head>"
                        + "<body style=\"font-family:sans-serif;padding:16px\"><h3>" + t + "</h3><p style=\"color:#999\">"
                        + n.get("noticeDate").getAsString() + "</p>" + n.get("content").getAsString() + "</body></html>";
                return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            }
        }
        return html(404, "公告不存在");
    }

    private static Reply html(int status, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
        return new Reply(status, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** 卡片占位图：card_&lt;银行 code&gt;.png、card_bank.png、card_credit.png、id_front.png、id_back.png */
    private byte[] cardPicture(String name) {
        int rgb = -1;
        for (JsonElement e : banks) {
            if (name.equals("card_" + e.getAsJsonObject().get("code").getAsString() + ".png")) {
                rgb = Integer.parseInt(e.getAsJsonObject().get("rgb").getAsString().substring(1), 16);
            }
        }
        if (name.equals("card_bank.png")) rgb = 0x4A6FA5;
        if (name.equals("card_credit.png")) rgb = 0x5B6B7F;
        if (name.equals("id_front.png") || name.equals("id_back.png")) rgb = 0xDDDDDD;
        return rgb < 0 ? null : png(96, 60, rgb);
    }

    /** 纯色 PNG，中间一条白色横带 */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = y > h * 2 / 5 && y < h * 3 / 5 ? 0xFFFFFF : rgb;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static String imageType(byte[] b) {
        return b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : "image/jpeg";
    }

    // ---------------------------------------------------------------- 工具

    private static Map<String, String> parseQuery(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
                        e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // 编码有误的字段丢掉
            }
        }
        return m;
    }

    /** multipart/form-data：各部分按名字取出正文（UTF-8 文本） */
    private static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> m = new LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return m;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int sep = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (sep < 0 || !n.find() || n.start() > sep) continue;
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            m.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonElement readData(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) throw new IllegalStateException("missing resource stubserver/" + name);
        // 数据文件开头有 // 注释：JsonParser 以宽松模式读取，允许注释
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 手动运行：java ... StubServer [port]，打印监听地址 */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stub server] listening at " + s.baseUrl());
        System.out.println("[stub server] point the app at it with -Depos.host=" + s.baseUrl());
        System.out.println("[stub server] seeded user " + REFERRER_PHONE + " / " + REFERRER_PWD
                + " (recommend code " + RECOMMEND_CODE + "); SMS codes are printed here");
    }
}
