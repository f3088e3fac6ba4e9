package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the app's HTTP server and its SMS gateway, which cannot be had here. It serves
 * the paths in the app's API class on 127.0.0.1, keeps its state in memory and starts from
 * stubs/server/data.json. Replies are {code, message, data}; code 200 means success.
 */
public class StubServer {
    private static StubServer sInstance;

    private final HttpServer mServer;
    private final JsonObject mData;
    private final Map<String, String> mCodes = new HashMap<>();
    private final Random mRandom = new Random();
    private String mLastCode;
    private String mMessage;

    /** One server per JVM, since the app fixes its server address once per process. */
    public static synchronized StubServer get() throws IOException {
        if (sInstance == null) {
            sInstance = new StubServer("stubs/server/data.json");
        }
        return sInstance;
    }

    private StubServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            mData = new Gson().fromJson(reader, JsonObject.class);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** The last SMS code sent, to any mobile. */
    public synchronized String lastCode() {
        return mLastCode;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        String contentType = "application/json; charset=utf-8";
        String reply;
        int status = 200;
        if (path.startsWith("page/") && mData.getAsJsonObject("pages").has(path.substring(5))) {
            contentType = "text/html; charset=utf-8";
            reply = mData.getAsJsonObject("pages").get(path.substring(5)).getAsString();
        } else {
            JsonObject result = new JsonObject();
            try {
                mMessage = "操作成功";
                result.add("data", answer(path, params));
                result.addProperty("code", 200);
                result.addProperty("message", mMessage);
            } catch (Failure failure) {
                result.addProperty("code", 500);
                result.addProperty("message", failure.getMessage());
            } catch (UnsupportedOperationException unknownPath) {
                status = 404;
                result.addProperty("code", 404);
                result.addProperty("message", "接口不存在：" + path);
            }
            reply = result.toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "member/getCode": {
                String mobile = require(p, "mobile");
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(mobile, code);
                mLastCode = code;
                // No SMS is sent: the code goes only to standard output and to lastCode(), unlike
                // the gateway this server stands in for.
                System.out.println("[SMS to " + mobile + "] 您的验证码是 " + code);
                return null;
            }
            case "member/login": {
                String mobile = require(p, "mobile");
                if (!require(p, "code").equals(mCodes.get(mobile))) {
                    throw new Failure("验证码错误");
                }
                JsonObject member = find("members", "mobile", mobile, "该手机号未注册");
                JsonObject data = new JsonObject();
                data.add("memberNumber", member.get("memberNumber"));
                return data;
            }
            case "home/index": {
                JsonObject member = member(p);
                JsonObject data = new JsonObject();
                data.add("messageList", member.get("messages"));
                JsonArray ads = new JsonArray();
                for (JsonElement ad : mData.getAsJsonArray("ads")) {
                    JsonObject copy = ad.getAsJsonObject().deepCopy();
                    copy.addProperty("imageUrl", url() + copy.get("imageUrl").getAsString());
                    ads.add(copy);
                }
                data.add("adList", ads);
                return data;
            }
            case "member/info": {
                JsonObject member = member(p).deepCopy();
                member.addProperty("avatar", url() + member.get("avatar").getAsString());
                member.remove("messages");
                return member;
            }
            case "member/oldMan": {
                String memberNumber = member(p).get("memberNumber").getAsString();
                JsonArray list = new JsonArray();
                for (JsonElement element : mData.getAsJsonArray("relatives")) {
                    JsonObject relative = element.getAsJsonObject();
                    if (relative.has("memberNumber") && memberNumber.equals(relative.get("memberNumber").getAsString())) {
                        list.add(relativeInfo(relative));
                    }
                }
                return list;
            }
            case "member/binding": {
                String memberNumber = member(p).get("memberNumber").getAsString();
                String identity = require(p, "identity");
                if (identity.length() != 18) {
                    throw new Failure("身份证号应为18位");
                }
                JsonObject relative = new JsonObject();
                relative.addProperty("customerUser", mData.getAsJsonArray("relatives").size() + 1);
                relative.addProperty("advanceDeposit", 0);
                for (JsonElement element : mData.getAsJsonArray("relatives")) {
                    if (identity.equals(element.getAsJsonObject().get("identity").getAsString())) {
                        relative = element.getAsJsonObject();
                    }
                }
                relative.addProperty("text", require(p, "username"));
                relative.addProperty("identity", identity);
                relative.addProperty("relative", require(p, "relative"));
                relative.addProperty("memberNumber", memberNumber);
                if (!mData.getAsJsonArray("relatives").contains(relative)) {
                    mData.getAsJsonArray("relatives").add(relative);
                }
                mMessage = "绑定成功";
                return null;
            }
            case "member/relieveBinding": {
                boundRelative(p).remove("memberNumber");
                mMessage = "解除绑定成功";
                return null;
            }
            case "bill/list": {
                boundRelative(p);
                YearMonth month = YearMonth.from(Instant.ofEpochMilli(Long.parseLong(require(p, "queryDate"))).atZone(ZoneId.systemDefault()));
                JsonArray list = new JsonArray();
                double total = 0;
                for (JsonElement element : mData.getAsJsonArray("bills")) {
                    JsonObject bill = element.getAsJsonObject();
                    if (bill.get("customerUser").getAsString().equals(p.get("customerUser")) && billMonth(bill).equals(month)) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"id", "conciseName", "price"}) {
                            row.add(key, bill.get(key));
                        }
                        row.addProperty("billTime", billTime(bill));
                        list.add(row);
                        total += bill.get("price").getAsDouble();
                    }
                }
                JsonObject data = new JsonObject();
                data.add("billMonthList", list);
                data.addProperty("totalPrice", total);
                return data;
            }
            case "bill/detail": {
                JsonObject bill = find("bills", "id", require(p, "id"), "账单不存在");
                JsonObject data = new JsonObject();
                for (String key : new String[]{"serialNumber", "price", "conciseName"}) {
                    data.add(key, bill.get(key));
                }
                JsonArray items = new JsonArray();
                for (JsonElement item : bill.getAsJsonArray("items")) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    copy.addProperty("billTime", billTime(bill));
                    items.add(copy);
                }
                data.add("billDetailsList", items);
                return data;
            }
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    /** Name, sex ("0" male, from the 17th digit) and age, from the 18-character ID number. */
    private static JsonObject relativeInfo(JsonObject relative) {
        String identity = relative.get("identity").getAsString();
        LocalDate birth = LocalDate.parse(identity.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject info = new JsonObject();
        info.add("customerUser", relative.get("customerUser"));
        info.add("text", relative.get("text"));
        info.addProperty("sex", (identity.charAt(16) - '0') % 2 == 1 ? "0" : "1");
        info.addProperty("ageStr", Period.between(birth, LocalDate.now()).getYears() + "岁");
        info.add("advanceDeposit", relative.get("advanceDeposit"));
        return info;
    }

    private static YearMonth billMonth(JsonObject bill) {
        return YearMonth.now().minusMonths(bill.get("monthsAgo").getAsInt());
    }

    private static String billTime(JsonObject bill) {
        LocalDateTime time = billMonth(bill).atDay(bill.get("day").getAsInt()).atTime(9, 30);
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private JsonObject member(Map<String, String> p) {
        return find("members", "memberNumber", require(p, "memberNumber"), "会员不存在");
    }

    /** The relative named by customerUser, if it is bound to the member. */
    private JsonObject boundRelative(Map<String, String> p) {
        String memberNumber = member(p).get("memberNumber").getAsString();
        JsonObject relative = find("relatives", "customerUser", require(p, "customerUser"), "未找到该老人");
        if (!relative.has("memberNumber") || !memberNumber.equals(relative.get("memberNumber").getAsString())) {
            throw new Failure("该老人未与您绑定");
        }
        return relative;
    }

    private JsonObject find(String table, String key, String value, String missing) {
        for (JsonElement element : mData.getAsJsonArray(table)) {
            if (value.equals(element.getAsJsonObject().get(key).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(missing);
    }

    private static String require(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Failure("缺少参数：" + key);
        }
        return value;
    }

    private static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }
}
