package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The replacement backend's in-memory state, loaded from seed.json; dates are placed relative to today. */
final class State {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String[] ATTEND = {"缺失", "正常", "请假", "旷课", "其他", "待上课"};

    final String base;
    final LocalDate today = LocalDate.now();
    final LocalDate monday = today.with(DayOfWeek.MONDAY);
    final JsonObject seed;
    final List<JsonObject> users, teachers, students, contracts, classes, tasks, feedbacks, applies, reports, versions, dangs;
    final List<JsonObject> lessons = new ArrayList<>();
    final Map<Integer, JsonObject> details = new HashMap<>();
    final Map<String, Integer> tickets = new HashMap<>();
    final Map<String, StubServer.Part> uploads = new HashMap<>();
    private int nextId = 100000;

    State(String base) throws IOException {
        this.base = base;
        seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        users = objs(seed, "users");
        teachers = objs(seed, "teachers");
        students = objs(seed, "students");
        contracts = objs(seed, "contracts");
        classes = objs(seed, "classes");
        tasks = objs(seed, "tasks");
        feedbacks = objs(seed, "feedbacks");
        applies = objs(seed, "applies");
        reports = objs(seed, "reports");
        versions = objs(seed, "versions");
        dangs = objs(seed, "timeDang");
        for (JsonObject t : teachers) if (!t.has("cityId")) t.addProperty("cityId", i(seed.getAsJsonObject("city"), "id"));
        for (JsonObject c : contracts) {
            for (JsonObject d : objs(c, "details")) {
                d.addProperty("contractId", i(c, "id"));
                details.put(i(d, "id"), d);
            }
        }
        List<Integer> weeks = ints(seed, "seriesWeeks");
        int lessonId = 9001;
        for (int w = weeks.get(0); w <= weeks.get(1); w++) {
            for (JsonObject sr : objs(seed, "series")) {
                for (int day : ints(sr, "weekDays")) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", lessonId++);
                    for (String k : new String[]{"studentId", "teacherId", "detailId", "schoolId", "dangwei", "isOnline"}) l.add(k, sr.get(k));
                    l.addProperty("courseType", 10);
                    l.addProperty("date", monday.plusWeeks(w).plusDays(day - 1).format(D));
                    JsonObject states = sr.getAsJsonObject("states");
                    if (states != null && states.has(w + "/" + day)) l.addProperty("state", i(states, w + "/" + day));
                    lessons.add(l);
                }
            }
        }
        lessons.sort((a, b) -> start(a).compareTo(start(b)));
        for (JsonObject c : classes) c.addProperty("date", today.plusDays(i(c, "dayOffset")).format(D));
        for (JsonObject t : tasks) t.addProperty("created_at", LocalDateTime.now().minusMinutes(i(t, "minutesAgo")).format(ISO));
        for (JsonObject u : users) {
            for (JsonObject l : lessonsOn(today)) {
                JsonObject st = student(i(l, "studentId"));
                boolean mine = isTr(u) ? i(l, "teacherId") == i(u, "adminId") : i(st, "crId") == i(u, "adminId");
                if (!mine) continue;
                JsonObject t = addTask(i(u, "adminId"), 8, "课程提醒",
                        s(st, "name") + " 今日 " + s(dang(i(l, "dangwei")), "start") + " " + s(details.get(i(l, "detailId")), "subject"),
                        deptName(i(l, "schoolId")) + " " + s(dang(i(l, "dangwei")), "name"),
                        "courseId=" + i(l, "id") + "&courseType=" + i(l, "courseType") + "&isOnline=" + (i(l, "isOnline") == 1));
                t.addProperty("created_at", today.atTime(7, 0).isAfter(LocalDateTime.now())
                        ? LocalDateTime.now().minusMinutes(1).format(ISO) : today.atTime(7, 0).format(ISO));
            }
        }
    }

    private static String readSeed() throws IOException {
        List<Path> candidates = new ArrayList<>();
        if (System.getProperty("stubserver.seed") != null) candidates.add(Paths.get(System.getProperty("stubserver.seed")));
        candidates.add(Paths.get("stubs", "server", "seed.json"));
        try {
            Path code = Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = code; p != null; p = p.getParent()) candidates.add(p.resolve("stubs/server/seed.json"));
        } catch (Exception ignored) {
            // no code source under some class loaders; the other candidates remain
        }
        for (Path p : candidates) if (Files.isRegularFile(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        }
        throw new IOException("seed.json not found (set -Dstubserver.seed=PATH)");
    }

    int nextId() {
        return ++nextId;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        for (String v : strs(o, k)) out.add((int) Double.parseDouble(v));
        return out;
    }

    static JsonArray arr(List<?> values) {
        return StubServer.GSON.toJsonTree(values).getAsJsonArray();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) out.put((String) kv[k], kv[k + 1]);
        return out;
    }

    /** Page {@code index} (from 1; 0 counts as 1) of {@code size} items; size 0 or less gives all. */
    static <T> List<T> page(List<T> all, int index, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        // a new list: Gson on Java 17 cannot write Collections.emptyList(), and the connection was dropped
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static boolean has(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.contains(key));
    }

    static LocalDate date(String text) {
        return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
    }

    // ---- users and tickets --------------------------------------------------------------------

    JsonObject userByTicket(String ticket) {
        Integer id = ticket == null ? null : tickets.get(ticket);
        return id == null ? null : user(id);
    }

    String issueTicket(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, i(user, "adminId"));
        return t;
    }

    JsonObject user(int adminId) {
        for (JsonObject u : users) if (i(u, "adminId") == adminId) return u;
        return null;
    }

    static boolean isTr(JsonObject u) {
        int t = i(u, "admintype");
        return t == 2 || t == 39;
    }

    static boolean isAdmin(JsonObject u) {
        return i(u, "admintype") == 36;
    }

    List<Integer> campuses(JsonObject u) {
        return ints(u, "depts");
    }

    /** The depts tree restricted to the user's campuses (UserBean.deptResps, deptListAuth). */
    List<Object> deptResps(JsonObject u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject area : objs(seed, "depts")) {
            List<Object> children = new ArrayList<>();
            for (JsonObject c : objs(area, "children")) {
                if (campuses(u).contains(i(c, "value"))) children.add(m("value", s(c, "value"), "label", s(c, "label"), "firstLetter", s(c, "firstLetter"), "children", new ArrayList<>()));
            }
            if (!children.isEmpty()) out.add(m("value", s(area, "value"), "label", s(area, "label"), "firstLetter", s(area, "firstLetter"), "children", children));
        }
        return out;
    }

    String deptName(int campus) {
        for (JsonObject area : objs(seed, "depts")) for (JsonObject c : objs(area, "children")) if (i(c, "value") == campus) return s(c, "label");
        return "";
    }

    String areaOf(int campus) {
        for (JsonObject area : objs(seed, "depts")) for (JsonObject c : objs(area, "children")) if (i(c, "value") == campus) return s(area, "value");
        return "";
    }

    Map<String, Object> userBean(JsonObject u, String ticket) {
        return m("adminId", i(u, "adminId"), "sex", i(u, "sex"), "nickname", s(u, "nickname"), "hrCode", s(u, "hrCode"),
                "name", s(u, "name"), "headerimg", base + "img/user" + i(u, "adminId") + ".png", "ticket", ticket,
                "areaId", s(u, "areaId"), "admintypename", s(u, "admintypename"), "right", String.join(",", strs(u, "rights")),
                "admintype", i(u, "admintype"), "deptid", i(u, "deptid"), "deptResps", deptResps(u), "cityId", i(u, "cityId"),
                "userId", s(u, "userId"));
    }

    // ---- people -------------------------------------------------------------------------------

    JsonObject teacher(int id) {
        for (JsonObject t : teachers) if (i(t, "id") == id) return t;
        return null;
    }

    JsonObject teacherByHr(String hr) {
        for (JsonObject t : teachers) if (s(t, "hrCode").equals(hr)) return t;
        return null;
    }

    JsonObject student(int id) {
        for (JsonObject st : students) if (i(st, "id") == id) return st;
        return null;
    }

    /** A TR sees the students they teach, admintype 36 the students of their campuses, others those they are class teacher of. */
    List<JsonObject> visibleStudents(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students) {
            boolean ok;
            if (isTr(u)) {
                ok = false;
                for (JsonObject l : lessons) if (i(l, "studentId") == i(st, "id") && i(l, "teacherId") == i(u, "adminId")) ok = true;
            } else if (isAdmin(u)) {
                ok = campuses(u).contains(i(st, "deptId"));
            } else {
                ok = i(st, "crId") == i(u, "adminId");
            }
            if (ok) out.add(st);
        }
        return out;
    }

    List<JsonObject> visibleTeachers(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teachers) {
            if (isTr(u) ? i(t, "id") == i(u, "adminId") : campuses(u).contains(i(t, "schoolId"))) out.add(t);
        }
        return out;
    }

    // ---- time slots and lessons ---------------------------------------------------------------

    JsonObject dang(int dangwei) {
        for (JsonObject d : dangs) if (i(d, "dangwei") == dangwei) return d;
        throw new StubServer.Fail(500, "档位不存在：" + dangwei);
    }

    /** The slot whose start matches "HH:mm-HH:mm" (or "HH:mm"); null if none. */
    JsonObject dangByTime(String time) {
        if (time == null) return null;
        String startText = time.split("-")[0].trim();
        for (JsonObject d : dangs) if (s(d, "start").equals(startText)) return d;
        return null;
    }

    static String slotText(JsonObject dang) {
        return s(dang, "start") + "-" + s(dang, "end");
    }

    LocalDateTime start(JsonObject l) {
        return LocalDate.parse(s(l, "date")).atTime(LocalTime.parse(s(dang(i(l, "dangwei")), "start")));
    }

    LocalDateTime end(JsonObject l) {
        return LocalDate.parse(s(l, "date")).atTime(LocalTime.parse(s(dang(i(l, "dangwei")), "end")));
    }

    /** Attendance: a stored state, else 1 (正常) once the lesson has ended and 5 (待上课) before. */
    int attend(JsonObject l) {
        if (l.has("state")) return i(l, "state");
        return end(l).isBefore(LocalDateTime.now()) ? 1 : 5;
    }

    JsonObject lesson(int id) {
        for (JsonObject l : lessons) if (i(l, "id") == id) return l;
        return null;
    }

    List<JsonObject> lessonsOn(LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons) if (s(l, "date").equals(day.format(D))) out.add(l);
        return out;
    }

    /** Whether the student or teacher ({@code field}) has a lesson (not on leave) at that date and slot. */
    JsonObject busy(String field, int id, String date, int dangwei, int exceptLesson) {
        for (JsonObject l : lessons) {
            if (i(l, field) == id && s(l, "date").equals(date) && i(l, "dangwei") == dangwei && i(l, "id") != exceptLesson && attend(l) != 2) return l;
        }
        return null;
    }

    /** Lessons of the same series (student, teacher and contract line) as {@code l}, from {@code from} on. */
    List<JsonObject> series(JsonObject l, LocalDate from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : lessons) {
            if (i(x, "studentId") == i(l, "studentId") && i(x, "teacherId") == i(l, "teacherId") && i(x, "detailId") == i(l, "detailId")
                    && !LocalDate.parse(s(x, "date")).isBefore(from)) out.add(x);
        }
        return out;
    }

    String lockSchool(JsonObject l) {
        JsonObject t = teacher(i(l, "teacherId"));
        int day = LocalDate.parse(s(l, "date")).getDayOfWeek().getValue();
        for (JsonObject lock : objs(t, "locks")) {
            if (i(lock, "weekDay") == day && ints(lock, "dangweis").contains(i(l, "dangwei"))) return deptName(i(lock, "schoolId"));
        }
        return "";
    }

    // ---- contracts ----------------------------------------------------------------------------

    List<JsonObject> contractsOf(int studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contracts) if (i(c, "studentId") == studentId) out.add(c);
        return out;
    }

    JsonObject contract(int id) {
        for (JsonObject c : contracts) if (i(c, "id") == id) return c;
        return null;
    }

    int consumed(JsonObject detail) {
        int n = i(detail, "consumed");
        for (JsonObject l : lessons) if (i(l, "detailId") == i(detail, "id") && (attend(l) == 1 || attend(l) == 3)) n++;
        return n;
    }

    int scheduled(JsonObject detail) {
        int n = 0;
        for (JsonObject l : lessons) if (i(l, "detailId") == i(detail, "id") && attend(l) == 5) n++;
        return n;
    }

    int residual(JsonObject detail) {
        return i(detail, "total") - consumed(detail);
    }

    int studentResidual(int studentId) {
        int n = 0;
        for (JsonObject c : contractsOf(studentId)) for (JsonObject d : objs(c, "details")) n += residual(d);
        return n;
    }

    /** Executing, but no lesson (other than leave) within two weeks either side of today. */
    boolean implicitSuspend(JsonObject st) {
        if (i(st, "state") != 0) return false;
        for (JsonObject l : lessons) {
            LocalDate day = LocalDate.parse(s(l, "date"));
            if (i(l, "studentId") == i(st, "id") && attend(l) != 2 && !day.isBefore(today.minusDays(14)) && !day.isAfter(today.plusDays(14))) return false;
        }
        return true;
    }

    // ---- shared output ------------------------------------------------------------------------

    /** CourseInfoBean (course) / job CourseDetail: one lesson with its people and contract. */
    Map<String, Object> courseInfo(JsonObject l) {
        JsonObject st = student(i(l, "studentId"));
        JsonObject t = teacher(i(l, "teacherId"));
        JsonObject d = details.get(i(l, "detailId"));
        JsonObject c = contract(i(d, "contractId"));
        JsonObject cr = user(i(st, "crId"));
        boolean online = i(l, "isOnline") == 1;
        return m("admin_code", online ? "A" + i(l, "id") : "", "ccId", i(st, "ccId"), "ccName", s(st, "ccName"), "className", "",
                "courseType", i(l, "courseType"), "courseTypeName", s(c, "typeName"), "crId", i(st, "crId"),
                "crName", cr == null ? "班主任" + i(st, "crId") : s(cr, "name"), "date", start(l).format(DT), "grade", s(d, "grade"),
                "hetong_code", s(c, "no"), "hetong_typeName", s(c, "typeName") + (i(d, "type") == 1 ? "(常规)" : "(赠送)"), "id", i(l, "id"),
                "lockSchoolName", lockSchool(l), "lstudentName", s(st, "name"), "remark", "", "room_id", online ? "R" + (100000 + i(l, "id")) : "",
                "schoolName", deptName(i(l, "schoolId")), "studentCourses", Collections.singletonList(m("studentId", i(st, "id"), "studentName", s(st, "name"))),
                "studentId", i(st, "id"), "studentName", s(st, "name"), "subject", s(d, "subject"), "teacher_code", online ? "T" + i(l, "id") : "",
                "time", slotText(dang(i(l, "dangwei"))), "trId", i(t, "id"), "trName", s(t, "name"));
    }

    /** Running-school records: a teacher's lesson at another campus than their previous lesson that day, grouped by date. */
    List<List<Map<String, Object>>> runs(LocalDate from, LocalDate to, Integer cityId, Integer teacherId) {
        List<List<Map<String, Object>>> out = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            List<Map<String, Object>> group = new ArrayList<>();
            for (JsonObject t : teachers) {
                if (teacherId != null && i(t, "id") != teacherId) continue;
                if (cityId != null && i(t, "cityId") != cityId) continue;
                JsonObject prev = null;
                for (JsonObject l : lessonsOn(day)) {
                    if (i(l, "teacherId") != i(t, "id") || attend(l) == 2) continue;
                    if (prev != null && i(prev, "schoolId") != i(l, "schoolId")) {
                        JsonObject st = student(i(l, "studentId"));
                        JsonObject d = details.get(i(l, "detailId"));
                        group.add(m("type", i(l, "courseType"), "id", i(l, "id"), "courseId", String.valueOf(i(l, "id")), "isOnline", i(l, "isOnline") == 1,
                                "date", day.atStartOfDay().format(ISO), "time", slotText(dang(i(l, "dangwei"))), "subject", s(d, "subject"),
                                "grade", s(d, "grade"), "teacherId", i(t, "id"), "studentId", i(st, "id"), "schoolId", i(l, "schoolId"),
                                "prevSchoolId", i(prev, "schoolId"), "teacherName", s(t, "name"), "teacherHrCode", s(t, "hrCode"),
                                "studentName", s(st, "name"), "schoolName", deptName(i(l, "schoolId")), "startTime", start(l).format(ISO),
                                "endTime", end(l).format(ISO), "prevSchoolName", deptName(i(prev, "schoolId"))));
                    }
                    prev = l;
                }
            }
            if (!group.isEmpty()) out.add(group);
        }
        return out;
    }

    JsonObject addTask(int userId, int tcId, String config, String name, String describe, String jumpUri) {
        JsonObject t = new JsonObject();
        t.addProperty("utId", nextId());
        t.addProperty("userId", userId);
        t.addProperty("tcId", tcId);
        t.addProperty("configName", config);
        t.addProperty("taskName", name);
        t.addProperty("taskDescribe", describe);
        t.addProperty("jumpUri", jumpUri);
        t.addProperty("execStatus", 0);
        t.addProperty("created_at", LocalDateTime.now().format(ISO));
        tasks.add(t);
        return t;
    }
}
