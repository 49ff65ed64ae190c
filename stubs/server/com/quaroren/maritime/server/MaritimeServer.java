package com.quaroren.maritime.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server: the dh-biz-sys-web API and the upload service over HTTPS on 127.0.0.1:8999, the
 * media files on 127.0.0.1:8888. The API's certificate is a self-signed one for 127.0.0.1 in stubs/server/maritime.p12
 * (password "maritime"), which the tests' JVM takes as its trust store. Its store is loaded from a data file (stubs/server/data.json); lists filter and page, what the
 * app adds, edits, approves or handles is kept in memory. {@link #start()} from tests, {@link #main} to try with curl.
 */
public final class MaritimeServer {
    public static final int API_PORT = 8999, MEDIA_PORT = 8888;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final UnaryOperator<JsonObject> SAME = o -> o, LOW = MaritimeServer::lower;
    private static MaritimeServer running;

    private final JsonObject root;
    private final Map<String, List<JsonObject>> cols = new HashMap<>();
    private final Map<String, Function<Req, JsonElement>> routes = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsSent = new HashMap<>();
    private final List<String> down = new ArrayList<>();
    private final Path media, uploads;
    private final HttpServer api, files;
    private long seq = 1000;

    public static synchronized MaritimeServer start() {
        return start(Paths.get("stubs/server/data.json"));
    }

    /**
     * Starts the server once per JVM; later calls get the running one, or null where another class loader (another
     * Robolectric sandbox) started it.
     */
    public static synchronized MaritimeServer start(Path data) {
        if (running == null) {
            try {
                running = new MaritimeServer(data);
            } catch (java.net.BindException e) {
                return null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json"));
        System.out.println("API https://127.0.0.1:" + API_PORT + "/dh-biz-sys-web/, media http://127.0.0.1:" + MEDIA_PORT + "/");
    }

    /** The next request to this API path (as "api/login.json") fails with 503, as a server that is down does. */
    public synchronized void failNext(String path) {
        down.add(path);
    }

    public void stop() {
        synchronized (MaritimeServer.class) {
            api.stop(0);
            files.stop(0);
            running = null;
        }
        try (Stream<Path> all = Files.walk(uploads)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    private MaritimeServer(Path data) throws IOException {
        Matcher m = Pattern.compile("\\{\\{d([+-]\\d+)}}").matcher(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (m.find()) m.appendReplacement(text, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        root = JsonParser.parseString(m.appendTail(text).toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
                cols.put(e.getKey(), rows);
            }
        }
        media = data.toAbsolutePath().normalize().getParent().resolve("media");
        uploads = Files.createTempDirectory("maritime-uploads");
        routes();
        InetSocketAddress host = new InetSocketAddress("127.0.0.1", API_PORT);
        HttpsServer tls = HttpsServer.create(host, 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tls(media.resolveSibling("maritime.p12"))));
        api = tls;
        api.createContext("/dh-biz-sys-web/", x -> answer(x, this::api));
        api.createContext("/dh-biz-marine-web/api/upload/android", x -> answer(x, this::upload));
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", MEDIA_PORT), 0);
        files.createContext("/", this::media);
        api.setExecutor(Executors.newCachedThreadPool(MaritimeServer::daemon));
        files.setExecutor(Executors.newCachedThreadPool(MaritimeServer::daemon));
        api.start();
        files.start();
    }

    private static SSLContext tls(Path store) throws IOException {
        char[] password = "maritime".toCharArray();
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "maritime-server");
        t.setDaemon(true);
        return t;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        on("api/login.json", r -> {
            // the login screen offers the stored user name as the account next time
            JsonObject u = byKey("users", "phone", r.p("phone"));
            if (u == null) u = byKey("users", "userName", r.p("phone"));
            if (u == null || !Objects.equals(s(u, "password"), r.p("loginPwd"))) throw new Fail("手机号或密码错误");
            r.token = UUID.randomUUID().toString().replace("-", "");
            r.setCookie = true;
            sessions.put(r.token, u);
            r.msg = "登录成功";
            JsonObject out = u.deepCopy();
            out.remove("password");
            return out;
        });
        on("logout.json", r -> {
            sessions.remove(r.token);
            return null;
        });
        on("api/sendSMS/crewuserForgetSMS", r -> {
            if (byKey("users", "phone", r.p("phone")) == null) throw new Fail("该手机号未注册");
            smsSent.put(r.p("phone"), root.get("smsCode").getAsString());
            r.msg = "短信发送成功";
            return null;
        });
        on("api/crewuser/forgetMM", r -> {
            JsonObject u = byKey("users", "phone", r.p("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            if (r.p("code") == null || !r.p("code").equals(smsSent.get(r.p("phone")))) throw new Fail("验证码错误");
            if (r.p("loginPwd") == null || !r.p("loginPwd").equals(r.p("reloginPwd"))) throw new Fail("两次密码必须一致");
            u.addProperty("password", r.p("loginPwd"));
            smsSent.remove(r.p("phone"));
            r.msg = "修改密码成功";
            return null;
        });
        on("base/dic/", r -> root.getAsJsonObject("dicts").has(r.rest) ? root.getAsJsonObject("dicts").get(r.rest) : new JsonArray());
        on("base/appVersion/version", r -> filter(rows("versions"), r, "appType=appType", "sysType=sysType")
                .stream().findFirst().orElseThrow(() -> new Fail("暂无版本信息")));
        on("base/realtimeWeatherMessage/findWeatherMessage", r -> r.p("citynm") == null ? rows("weather").get(0)
                : filter(rows("weather"), r, "citynm~city").stream().findFirst().orElseThrow(() -> new Fail("暂无该城市天气")));
        on("base/dicHszyClass/findDicHszyClassList", r -> array(rows("mapRes")));

        // accidents
        list("base/mapAccidentSpotMark/getAccidentByPage", "accidents", SAME, "accidentType=accidentType",
                "startTimeStr>createTime", "endTimeStr<createTime");
        on("base/mapAccidentSpotMark/add", r -> {
            JsonObject a = save("accidents", null, r, "createTime");
            a.addProperty("accidentType", dictName("14", r.p("accidentType")));
            a.add("startTime", a.remove("startTimeStr"));
            return id(a);
        });
        on("base/mapAccidentSpotMark/", r -> find("accidents", "id", r.rest));

        // cruise tasks, equipment, records
        list("base/cruiseMissionFormulation/findByPage", "cruiseTasks", o -> {
            JsonObject v = lower(o);
            String end = s(o, "taskEndTime");
            v.addProperty("taskstatus", end != null && end.compareTo(now()) >= 0 ? "有效" : "失效");
            return v;
        }, "startTime>taskSettingTime", "endTime<taskSettingTime", "taskName~taskName");
        arr("base/cruiseMissionFormulation/findTen", "cruiseTasks", 10, "name~taskName");
        on("base/cruiseMissionFormulation/add", r -> id(save("cruiseTasks", "id", r, "taskSettingTime")));
        arr("base/cruiseEquipmentManage/findTen", "equipments", 10, "equipmentName~equipmentName");
        arr("base/cruiseEquipmentManage/findByType", "equipments", 0, "equipmentType=equipmentType", "equipmentName~equipmentName");
        list("base/cruisingRecord/findByPage", "cruiseRecords", o -> {
            JsonObject v = lower(o);
            v.add("rew", o.get("crew"));
            return v;
        }, "startTime>createTime", "endTime<createTime", "taskName=taskName", "cruisingType=cruisingType", "cruising~cruising");
        on("base/cruisingRecord/findById", r -> find("cruiseRecords", "id", r.p("id")));
        on("base/cruisingRecord/add", r -> {
            JsonObject c = save("cruiseRecords", "id", r, "createTime");
            if (s(c, "createUser") == null) c.addProperty("createUser", userName(r));
            JsonObject out = new JsonObject();
            out.add("id", c.get("id"));
            return out;
        });
        on("base/cruiseIllegalInformation/add", r -> id(save("cruiseViolations", null, r, "createTime")));
        on("base/cruiseAccessories/add", r -> id(save("cruiseAnnexes", "crId", r, "createTime")));

        // ships, crews, areas
        arr("base/shipIndex/findShipList", "ships", 0, "shipName~cnName|cbsbh");
        list("api/crewuser/findByPage", "crewusers", LOW, "code~crewName|phoneNum");
        on("api/crewuser/findCreuser", r -> find("crewusers", "scuId", r.p("scuId")));
        on("base/shipIndex/findCity", r -> distinct("areaShips", "cityName", "name"));
        list("base/shipIndex/findCityShip", "areaShips", SAME, "startTime>time", "endTime<time", "cityName=cityName");
        on("base/shipIndex/shipMsg", r -> {
            JsonObject ship = find("ships", "cbsbh", r.p("cbsbh")), out = new JsonObject();
            root.getAsJsonObject("shipDetailKeys").entrySet().forEach(e -> out.add(e.getKey(), get(ship, e.getValue().getAsString())));
            return out;
        });
        list("base/shipBlacklist/findByPage", "blackList", SAME, "searchKey~cnname|cbsbh|mmsi");
        on("base/historyTrack/findHistoryTrack", r -> {
            List<JsonObject> pts = filter(rows("tracks"), r, "shipId=shipId", "startTime>time", "endTime<time");
            pts.sort(Comparator.comparing(o -> s(o, "time")));
            double m = 0;
            for (int i = 1; i < pts.size(); i++) m += meters(pts.get(i - 1), d(s(pts.get(i), "lon")), d(s(pts.get(i), "lat")));
            r.msg = String.format("%.1f", m);
            return array(pts);
        });

        // search for nearby resources
        on("vresmanage/findVResManage", r -> {
            double lon = d(r.p("lon")), lat = d(r.p("lat")), from = d(r.p("distance"));
            List<JsonObject> hits = filter(rows("resources"), r, "keys~name|address", "resType=restype").stream()
                    .map(o -> located(o, lon, lat)).filter(o -> from <= 0 || o.get("distance").getAsDouble() > from)
                    .sorted(Comparator.comparingDouble(o -> o.get("distance").getAsDouble())).limit(5).collect(Collectors.toList());
            JsonObject out = new JsonObject();
            out.addProperty("distance", hits.isEmpty() ? from : hits.get(hits.size() - 1).get("distance").getAsDouble());
            out.add("list", array(hits));
            return out;
        });
        on("vresmanage/findVResManageOne", r -> located(find("resources", "id", r.p("resId")), d(r.p("lon")), d(r.p("lat"))));
        on("vresmanage/findResourceByPage", r -> {
            r.p.put("scuid", user(r) == null ? null : s(user(r), "userName"));
            return page(r, filter(rows("searchHistory"), r, "scuid=scuid"), SAME);
        });
        on("vresmanage/addResource", r -> {
            JsonObject h = save("searchHistory", null, r, "createtime");
            h.addProperty("resourceid", r.p("resId"));
            h.addProperty("scuid", user(r) == null ? null : s(user(r), "userName"));
            return id(h);
        });

        // logistics: repairs and refuelling
        list("base/accountMaritimeRepair/findByPage", "repairs", SAME, "equipmentName~equipmentname", "equipmentType=equipmenttype");
        on("base/accountMaritimeRepair/addOrUpdate", r -> id(save("repairs", "amrId", r, "createtime")));
        list("base/accountMaritimeRefueling/findByPage", "refuels", SAME, "equipmentName~equipmentname", "equipmentType=equipmenttype");
        on("base/accountMaritimeRefueling/addOrUpdate", r -> id(save("refuels", "amrId", r, "createtime")));

        // crew checks on board
        list("base/assistantCheck/findByPage", "crewChecks", LOW, "startTime>checkTime", "endTime<checkTime",
                "checkResult=checkResult", "code~cnName|cbsbh");
        on("base/assistantCheck/findAssistant", r -> {
            JsonObject ship = find("ships", "shipId", r.p("shipId")), out = new JsonObject();
            out.add("basicInfo", ship);
            if (r.p("guid") != null) out.add("assistantCheck", find("crewChecks", "guid", r.p("guid")));
            out.add("assistantPunchclocks", array(where("punchClocks", "shipId", r.p("shipId"))));
            double gt = d(s(ship, "gt"));
            rows("assistantDics").stream().filter(o -> d(s(o, "minweight")) <= gt && gt < d(s(o, "maxweight")))
                    .findFirst().ifPresent(o -> out.add("assistantDic", o));
            return out;
        });
        on("base/assistantCheck/check", r -> {
            JsonObject ship = find("ships", "shipId", r.p("shipId"));
            JsonObject c = where("crewChecks", "shipId", r.p("shipId")).stream()
                    .filter(o -> !"0".equals(s(o, "checkResult")) && !"1".equals(s(o, "checkResult"))).findFirst().orElse(null);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("guid", newId());
                for (String k : new String[]{"shipId", "cnName", "cbsbh"}) c.add(k, ship.get(k));
                rows("crewChecks").add(0, c);
            }
            put(c, r, "checkResult", "isTellUser");
            c.addProperty("checkTime", now());
            c.addProperty("checkUser", userName(r));
            return id(c);
        });

        // violations
        list("base/elecResultViolation/findByPage", "violations", LOW, "startTime>checkTime", "endTime<checkTime", "shipName~shipName");
        on("base/elecResultViolation/findElecResultViolation", r -> find("violations", "id", r.p("id")));
        on("base/elecResultViolation/dispose", r -> {
            JsonObject v = find("violations", "id", r.p("id"));
            if ("1".equals(s(v, "processState"))) throw new Fail("该违章已处理");
            v.addProperty("processState", "1");
            v.addProperty("processTime", now());
            v.addProperty("processResult", dictName("16", r.p("processResult")));
            v.addProperty("processDetails", r.p("processDetails"));
            r.msg = "处理成功";
            return id(v);
        });

        // dangerous goods declarations
        declarations("base/orgGoodsPackagedDeclare/", "solidDeclares", "findPackagedDeclareByPage",
                "findPackagedDeclareDetails", "packagedDeclare");
        declarations("base/orgGoodsLiquidsDeclare/", "fluidDeclares", "findLiquidsDeclareByPage",
                "findLiquidsDeclare", "liquidsDeclare");
        list("base/orgDangerousGoodsType/findByPage", "dangerousGoods", SAME, "searchKey~name|code|anothername|englishname");

        // general registration inspections
        UnaryOperator<JsonObject> inspection = o -> {
            JsonObject v = lower(o);
            v.addProperty("showState", dictName("7", s(o, "testResult")));
            return v;
        };
        String g = "base/generalRegistrationAcceptance/";
        list(g + "findByPage", "inspections", inspection, "startTime>applyTime", "endTime<applyTime",
                "acceptState=acceptState", "certificationState=certificationState", "testResult=testResult");
        on(g + "findByPageByssId", r -> {
            r.p.put("ssId", user(r) == null ? null : s(user(r), "ssId"));
            return page(r, filter(rows("inspections"), r, "ssId=ssId", "startTime>applyTime", "endTime<applyTime",
                    "testState=testState", "testResult=testResult"), inspection);
        });
        on(g + "findGeneralInspectionApply", r -> {
            JsonObject a = find("inspections", "id", r.p("id")), out = new JsonObject();
            out.add("acceptance", a);
            out.add("busy", a.get("busy"));
            out.add("shipBasicInfo", byKey("ships", "shipId", s(a, "shipId")));
            JsonArray surveyors = new JsonArray();
            for (JsonObject sv : rows("surveyors")) {
                JsonObject c = sv.deepCopy();
                c.addProperty("isAssign", Objects.equals(s(sv, "id"), s(a, "ssId")));
                c.addProperty("taskNumber", String.valueOf(where("inspections", "ssId", s(sv, "id")).size()));
                surveyors.add(c);
            }
            out.add("generalSurveyorList", surveyors);
            return out;
        });
        on(g + "revocationGIA", r -> {
            JsonObject a = find("inspections", "id", r.p("id"));
            for (String k : new String[]{"testDate", "testTime", "ssId", "surveyorName"}) a.addProperty(k, "");
            put(a, r, "causeReason");
            r.msg = "取消成功";
            return id(a);
        });
        on("base/generalSurveyor/assignGeneralSurveyor", r -> {
            JsonObject a = find("inspections", "id", r.p("graId")), sv = find("surveyors", "id", r.p("ssId"));
            a.add("ssId", sv.get("id"));
            a.add("surveyorName", sv.get("surveyorName"));
            a.addProperty("acceptState", "1");
            a.addProperty("acceptResult", "1");
            a.addProperty("acceptTime", now());
            a.addProperty("acceptPeople", userName(r));
            r.msg = "指定成功";
            return id(a);
        });
        on(g + "inspect", r -> {
            JsonObject a = find("inspections", "id", r.p("id"));
            put(a, r, "resultReason", "testResult");
            a.addProperty("testState", "1");
            a.addProperty("currentTestTime", now());
            return id(a);
        });
        on(g + "evaluate", r -> id(put(find("inspections", "id", r.p("id")), r, "surveyorComprehensiveEvaluation",
                "surveyorShipownerArrval", "surveyorShipownerReady", "surveyorFelling")));

        // feedback and video monitors
        list("base/sysCrewuserQuestion/findByPage", "feedbacks", SAME, "startTime>feedbacktime", "endTime<feedbacktime");
        on("base/sysCrewuserQuestion/add", r -> {
            JsonObject f = find("feedbacks", "scqid", r.p("id"));
            f.addProperty("submitcontent", r.p("submitContent"));
            f.addProperty("submittime", now());
            f.addProperty("state", true);
            r.msg = "问题反馈成功";
            return id(f);
        });
        list("base/resVideoMonitor/findByPage", "videos", SAME, "name~name", "createUnitName=createUnitName");
        on("base/resVideoMonitor/findBoardList", r -> distinct("videos", "createUnitName", "createunitname"));
    }

    private void declarations(String base, String col, String listPath, String detailPath, String wrap) {
        list(base + listPath, col, LOW, "startTime>loadingTime", "endTime<loadingTime", "isAudit=isAudit", "code~shipName");
        on(base + detailPath, r -> {
            JsonObject d = find(col, "id", r.p("id")), out = new JsonObject();
            out.add(wrap, d);
            d.entrySet().stream().filter(e -> !e.getValue().isJsonPrimitive()).forEach(e -> out.add(e.getKey(), e.getValue()));
            return out;
        });
        on(base + "isApproval", r -> {
            JsonObject d = find(col, "id", r.p("ogldId"));
            if (!"0".equals(s(d, "isAudit"))) throw new Fail("该申报已审核");
            if (!"1".equals(r.p("status")) && !"2".equals(r.p("status"))) throw new Fail("审核状态错误");
            d.addProperty("isAudit", Integer.parseInt(r.p("status")));
            d.addProperty("auditReason", r.p("remark"));
            d.addProperty("auditDate", now());
            d.addProperty("auditUser", userName(r));
            return id(d);
        });
    }

    // ---------------------------------------------------------------- store helpers

    private void on(String path, Function<Req, JsonElement> h) {
        routes.put(path, h);
    }

    /** A paged list: items filtered by the specs, shown through view. */
    private void list(String path, String col, UnaryOperator<JsonObject> view, String... specs) {
        on(path, r -> page(r, filter(rows(col), r, specs), view));
    }

    /** An unpaged list, at most max rows (0: all). */
    private void arr(String path, String col, int max, String... specs) {
        on(path, r -> array(filter(rows(col), r, specs).stream().limit(max > 0 ? max : Long.MAX_VALUE)
                .map(LOW).collect(Collectors.toList())));
    }

    private List<JsonObject> rows(String col) {
        return cols.computeIfAbsent(col, k -> new ArrayList<>());
    }

    /**
     * Spec "param=field" keeps equal values, "param~f1|f2" values containing the parameter, "param>field" and
     * "param<field" values from/up to it (dates "yyyy-MM-dd HH:mm:ss", compared on the shorter length). Parameters
     * not sent are not applied.
     */
    private static List<JsonObject> filter(List<JsonObject> rows, Req r, String... specs) {
        List<JsonObject> out = new ArrayList<>(rows);
        for (String spec : specs) {
            Matcher m = Pattern.compile("(\\w+)([=~<>])(.+)").matcher(spec);
            if (!m.matches() || r.p(m.group(1)) == null) continue;
            String want = r.p(m.group(1)), op = m.group(2);
            out.removeIf(o -> Arrays.stream(m.group(3).split("\\|")).noneMatch(f -> {
                String v = s(o, f);
                if (v == null) return false;
                if (op.equals("=")) return v.equals(want);
                if (op.equals("~")) return v.toLowerCase().contains(want.toLowerCase());
                int n = Math.min(v.length(), want.length()), c = v.substring(0, n).compareTo(want.substring(0, n));
                return op.equals(">") ? c >= 0 : c <= 0;
            }));
        }
        return out;
    }

    private static JsonObject page(Req r, List<JsonObject> rows, UnaryOperator<JsonObject> view) {
        int limit = Math.max(1, (int) d(r.p("limit"), 20)), page = Math.max(1, (int) d(r.p("page"), 1));
        JsonObject out = new JsonObject();
        out.add("items", array(rows.stream().skip((long) (page - 1) * limit).limit(limit).map(view).collect(Collectors.toList())));
        out.addProperty("page", page);
        out.addProperty("pages", (rows.size() + limit - 1) / limit);
        return out;
    }

    /**
     * Adds a row (new id, stamp set to now) or, when idKey's parameter names a stored row, edits it; parameters go
     * to the row's keys that match them ignoring case.
     */
    private JsonObject save(String col, String idKey, Req r, String stamp) {
        JsonObject row = idKey == null || r.p(idKey) == null ? null : byKey(col, idKey, r.p(idKey));
        JsonObject tpl = rows(col).isEmpty() ? null : rows(col).get(rows(col).size() - 1);
        if (row == null) {
            row = new JsonObject();
            row.addProperty(keyOf(idKey == null ? "id" : idKey, tpl), idKey == null || r.p(idKey) == null ? newId() : r.p(idKey));
            row.addProperty(keyOf(stamp, tpl), now());
            rows(col).add(0, row);
        }
        for (String k : r.p.keySet()) if (!k.equals(idKey) && r.p(k) != null) row.addProperty(keyOf(k, row, tpl), r.p(k));
        r.msg = "保存成功";
        return row;
    }

    private JsonObject put(JsonObject row, Req r, String... params) {
        for (String k : params) {
            if (r.p(k) != null) row.addProperty(keyOf(k, row), r.p(k));
        }
        return row;
    }

    private static String keyOf(String name, JsonObject... rows) {
        for (JsonObject o : rows) {
            if (o != null) for (String k : o.keySet()) if (k.equalsIgnoreCase(name)) return k;
        }
        return name;
    }

    private JsonObject byKey(String col, String key, String value) {
        return where(col, key, value).stream().findFirst().orElse(null);
    }

    private JsonObject find(String col, String key, String value) {
        JsonObject o = byKey(col, key, value);
        if (o == null) throw new Fail("记录不存在");
        return o;
    }

    private List<JsonObject> where(String col, String key, String value) {
        return rows(col).stream().filter(o -> value != null && value.equals(s(o, key))).collect(Collectors.toList());
    }

    private JsonArray distinct(String col, String key, String as) {
        JsonArray out = new JsonArray();
        rows(col).stream().map(o -> s(o, key)).filter(Objects::nonNull).distinct().forEach(v -> {
            JsonObject o = new JsonObject();
            o.addProperty(as, v);
            out.add(o);
        });
        return out;
    }

    private String dictName(String type, String code) {
        for (JsonElement e : root.getAsJsonObject("dicts").getAsJsonArray(type)) {
            if (Objects.equals(s(e.getAsJsonObject(), "code"), code)) return s(e.getAsJsonObject(), "name");
        }
        return code;
    }

    private JsonObject user(Req r) {
        return r.token == null ? null : sessions.get(r.token);
    }

    private String userName(Req r) {
        return user(r) == null ? "" : s(user(r), "realName");
    }

    private synchronized String newId() {
        return String.valueOf(++seq);
    }

    private static JsonElement id(JsonObject row) {
        for (String k : new String[]{"id", "guid", "amrid", "crId", "scqid"}) if (row.has(k)) return row.get(k);
        return null;
    }

    /** A copy with each plain value also under its lower-case key, as the list beans name them. */
    private static JsonObject lower(JsonObject o) {
        JsonObject v = o.deepCopy();
        o.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive() && !o.has(e.getKey().toLowerCase()))
                .forEach(e -> v.add(e.getKey().toLowerCase(), e.getValue()));
        return v;
    }

    private static JsonObject located(JsonObject o, double lon, double lat) {
        JsonObject v = o.deepCopy();
        v.addProperty("distance", Math.round(meters(o, lon, lat)));
        String point = "POINT(" + s(o, "lon") + " " + s(o, "lat") + ")";
        JsonObject app = new JsonObject();
        app.addProperty("value", point);
        v.addProperty("geom", point);
        v.add("appgeom", app);
        return v;
    }

    private static double meters(JsonObject from, double lon, double lat) {
        double la1 = Math.toRadians(d(s(from, "lat"))), la2 = Math.toRadians(lat), dLon = Math.toRadians(lon - d(s(from, "lon")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonElement get(JsonObject o, String key) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(key)) return o.get(k);
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static double d(String v) {
        return d(v, 0);
    }

    private static double d(String v, double dflt) {
        try {
            return v == null ? dflt : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---------------------------------------------------------------- HTTP

    private JsonElement api(Req r) {
        String path = r.path.substring("/dh-biz-sys-web/".length());
        Function<Req, JsonElement> h = routes.get(path);
        for (Iterator<Map.Entry<String, Function<Req, JsonElement>>> it = routes.entrySet().iterator(); h == null && it.hasNext(); ) {
            Map.Entry<String, Function<Req, JsonElement>> e = it.next();
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && path.length() > e.getKey().length()) {
                r.rest = path.substring(e.getKey().length());
                h = e.getValue();
            }
        }
        if (h == null) throw new Fail("接口不存在: " + path);
        return h.apply(r);
    }

    /** Stores each part of a multipart upload under upload/ and answers the paths the media port serves. */
    private JsonElement upload(Req r) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.type));
        if (!b.find()) throw new Fail("不是文件上传");
        byte[] body = r.body, sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        Files.createDirectories(uploads.resolve("upload"));
        for (int i = indexOf(body, sep, 0), next; i >= 0; i = next) {
            int start = i + sep.length, head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            next = indexOf(body, sep, start);
            if (start >= body.length || body[start] == '-' || next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers), n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            String name = f.find() ? f.group(1) : n.find() ? n.group(1) : "file";
            String rel = "upload/" + newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(uploads.resolve(rel), Arrays.copyOfRange(body, head + 4, next - 2));
            JsonObject o = new JsonObject();
            o.addProperty("path", rel);
            out.add(o);
        }
        r.msg = "上传成功";
        return out;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void media(HttpExchange x) throws IOException {
        String rel = URLDecoder.decode(x.getRequestURI().getRawPath(), StandardCharsets.UTF_8).substring(1);
        Path f = uploads.resolve(rel).normalize();
        if (!Files.isRegularFile(f)) f = media.resolve(rel).normalize();
        if (!f.startsWith(uploads) && !f.startsWith(media) || !Files.isRegularFile(f)) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase();
        x.getResponseHeaders().set("Content-Type", Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
                "mp4", "video/mp4", "apk", "application/vnd.android.package-archive").getOrDefault(ext, "application/octet-stream"));
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(200, head ? -1 : Files.size(f));
        if (!head) try (OutputStream os = x.getResponseBody()) {
            Files.copy(f, os);
        }
        x.close();
    }

    private interface Handler {
        JsonElement handle(Req r) throws IOException;
    }

    private void answer(HttpExchange x, Handler h) throws IOException {
        Req r = new Req();
        r.path = x.getRequestURI().getPath();
        r.type = x.getRequestHeaders().getFirst("Content-Type");
        r.body = x.getRequestBody().readAllBytes();
        parse(x.getRequestURI().getRawQuery(), r.p);
        if (r.type != null && r.type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.p);
        }
        Matcher c = Pattern.compile("JSESSIONID=(\\w+)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Cookie")));
        if (c.find()) r.token = c.group(1);
        JsonObject env = new JsonObject();
        int status = 200;
        byte[] out;
        synchronized (this) {
            if (down.remove(r.path.replaceFirst("^/[^/]+/", ""))) {
                env.addProperty("success", false);
                env.addProperty("msg", "服务不可用");
                status = 503;
            } else try {
                JsonElement data = h.handle(r);
                env.addProperty("success", true);
                env.addProperty("msg", r.msg);
                env.add("data", data);
            } catch (Fail f) {
                env.addProperty("success", false);
                env.addProperty("msg", f.getMessage());
                if (f.getMessage().startsWith("接口不存在")) status = 404;
            } catch (Exception e) {
                env.addProperty("success", false);
                env.addProperty("msg", "服务器错误: " + e);
                status = 500;
            }
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        if (r.setCookie) x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.token + "; Path=/; HttpOnly");
        x.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        x.sendResponseHeaders(status, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        String path, type, token, rest, msg = "操作成功";
        byte[] body;
        boolean setCookie;

        /** The parameter's value, null when absent or empty. */
        String p(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }
    }

    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }
}
