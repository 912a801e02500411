/* Stand-in for the company's API server (api.php), which can't be had here. It answers every action
 * the app sends, as POST forms, in the envelope the app reads ({"code":1,"data":...}, or a code 0
 * with a message). Accounts, verification codes, comments, votes and chat are kept in its own
 * store; news, pictures, apps, contacts, company info, version and keys come from data.json beside
 * this file; pictures and music are served from files/. Run: java apiserver.ApiServer [port]. */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    /** What the server keeps: accounts, codes, comments, votes and chat. */
    static class Store {
        Map<String, JsonObject> users = new LinkedHashMap<>(); // by uid
        int nextUid = 1000;
        Map<String, String> codes = new HashMap<>(); // by phone
        Map<String, List<JsonObject>> comments = new HashMap<>(); // by aid, newest first
        Map<String, Map<String, Integer>> votes = new HashMap<>(); // by voteid, then option id
        Map<String, List<String>> voters = new HashMap<>(); // by voteid
        Map<String, List<JsonObject>> chats = new HashMap<>(); // by uid
        Map<String, String> avatars = new HashMap<>(); // uid -> Base64 picture
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final HttpServer http;
    private final File dir;
    private final File storeFile;
    private final JsonObject data;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8666;
        ApiServer server = start(port, new File("stubs/apiserver"), new File("target/apiserver-store.json"));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getPort() + "/api.php");
    }

    /** Starts on the port (0 for a free one) with the data folder and, if given, a store file. */
    public static ApiServer start(int port, File dir, File storeFile) throws IOException {
        return new ApiServer(port, dir, storeFile);
    }

    private ApiServer(int port, File dir, File storeFile) throws IOException {
        this.dir = dir;
        this.storeFile = storeFile;
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        store = storeFile != null && storeFile.exists()
                ? GSON.fromJson(new String(Files.readAllBytes(storeFile.toPath()), StandardCharsets.UTF_8), Store.class) : new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api.php", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to a phone, as its SMS would bring it; tests read it. */
    public String verificationCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] body = null;
        if (name.startsWith("avatar/")) {
            String photo = store.avatars.get(name.substring("avatar/".length()).replace(".png", ""));
            if (photo != null) body = Base64.getDecoder().decode(photo);
        } else {
            File f = new File(new File(dir, "files"), name);
            if (!name.contains("..") && f.isFile()) body = Files.readAllBytes(f.toPath());
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String reply;
        synchronized (store) {
            reply = handle(form.getOrDefault("action", ""), form, base);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** "&a=1&b=x%20y" (the leading '&' the app sends is allowed) */
    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) return form;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---------------------------------------------------------------- replies

    private static String ok(JsonElement dataValue) {
        return "{\"code\":1,\"data\":" + dataValue + "}";
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return "{\"code\":0," + o.toString().substring(1);
    }

    private void save() {
        if (storeFile == null) return;
        try {
            storeFile.getParentFile().mkdirs();
            Files.write(storeFile.toPath(), GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int intOf(Map<String, String> form, String key, int def) {
        try {
            return Integer.parseInt(form.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of a list: page counts from 1. */
    private static JsonArray page(List<JsonElement> items, Map<String, String> form, int defSize) {
        int size = Math.max(1, intOf(form, "pagesize", defSize));
        long from = (long) (Math.max(1, intOf(form, "page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = from; i < items.size() && i < from + size; i++) out.add(items.get((int) i));
        return out;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> items = new ArrayList<>();
        array.forEach(items::add);
        return items;
    }

    private JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    String handle(String action, Map<String, String> form, String base) {
        switch (action) {
            case "getnewslist": return newsList(form);
            case "getarticlecontent": return article(form);
            case "getspec": return spec(form, base);
            case "getcomment": return comments(form);
            case "postcomment": return postComment(form, base);
            case "getvote": return voteResult(form);
            case "postvote": return vote(form);
            case "getcompanyinfo": return ok(data.get("company"));
            case "getcalllist": return ok(array("calls"));
            case "getverify": return verify(form);
            case "postreg": return register(form);
            case "postlogin": return login(form);
            case "getversion": return version(base);
            case "getuserinfo": return userInfo(form);
            case "postuserinfo": return saveUserInfo(form);
            case "getconsultation": return chat(form);
            case "getapplist": return appList(form, base);
            case "getimagelist": return imageTypes();
            case "getallimage": return albums(form);
            case "getgallerylist": return gallery(form);
            case "getbgimage": return bgImages();
            case "getbgmusic": return music(base);
            case "getapikey": return ok(data.get("apikey"));
            default: return error("未知的接口 " + action);
        }
    }

    // ---------------------------------------------------------------- news

    private JsonObject article(String aid) {
        for (JsonElement e : array("articles")) {
            if (str(e.getAsJsonObject(), "aid").equals(aid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list fields of an article, its picture with the given prefix. */
    private JsonObject newsItem(JsonObject a, String picturePrefix) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"aid", "title", "info", "typeid", "pubdate", "click", "voteid"}) {
            item.addProperty(key, str(a, key));
        }
        item.addProperty("litpic", picturePrefix + str(a, "litpic"));
        List<JsonObject> coms = store.comments.get(str(a, "aid"));
        item.addProperty("comments", String.valueOf(coms == null ? 0 : coms.size()));
        return item;
    }

    private String newsList(Map<String, String> form) {
        String classid = form.getOrDefault("classid", "");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : array("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("list") && (classid.isEmpty() || str(a, "list").equals(classid))) items.add(newsItem(a, ""));
        }
        JsonObject out = new JsonObject();
        out.add("imgitem", new JsonArray());
        out.add("listitem", page(items, form, 10));
        out.add("typelist", array("types"));
        return ok(out);
    }

    private String article(Map<String, String> form) {
        JsonObject a = article(form.getOrDefault("aid", ""));
        if (a == null) return error("文章不存在");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"aid", "title", "date", "voteid"}) out.addProperty(key, str(a, key));
        out.add("content", a.get("content"));
        String voteid = str(a, "voteid");
        JsonObject poll = data.getAsJsonObject("votes").getAsJsonObject(voteid);
        if (poll != null) {
            JsonObject vote = new JsonObject();
            vote.addProperty("vtitle", str(poll, "vtitle"));
            vote.addProperty("ismore", str(poll, "ismore"));
            JsonArray options = new JsonArray();
            for (JsonElement o : poll.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                option.addProperty("check", false);
                options.add(option);
            }
            vote.add("options", options);
            out.add("vote", vote);
        }
        return ok(out);
    }

    private String spec(Map<String, String> form, String base) {
        JsonArray aids = data.getAsJsonObject("specs").getAsJsonArray(form.getOrDefault("aid", ""));
        if (aids == null) return error("专题不存在");
        JsonArray out = new JsonArray();
        for (JsonElement aid : aids) {
            JsonObject a = article(aid.getAsString());
            if (a != null) out.add(newsItem(a, base));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- comments and polls

    private String comments(Map<String, String> form) {
        List<JsonObject> coms = store.comments.getOrDefault(form.getOrDefault("aid", ""), new ArrayList<>());
        return ok(page(new ArrayList<>(coms), form, 30));
    }

    private String postComment(Map<String, String> form, String base) {
        String aid = form.getOrDefault("aid", "");
        String msg = form.getOrDefault("msg", "");
        if (article(aid) == null) return error("文章不存在");
        if (blank(msg)) return error("评论内容不能为空");
        JsonObject user = store.users.get(form.getOrDefault("uid", ""));
        JsonObject com = new JsonObject();
        com.addProperty("aid", aid);
        com.addProperty("username", blank(form.get("username")) ? "匿名用户" : form.get("username"));
        com.addProperty("msg", msg);
        com.addProperty("dtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        com.addProperty("good", "0");
        com.addProperty("icon", user != null && !str(user, "photo").isEmpty() ? base + str(user, "photo") : "");
        store.comments.computeIfAbsent(aid, k -> new ArrayList<>()).add(0, com);
        save();
        return ok(new JsonArray());
    }

    private String voteResult(Map<String, String> form) {
        String voteid = form.getOrDefault("voteid", "");
        JsonObject poll = data.getAsJsonObject("votes").getAsJsonObject(voteid);
        if (poll == null) return error("投票不存在");
        Map<String, Integer> counts = store.votes.getOrDefault(voteid, new HashMap<>());
        int total = 0;
        JsonArray options = new JsonArray();
        for (JsonElement o : poll.getAsJsonArray("options")) {
            JsonObject option = new JsonObject();
            String id = str(o.getAsJsonObject(), "id");
            int count = counts.getOrDefault(id, 0);
            total += count;
            option.addProperty("id", id);
            option.addProperty("count", count);
            option.addProperty("value", str(o.getAsJsonObject(), "value"));
            options.add(option);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalcount", total);
        out.add("options", options);
        return ok(out);
    }

    private String vote(Map<String, String> form) {
        String voteid = form.getOrDefault("voteid", "");
        JsonObject poll = data.getAsJsonObject("votes").getAsJsonObject(voteid);
        JsonObject out = new JsonObject();
        List<String> chosen = new ArrayList<>();
        for (String id : form.getOrDefault("voteoptions", "").split(",")) if (!id.trim().isEmpty()) chosen.add(id.trim());
        List<String> known = new ArrayList<>();
        if (poll != null) poll.getAsJsonArray("options").forEach(o -> known.add(str(o.getAsJsonObject(), "id")));
        String uid = form.getOrDefault("uid", "");
        List<String> voters = store.voters.computeIfAbsent(voteid, k -> new ArrayList<>());
        if (poll == null) {
            out.addProperty("errormessage", "投票不存在");
        } else if (chosen.isEmpty() || !known.containsAll(chosen) || ("0".equals(str(poll, "ismore")) && chosen.size() > 1)) {
            out.addProperty("errormessage", "请选择投票选项");
        } else if (!uid.isEmpty() && voters.contains(uid)) {
            out.addProperty("errormessage", "您已经投过票了");
        } else {
            Map<String, Integer> counts = store.votes.computeIfAbsent(voteid, k -> new HashMap<>());
            for (String id : chosen) counts.merge(id, 1, Integer::sum);
            if (!uid.isEmpty()) voters.add(uid);
            save();
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : store.users.values()) if (str(u, "phone").equals(phone)) return u;
        return null;
    }

    private String verify(Map<String, String> form) {
        String phone = form.getOrDefault("mobilephone", "");
        if (!phone.matches("\\d{11}")) return error("手机号不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(phone, code);
        save();
        System.out.println("SMS to " + phone + ": " + code);
        JsonObject out = new JsonObject();
        out.addProperty("verify", code);
        return ok(out);
    }

    /** Registers a new phone, or sets a new password for a known one; both need the phone's code. */
    private String register(Map<String, String> form) {
        String phone = form.getOrDefault("mobilephone", "");
        String code = form.getOrDefault("identifycode", "");
        String pwd = form.getOrDefault("pwd", "");
        if (blank(phone) || blank(code) || blank(pwd)) return error("请填写手机号、验证码和密码");
        if (!code.equals(store.codes.get(phone))) return error("验证码错误");
        store.codes.remove(phone);
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = new JsonObject();
            String uid = String.valueOf(store.nextUid++);
            user.addProperty("uid", uid);
            user.addProperty("phone", phone);
            for (String key : new String[]{"name", "photo", "email", "address", "company", "officephone"}) user.addProperty(key, "");
            store.users.put(uid, user);
        }
        user.addProperty("pwd", pwd);
        save();
        JsonObject out = new JsonObject();
        out.addProperty("uid", str(user, "uid"));
        return ok(out);
    }

    private String login(Map<String, String> form) {
        JsonObject user = userByPhone(form.getOrDefault("mobilephone", ""));
        if (user == null) return error("用户不存在");
        if (!str(user, "pwd").equals(form.getOrDefault("pwd", ""))) return error("密码错误");
        user.addProperty("push_user", form.getOrDefault("userId", ""));
        user.addProperty("push_channel", form.getOrDefault("channelId", ""));
        save();
        JsonObject out = new JsonObject();
        out.addProperty("uid", str(user, "uid"));
        return ok(out);
    }

    private String userInfo(Map<String, String> form) {
        JsonObject user = store.users.get(form.getOrDefault("uid", ""));
        if (user == null) return error("用户不存在");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "photo", "phone", "email", "address", "company", "officephone"}) out.addProperty(key, str(user, key));
        return ok(out);
    }

    private String saveUserInfo(Map<String, String> form) {
        String uid = form.getOrDefault("uid", "");
        JsonObject user = store.users.get(uid);
        if (user == null) return error("用户不存在");
        String newPwd = form.getOrDefault("newpwd", "");
        if (!newPwd.isEmpty()) {
            if (!str(user, "pwd").equals(form.getOrDefault("pwd", ""))) return error("原密码错误");
            user.addProperty("pwd", newPwd);
        }
        String phone = form.getOrDefault("phone", "");
        if (!phone.isEmpty()) {
            JsonObject other = userByPhone(phone);
            if (other != null && other != user) return error("手机号已被使用");
            user.addProperty("phone", phone);
        }
        // An empty field leaves the value as it was: the quick account panel sends only a name
        // and a phone.
        for (String key : new String[]{"name", "email", "address", "company", "officephone"}) {
            if (!form.getOrDefault(key, "").isEmpty()) user.addProperty(key, form.get(key));
        }
        String photo = form.getOrDefault("photo", "");
        if (!photo.isEmpty()) {
            try {
                Base64.getDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                return error("头像格式不正确");
            }
            store.avatars.put(uid, photo);
            user.addProperty("photo", "/files/avatar/" + uid + ".png?v=" + Integer.toHexString(photo.hashCode()));
        }
        save();
        return ok(new JsonArray());
    }

    // ---------------------------------------------------------------- chat

    private String chat(Map<String, String> form) {
        String uid = form.getOrDefault("uid", "");
        if (store.users.get(uid) == null) return error("请先登录");
        List<JsonObject> messages = store.chats.computeIfAbsent(uid, k -> {
            List<JsonObject> first = new ArrayList<>();
            first.add(chatMessage("0", str(data.getAsJsonObject("company"), "welcome")));
            return first;
        });
        String msg = form.getOrDefault("msg", "");
        if (!blank(msg)) messages.add(chatMessage("1", msg));
        save();
        JsonArray out = new JsonArray();
        messages.forEach(out::add);
        return ok(out);
    }

    private static JsonObject chatMessage(String who, String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("who", who);
        m.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        m.addProperty("msg", msg);
        return m;
    }

    // ---------------------------------------------------------------- version, apps, pictures

    private String version(String base) {
        JsonObject v = data.getAsJsonObject("version");
        JsonObject out = new JsonObject();
        out.addProperty("version", str(v, "version"));
        out.addProperty("versionshow", str(v, "versionshow"));
        out.addProperty("info", str(v, "info"));
        String url = str(v, "updateurl");
        out.addProperty("updateurl", URLEncoder.encode(url.startsWith("/") ? base + url : url, StandardCharsets.UTF_8));
        return ok(out);
    }

    private String appList(Map<String, String> form, String base) {
        List<JsonElement> apps = new ArrayList<>();
        for (JsonElement e : array("apps")) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            app.addProperty("icon", base + str(app, "icon"));
            app.addProperty("url", base + str(app, "url"));
            apps.add(app);
        }
        JsonObject out = new JsonObject();
        out.add("applist", page(apps, form, 20));
        out.addProperty("state", str(data.getAsJsonObject("appflags"), "state"));
        out.addProperty("coffee", str(data.getAsJsonObject("appflags"), "coffee"));
        return ok(out);
    }

    private String imageTypes() {
        JsonObject out = new JsonObject();
        out.add("imagelist", new JsonArray());
        out.add("typelist", array("imagetypes"));
        return ok(out);
    }

    private String albums(Map<String, String> form) {
        String pcid = form.getOrDefault("pcid", "0");
        List<JsonElement> albums = new ArrayList<>();
        for (JsonElement e : array("albums")) {
            JsonObject album = e.getAsJsonObject();
            if ("0".equals(pcid) || pcid.isEmpty() || str(album, "tid").equals(pcid)) albums.add(album.getAsJsonArray("images"));
        }
        JsonObject out = new JsonObject();
        out.add("imagelist", page(albums, form, 10));
        out.add("typelist", array("imagetypes"));
        return ok(out);
    }

    private String gallery(Map<String, String> form) {
        String gid = form.getOrDefault("gid", "");
        JsonArray images = new JsonArray();
        for (JsonElement e : array("albums")) {
            for (JsonElement image : e.getAsJsonObject().getAsJsonArray("images")) {
                if (str(image.getAsJsonObject(), "gallery").equals(gid)) images.add(image);
            }
        }
        JsonObject out = new JsonObject();
        out.add("imagelist", images);
        return ok(out);
    }

    private String bgImages() {
        JsonObject out = new JsonObject();
        out.add("imagelist", array("bgimages"));
        return ok(out);
    }

    private String music(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("music")) {
            JsonObject m = new JsonObject();
            m.addProperty("murl", base + e.getAsString());
            list.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("musiclist", list);
        return ok(out);
    }
}
