/*
 * Replacement for the school's server, which can't be had here: a small HTTP server on the JDK's
 * own HTTP server that answers the kiosk's /ajax/YstSignClient/<action> calls from in-memory state
 * loaded from seed.json beside it. It checks every request's sign as the app's interceptor builds
 * it, issues tokens on bindYstSign, prints the SMS codes it sends, keeps uploaded photos and
 * temperatures, and flips an item's status when it is signed in. A face photo matches a student
 * whose registered photo has exactly the same bytes: a plain stand-in for a face search. GETs of
 * /files/<name> are served from the files/ folder beside seed.json, where the seed's pictures are
 * plain placeholders, each one solid colour; a name that isn't there gets 404.
 * Run: java -cp target/classes ystserver.YstServer [port]
 */
package ystserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class YstServer {
    private static final String PREFIX = "/ajax/YstSignClient/";

    private final HttpServer server;
    private final Path dir;
    private final String appKey;
    private final JsonObject store;
    private final JsonArray students;
    private final JsonArray courses;
    private final JsonArray visits;
    private final JsonArray activities;
    private final JsonObject signCodes;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> temperatures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    /** Starts the server on this machine's loopback address; port 0 takes a free port. */
    public static YstServer start(int port) throws IOException {
        return new YstServer(Paths.get(System.getProperty("yst.seed.dir", "stubs/server")), port);
    }

    public static void main(String[] args) throws IOException {
        YstServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("YstServer at " + server.baseUrl());
    }

    private YstServer(Path dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LocalDate today = LocalDate.now();
        String seedText = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8)
                .replace("{today}", today.toString())
                .replace("{month-day}", today.toString().substring(5))
                .replace("{base}", "http://127.0.0.1:" + server.getAddress().getPort());
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        appKey = seed.get("app_key").getAsString();
        store = seed.getAsJsonObject("store");
        students = seed.getAsJsonArray("students");
        courses = seed.getAsJsonArray("courses");
        visits = seed.getAsJsonArray("visits");
        activities = seed.getAsJsonArray("activities");
        signCodes = seed.getAsJsonObject("sign_codes");
        server.createContext(PREFIX, this::handle);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /** The address the app's AppData.host is to point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ajax/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange);
        } catch (Exception e) {
            answer = result(500, "服务器错误: " + e, null);
        }
        // A refusal carries its message in data as well, except where data is a list of students.
        String action = exchange.getRequestURI().getPath().substring(PREFIX.length());
        if (answer.get("code").getAsInt() != 200 && !answer.has("data") && !action.startsWith("getStuBy")) {
            answer.add("data", map("errMsg", answer.get("msg").getAsString()));
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves a file of the files/ folder beside seed.json: the store's pictures and packages. */
    private void serveFile(HttpExchange exchange) throws IOException {
        Path files = dir.resolve("files").normalize();
        Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(exchange, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private JsonObject answer(HttpExchange exchange) throws Exception {
        String action = exchange.getRequestURI().getRawPath().substring(PREFIX.length());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // The signed map as the interceptor builds it: form fields in their encoded form, or the
        // query parameters of the decoded URL; a multipart body adds nothing.
        Map<String, String> signed = new TreeMap<>();
        Map<String, String> params = new HashMap<>();
        if ("POST".equals(exchange.getRequestMethod())) {
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        signed.put(pair.substring(0, eq), pair.substring(eq + 1));
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        } else if (rawQuery != null) {
            String query = URLDecoder.decode("?" + rawQuery, "UTF-8").substring(1);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    break;
                }
                signed.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            params.putAll(signed);
        }
        String token = header(exchange, "token");
        signed.put("token", token);
        signed.put("nonce", header(exchange, "nonce"));
        signed.put("timestamp", header(exchange, "timestamp"));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath();
        boolean bound = tokens.containsKey(token);
        // The store is found by its token before a sign made with its key can be checked.
        if (!"bindYstSign".equals(action) && !bound) {
            return result(401, "请先绑定", null);
        }
        text.append("&url=").append(URLEncoder.encode(url, "UTF-8")).append(appKey)
                .append(bound ? store.get("secret_key").getAsString() : "");
        if (!md5(text.toString()).equals(header(exchange, "sign"))) {
            return result(403, "签名错误", null);
        }
        return act(action, params, header(exchange, "version_code"), body, contentType);
    }

    private JsonObject act(String action, Map<String, String> p, String versionCode, byte[] body,
            String contentType) throws Exception {
        JsonObject config = store.getAsJsonObject("config");
        boolean sendSms = store.get("send_sms").getAsBoolean();
        switch (action) {
            case "bindYstSign":
                if (!store.get("secret_key").getAsString().equals(p.get("secret_key"))) {
                    return result(400, "门店密钥错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, p.get("mac"));
                return ok(map("token", token));
            case "getAppConfig":
                return ok(config);
            case "checkSendSms":
                return ok(map("is_send", String.valueOf(sendSms)));
            case "checkAppUpdate": {
                JsonObject latest = store.getAsJsonObject("latest_version");
                if (latest != null && Integer.parseInt(latest.get("version_code").getAsString())
                        > Integer.parseInt(versionCode)) {
                    return ok(latest);
                }
                return ok(new JsonObject());
            }
            case "getStuByCardNo":
                return ok(studentsWhere("card_no", p.get("card_no")));
            case "getStuByPhone": {
                String code = p.get("code");
                if (code != null && !code.equals(smsCodes.get(p.get("phone")))) {
                    return result(400, "验证码错误", null);
                }
                return ok(studentsWhere("phone", p.get("phone")));
            }
            case "sendSms": {
                if (!sendSms) {
                    return result(400, "未开通短信服务", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("phone"), code);
                System.out.println("SMS to " + p.get("phone") + ": " + code);
                return ok(new JsonObject());
            }
            case "uploadImg": {
                String id = String.valueOf(nextId++);
                uploads.put(id, filePart(body, contentType));
                return ok(map("id", id));
            }
            case "saveTemperature": {
                String id = String.valueOf(nextId++);
                temperatures.put(id, map("temperature", p.get("temperature"), "pic", p.get("pic")));
                return ok(map("id", id));
            }
            case "getTodayStuTimetables":
                return studentItems(p.get("stu_id"), "courses", courses, this::courseView);
            case "getTodayStuVisits":
                return studentItems(p.get("stu_id"), "visits", visits, this::visitView);
            case "getTodayStuActivities":
                return studentItems(p.get("stu_id"), "activities", activities, this::activityView);
            case "signin":
                return signIn(courses, "status", p, this::printData);
            case "signinVisit":
                return signIn(visits, "arrive_confirm", p, item -> new Gson().toJsonTree("签到成功"));
            case "signinActivity":
                return signIn(activities, "status", p, item -> new Gson().toJsonTree("签到成功"));
            case "getStuTimetablesDetail": {
                JsonObject course = find(courses, p.get("id"));
                if (course == null || course.get("status").getAsInt() != 1) {
                    return result(400, "课程未签到", null);
                }
                return ok(printData(course));
            }
            case "getStuByFace": {
                byte[] photo = Base64.getMimeDecoder().decode(p.get("pic"));
                JsonArray found = new JsonArray();
                for (JsonElement element : students) {
                    JsonObject student = element.getAsJsonObject();
                    if (student.has("face") && Arrays.equals(photo, Files.readAllBytes(dir.resolve(student.get("face").getAsString())))) {
                        found.add(map("id", student.get("id").getAsString(), "name", student.get("name").getAsString()));
                    }
                }
                return ok(found);
            }
            case "recognizeSignCode": {
                JsonObject target = signCodes.getAsJsonObject(p.get("code"));
                if (target == null) {
                    return result(500, "签到码无效", null);
                }
                String type = target.get("type").getAsString();
                JsonArray items = "course".equals(type) ? courses : "visit".equals(type) ? visits : activities;
                JsonObject raw = find(items, target.get("id").getAsString());
                JsonObject item;
                if ("course".equals(type)) {
                    // The raw fields, which RecognizeSignCodeBean copies into the shown ones.
                    item = map("id", raw.get("id").getAsString(), "course_name", raw.get("course_name").getAsString(),
                            "class_date", LocalDate.now().toString(), "class_time", raw.get("class_time").getAsString(),
                            "teacher_name", raw.get("teacher_name").getAsString(),
                            "class_room_text", raw.get("class_room_text").getAsString());
                    item.add("status", raw.get("status"));
                } else {
                    item = "visit".equals(type) ? visitView(raw) : activityView(raw);
                }
                item.addProperty("stu_name", find(students, raw.get("stu_id").getAsString()).get("name").getAsString());
                JsonObject data = map("type", type);
                data.add("data", item);
                return ok(data);
            }
            case "getSignTypes": {
                String stuId = p.get("stu_id");
                JsonObject types = new JsonObject();
                types.addProperty("course", has(courses, stuId));
                types.addProperty("activity", has(activities, stuId));
                types.addProperty("visit", has(visits, stuId));
                return ok(types);
            }
            default:
                return result(404, "未知接口 " + action, null);
        }
    }

    private interface View {
        JsonElement of(JsonObject item);
    }

    private JsonObject signIn(JsonArray items, String statusField, Map<String, String> p, View answer) {
        JsonObject item = find(items, p.get("id"));
        if (item == null) {
            return result(404, "未找到签到项", null);
        }
        if (item.get(statusField).getAsInt() == 1) {
            return result(400, "已签到，请勿重复签到", null);
        }
        item.addProperty(statusField, 1);
        item.addProperty("yst_sign_data_id", p.get("yst_sign_data_id"));
        return ok(answer.of(item));
    }

    private JsonObject studentItems(String stuId, String name, JsonArray items, View view) {
        JsonObject student = find(students, stuId);
        if (student == null) {
            return result(404, "未找到学员", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : items) {
            if (stuId.equals(element.getAsJsonObject().get("stu_id").getAsString())) {
                list.add(view.of(element.getAsJsonObject()));
            }
        }
        JsonObject data = map("stu_name", student.get("name").getAsString());
        data.add(name, list);
        return ok(data);
    }

    private JsonObject courseView(JsonObject course) {
        JsonObject view = map("id", course.get("id").getAsString(), "course_name", course.get("course_name").getAsString(),
                "date", LocalDate.now().toString(), "class_time_text", course.get("class_time").getAsString(),
                "class_room_text", course.get("class_room_text").getAsString(),
                "teacher_text", course.get("teacher_name").getAsString());
        view.add("status", course.get("status"));
        return view;
    }

    private JsonObject visitView(JsonObject visit) {
        JsonObject view = map("id", visit.get("id").getAsString(), "order_date", LocalDate.now().toString(),
                "order_time", visit.get("order_time").getAsString(), "inviter_name", visit.get("inviter_name").getAsString());
        view.add("arrive_confirm", visit.get("arrive_confirm"));
        return view;
    }

    private JsonObject activityView(JsonObject activity) {
        JsonObject view = map("id", activity.get("id").getAsString(), "title", activity.get("title").getAsString(),
                "start_time", activity.get("start_time").getAsString(), "end_time", activity.get("end_time").getAsString(),
                "address", activity.get("address").getAsString());
        view.add("status", activity.get("status"));
        return view;
    }

    /** The print data of a course as SignInBean reads it. */
    private JsonObject printData(JsonObject course) {
        JsonObject student = find(students, course.get("stu_id").getAsString());
        return map("class_date", LocalDate.now().toString(), "stu_name", student.get("name").getAsString(),
                "stu_nickname", student.get("nickname").getAsString(), "course_name", course.get("course_name").getAsString(),
                "class_time", course.get("class_time").getAsString(), "classroom_text", course.get("class_room_text").getAsString(),
                "teacher_name", course.get("teacher_name").getAsString(), "stu_birthday", student.get("birthday").getAsString(),
                "class_times", course.get("class_times").getAsString(),
                "belong_consultant_name", student.get("consultant").getAsString(),
                "belong_teacher_name", student.get("teacher").getAsString());
    }

    private JsonArray studentsWhere(String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement element : students) {
            JsonObject student = element.getAsJsonObject();
            if (student.get(field).getAsString().equals(value)) {
                list.add(map("id", student.get("id").getAsString(), "name", student.get("name").getAsString()));
            }
        }
        return list;
    }

    private static boolean has(JsonArray items, String stuId) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("stu_id").getAsString().equals(stuId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The content of the first part of a multipart body that carries a file name. */
    private static byte[] filePart(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        return Arrays.copyOfRange(body, start, end);
    }

    private static JsonObject map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Gson().toJsonTree(map).getAsJsonObject();
    }

    private static JsonObject ok(JsonElement data) {
        return result(200, "success", data);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) {
            result.add("data", data);
        }
        return result;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
