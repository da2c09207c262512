package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.D;
import static server.State.DT;
import static server.State.b;
import static server.State.i;
import static server.State.m;
import static server.State.objs;
import static server.State.s;
import static server.State.strs;

/** Citycourse (Net, errno form) calls: change-of-teacher requests, their approval, student search; and the dictionaries and slots Net and Retrofit share. */
final class CityRoutes {
    private CityRoutes() {
    }

    static final String C = "/upc-api/citycourse/api/";

    static void register(StubServer srv) {
        State st = srv.state;
        srv.add("*", C + "Common/DicSelect", StubServer.BOTH, false, r -> {
            List<Object> out = new ArrayList<>();
            JsonObject dicts = st.seed.getAsJsonObject("dictionaries");
            List<String> codes = r.strs("code");
            for (String code : codes == null ? new ArrayList<String>() : codes) {
                if (!dicts.has(code)) continue;
                JsonObject dict = dicts.getAsJsonObject(code);
                List<Object> child = new ArrayList<>();
                for (String v : strs(dict, "values")) child.add(m("dicCode", code, "dicValue", v, "name", v, "sort", child.size() + 1));
                out.add(m("dicCode", code, "dicValue", s(dict, "name"), "name", s(dict, "name"), "sort", out.size() + 1, "child", child));
            }
            if (out.isEmpty()) throw new StubServer.Fail(400, "字典不存在：" + codes);
            return out;
        });
        srv.add("*", C + "Common/GetTimeDang", StubServer.BOTH, false, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject d : st.dangs) {
                out.add(m("id", i(d, "dangwei"), "school_id", 0, "dangwei", i(d, "dangwei"), "dangwei_name", s(d, "name"),
                        "start_time", s(d, "start"), "end_time", s(d, "end"), "sort_id", i(d, "dangwei"), "keci", 1, "level_v", 0));
            }
            return out;
        });
        srv.net(C + "DataSearch/GetChangeTeacherApplyList", r -> {
            List<String> status = r.strs("status");
            List<JsonObject> all = new ArrayList<>(visibleApplies(st, r.user));
            all.sort((a, b) -> applyTime(st, b).compareTo(applyTime(st, a)));
            List<Object> out = new ArrayList<>();
            for (JsonObject a : all) if (status == null || status.isEmpty() || status.contains(s(a, "status"))) out.add(record(st, a));
            return State.page(out, r.i(1, "pageIndex", "page", "pageNo"), r.i(0, "pageSize", "size", "limit"));
        });
        srv.net(C + "DataSearch/GetChangeTeacherApplyDetail", r -> record(st, apply(st, r)));
        srv.net(C + "Course/ReplyChangeTeacherApply", r -> {
            JsonObject a = apply(st, r);
            if (!State.isAdmin(r.user)) throw new StubServer.Fail(400, "没有审批权限");
            if (!"0".equals(s(a, "status"))) throw new StubServer.Fail(400, "该申请已处理");
            boolean pass = r.b(false, "pass");
            a.addProperty("status", pass ? "1" : "2");
            a.addProperty("cp", r.adminId());
            a.addProperty("replyTime", LocalDateTime.now().format(DT));
            JsonObject s = st.student(i(a, "studentId"));
            st.addTask(i(a, "ccCr"), 10, "换老师申请", "您的换老师申请" + (pass ? "已通过" : "被驳回"), s(s, "name") + " " + s(a, "subject"), "id=" + i(a, "id"));
            return true;
        });
        srv.net(C + "Course/ChangeTeacherApply", r -> {
            JsonObject s = st.student(r.i(0, "studentId"));
            if (s == null) throw new StubServer.Fail(400, "请选择学员");
            String subject = r.s("subject"), reason = r.s("changeReason");
            if (subject == null || subject.isEmpty()) throw new StubServer.Fail(400, "请选择科目");
            if (reason == null || reason.isEmpty()) throw new StubServer.Fail(400, "请选择换老师原因");
            if ("其他原因".equals(reason) && (r.s("otherReasonDesc") == null || r.s("otherReasonDesc").trim().isEmpty())) throw new StubServer.Fail(400, "请填写其他原因");
            String from = r.s("pkStartTime"), to = r.s("pkEndTime");
            if (from == null || to == null || day(to).isBefore(day(from))) throw new StubServer.Fail(400, "请选择正确的排课日期");
            if (r.a("bookTimes") == null || r.a("bookTimes").size() == 0) throw new StubServer.Fail(400, "请选择排课时间");
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId());
            a.addProperty("studentId", i(s, "id"));
            a.addProperty("grade", r.s("grade") == null ? s(s, "grade") : r.s("grade"));
            a.addProperty("subject", subject);
            a.addProperty("ccCr", r.adminId());
            a.addProperty("expectedTeacherSex", r.s("expectedTeacherSex") == null ? "3" : r.s("expectedTeacherSex"));
            a.addProperty("isAcceptPartTimeTeacher", r.b(false, "isAcceptPartTimeTeacher", "acceptPartTimeTeacher"));
            a.addProperty("expectedTeacherYears", r.s("expectedTeacherYears") == null ? "0" : r.s("expectedTeacherYears"));
            a.addProperty("expectedTeacherStars", r.s("expectedTeacherStars") == null ? "0" : r.s("expectedTeacherStars"));
            a.addProperty("changeReason", reason);
            a.addProperty("otherReasonDesc", r.s("otherReasonDesc") == null ? "" : r.s("otherReasonDesc"));
            a.addProperty("info", r.s("info") == null ? "" : r.s("info"));
            a.add("imgs", State.arr(r.strs("imgs") == null ? new ArrayList<String>() : r.strs("imgs")));
            a.addProperty("status", "0");
            a.addProperty("applyTime", LocalDateTime.now().format(DT));
            a.addProperty("pkStartTime", day(from).atStartOfDay().format(DT));
            a.addProperty("pkEndTime", day(to).atStartOfDay().format(DT));
            List<Object> times = new ArrayList<>();
            for (JsonElement e : r.a("bookTimes")) {
                JsonObject bt = e.getAsJsonObject();
                times.add(m("weekDay", i(bt, "weekDay"), "time", s(bt, "time"), "dangWei", s(bt, "dangWei")));
            }
            a.add("bookTimes", StubServer.GSON.toJsonTree(times));
            st.applies.add(a);
            for (JsonObject u : st.users) {
                if (State.isAdmin(u) && st.campuses(u).contains(i(s, "deptId"))) {
                    st.addTask(i(u, "adminId"), 10, "换老师申请", "有新的换老师申请待审核", s(s, "name") + " " + subject, "id=" + i(a, "id"));
                }
            }
            return true;
        });
        srv.net(C + "Course/SearchStudent", r -> {
            String kw = r.s("studentInfo");
            if ("99".equals(kw)) kw = null;
            List<Object> out = new ArrayList<>();
            for (JsonObject s : st.visibleStudents(r.user)) {
                if (!CourseRoutes.matches(s, kw)) continue;
                String id = String.valueOf(i(s, "id")), dept = String.valueOf(i(s, "deptId"));
                out.add(m("id", id, "studentNumber", s(s, "no"), "name", s(s, "name"), "deptId", dept, "deptName", st.deptName(i(s, "deptId")),
                        "phone", s(s, "phone"), "grade", s(s, "grade"), "schoolId", dept, "schoolName", st.deptName(i(s, "deptId")),
                        "sex", String.valueOf(i(s, "sex")), "headerImg", st.base + "img/student" + id + ".png"));
            }
            return State.page(out, r.i(1, "pageIndex", "page", "pageNo"), r.i(0, "pageSize", "size", "limit"));
        });
    }

    /** The app's calendar sends days unpadded ("2026-1-5"); padded days and "yyyy-MM-dd HH:mm:ss" are read too. */
    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DAY);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail(400, "请选择正确的排课日期");
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /** admintype 36 sees the requests of their campuses, others their own. */
    static List<JsonObject> visibleApplies(State st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.applies) {
            boolean ok = State.isAdmin(u) ? st.campuses(u).contains(i(st.student(i(a, "studentId")), "deptId")) : i(a, "ccCr") == i(u, "adminId");
            if (ok) out.add(a);
        }
        return out;
    }

    static JsonObject apply(State st, StubServer.Req r) {
        int id = r.i(0, "applyId");
        for (JsonObject a : visibleApplies(st, r.user)) if (i(a, "id") == id) return a;
        throw new StubServer.Fail(404, "申请不存在");
    }

    static String applyTime(State st, JsonObject a) {
        return a.has("applyTime") ? s(a, "applyTime") : st.today.minusDays(i(a, "daysAgo")).atTime(10, 0).format(DT);
    }

    /** Record, every scalar as the bean's type (strings, with vip and isAcceptPartTimeTeacher booleans). */
    static Map<String, Object> record(State st, JsonObject a) {
        JsonObject s = st.student(i(a, "studentId"));
        JsonObject cr = st.user(i(a, "ccCr"));
        JsonObject cp = st.user(i(a, "cp"));
        String reply = a.has("replyTime") ? s(a, "replyTime") : a.has("replyDaysAgo") ? st.today.minusDays(i(a, "replyDaysAgo")).atTime(15, 0).format(DT) : "";
        String from = a.has("pkStartTime") ? s(a, "pkStartTime") : st.today.plusDays(i(a, "pkStartDays")).format(D) + " 00:00:00";
        String to = a.has("pkEndTime") ? s(a, "pkEndTime") : st.today.plusDays(i(a, "pkEndDays")).format(D) + " 00:00:00";
        return m("id", String.valueOf(i(a, "id")), "deptId", String.valueOf(i(s, "deptId")), "ccCr", String.valueOf(i(a, "ccCr")),
                "ccCrName", s(cr, "name"), "studentId", String.valueOf(i(s, "id")), "studentName", s(s, "name"), "vip", i(s, "vipLevel") > 0,
                "studentNumber", s(s, "no"), "studentHeadImg", st.base + "img/student" + i(s, "id") + ".png", "studentSex", String.valueOf(i(s, "sex")),
                "studentLinkPhone", s(s, "phone"), "grade", a.has("grade") ? s(a, "grade") : s(s, "grade"), "subject", s(a, "subject"),
                "expectedTeacherSex", s(a, "expectedTeacherSex"), "isAcceptPartTimeTeacher", b(a, "isAcceptPartTimeTeacher"),
                "expectedTeacherYears", s(a, "expectedTeacherYears"), "expectedTeacherStars", s(a, "expectedTeacherStars"),
                "changeReason", s(a, "changeReason"), "otherReasonDesc", s(a, "otherReasonDesc"), "info", s(a, "info"), "imgs", strs(a, "imgs"),
                "status", s(a, "status"), "applyTime", applyTime(st, a), "cp", cp == null ? "" : String.valueOf(i(cp, "adminId")),
                "cpName", s(cp, "name"), "replyTime", reply, "pkStartTime", from, "pkEndTime", to,
                "bookTimes", bookTimes(a));
    }

    private static List<Object> bookTimes(JsonObject a) {
        List<Object> out = new ArrayList<>();
        for (JsonObject bt : objs(a, "bookTimes")) out.add(m("weekDay", i(bt, "weekDay"), "time", s(bt, "time"), "dangWei", s(bt, "dangWei")));
        return out;
    }
}
