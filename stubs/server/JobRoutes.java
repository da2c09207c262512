/*
 * Registers GET and POST handlers on a StubServer for task, feedback, student course, learning
 * report, contract, learner list and cross-school course paths, and answers each from the shared
 * in-memory State that register takes from the server. Handlers read request values with fallback
 * defaults, filter State records by the caller's admin id or by the students State makes visible
 * to the caller, and page lists through State.page. The static helpers turn stored JsonObject
 * records into response maps. Two handlers change State: posting feedback appends a record to
 * st.feedbacks, and ChangeExecStatus edits a task in place. Some failures are thrown as
 * StubServer.Fail with status 400 or 404, while contractLines and reportLines return null for an
 * unknown id.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.D;
import static server.State.DT;
import static server.State.ISO;
import static server.State.WEEK;
import static server.State.date;
import static server.State.i;
import static server.State.m;
import static server.State.objs;
import static server.State.s;
import static server.State.slotText;
import static server.State.strs;

/** Job calls: task inbox, feedback, student management, contracts, course records, reports, running-school history. */
final class JobRoutes {
    private JobRoutes() {
    }

    static final String T = "/upc-api/taskplatform/api/", C = "/upc-api/citycourse/api/", A = "/aiservernew-api/api/Student/";
    private static final String[] EXEC = {"待执行", "执行完成"};

    static void register(StubServer srv) {
        State st = srv.state;
        srv.get(T + "taskDetail", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : st.tasks) if (i(t, "userId") == r.adminId()) mine.add(t);
            mine.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")));
            int index = r.i(1, "pageIndex"), size = r.i(20, "pageSize");
            List<Object> list = new ArrayList<>();
            for (JsonObject t : State.page(mine, index, size)) list.add(task(st, t));
            return m("pageIndex", index, "pageSize", size, "count", mine.size(), "list", list);
        });
        srv.post(T + "taskDetail/ChangeExecStatus", r -> {
            for (JsonObject t : st.tasks) {
                if (i(t, "utId") == r.i(0, "utId") && i(t, "userId") == r.adminId()) {
                    t.addProperty("execStatus", r.i(1, "execStatus"));
                    return 1;
                }
            }
            throw new StubServer.Fail(400, "任务不存在");
        });
        srv.post(C + "Student/GetStudentOneCourse", r -> {
            JsonObject l = st.lesson(r.i(0, "courseId"));
            if (l == null) return new LinkedHashMap<>();
            JsonObject s = st.student(i(l, "studentId"));
            List<String> subjects = new ArrayList<>();
            for (JsonObject c : st.contractsOf(i(s, "id"))) for (JsonObject d : objs(c, "details")) if (!subjects.contains(s(d, "subject"))) subjects.add(s(d, "subject"));
            return m("courseDetail", st.courseInfo(l), "student", m("birthday", s(s, "birthday"), "dept", i(s, "deptId"),
                    "deptName", st.deptName(i(s, "deptId")), "grade", s(s, "grade"), "id", i(s, "id"), "linkphone", s(s, "phone"),
                    "number", s(s, "no"), "plinkphone", s(s, "plinkphone"), "sex", i(s, "sex") == 1, "status", i(s, "state"),
                    "studentName", s(s, "name"), "subject", subjects, "vipLevel", i(s, "vipLevel")));
        });
        srv.post(T + "feedbacks", r -> {
            String content = r.s("content");
            if (content == null || content.trim().isEmpty()) throw new StubServer.Fail(400, "请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("userId", r.s("userId") == null ? s(r.user, "hrCode") : r.s("userId"));
            f.addProperty("userName", r.s("userName") == null ? s(r.user, "name") : r.s("userName"));
            f.addProperty("userRole", r.s("userRole") == null ? s(r.user, "admintypename") : r.s("userRole"));
            f.addProperty("content", content.trim());
            f.add("imageUrls", State.arr(r.strs("imageUrls") == null ? new ArrayList<String>() : r.strs("imageUrls")));
            f.addProperty("status", 0);
            f.addProperty("createdAt", LocalDateTime.now().format(ISO));
            st.feedbacks.add(f);
            return i(f, "id");
        });
        srv.get(T + "feedbacks", r -> {
            String user = r.s("UserId", "userId") == null ? s(r.user, "hrCode") : r.s("UserId", "userId");
            List<Object> items = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(st.feedbacks);
            all.sort((a, b) -> created(st, b).compareTo(created(st, a)));
            for (JsonObject f : all) if (s(f, "userId").equals(user)) items.add(feedback(st, f));
            return m("total", items.size(), "items", State.page(items, r.i(1, "PageIndex", "pageIndex"), r.i(20, "PageSize", "pageSize")));
        });
        srv.get(T + "feedbacks/{feedbackId}", r -> {
            for (JsonObject f : st.feedbacks) if (String.valueOf(i(f, "id")).equals(r.args.get(0))) return feedback(st, f);
            throw new StubServer.Fail(404, "反馈不存在");
        });
        srv.post(C + "DataSearch/GetStudentCourses", r -> {
            int sid = r.i(0, "studentId");
            LocalDate from = r.s("startDate") == null ? LocalDate.MIN : date(r.s("startDate"));
            LocalDate to = r.s("endDate") == null ? LocalDate.MAX : date(r.s("endDate"));
            List<Integer> types = r.ints("courseTypes");
            List<Object> out = new ArrayList<>();
            for (JsonObject l : st.lessons) {
                LocalDate day = LocalDate.parse(s(l, "date"));
                if (i(l, "studentId") != sid || day.isBefore(from) || day.isAfter(to)) continue;
                if (types != null && !types.isEmpty() && !types.contains(i(l, "courseType"))) continue;
                out.add(studentCourse(st, l));
            }
            return out;
        });
        srv.post(C + "Student/GetLearnReportByStudentid", r -> {
            int sid = r.i(0, "id", "studentId");
            List<Object> out = new ArrayList<>();
            for (JsonObject rp : st.reports) if (i(rp, "studentId") == sid) out.add(report(st, rp));
            return out;
        });
        srv.post(C + "Student/GetHetongList", r -> {
            JsonObject q = r.o("queries");
            List<Object> list = new ArrayList<>();
            for (JsonObject c : st.contractsOf(q == null ? r.i(0, "studentId") : i(q, "studentId"))) list.add(hetong(st, c, false));
            return m("list", State.page(list, r.i(1, "pageIndex"), r.i(100, "pageSize")), "count", list.size());
        });
        srv.post(C + "Student/GetHetongDetail", r -> hetong(st, contract(st, r.i(0, "htId")), true));
        srv.post(A + "cr/stat", r -> crStat(st, r.user));
        srv.post(A + "cr/student/list", r -> learners(st, r, st.visibleStudents(r.user), false));
        srv.post(A + "cr/renewtips/list", r -> learners(st, r, st.visibleStudents(r.user), false));
        srv.post(A + "cr/renewtips/stat", r -> {
            List<Integer> lt12 = new ArrayList<>(), lt45 = new ArrayList<>();
            for (JsonObject s : st.visibleStudents(r.user)) {
                if (i(s, "state") != 0) continue;
                int res = st.studentResidual(i(s, "id"));
                if (res < 12) lt12.add(i(s, "id"));
                if (res < 45) lt45.add(i(s, "id"));
            }
            return m("residualLessThen12", lt12, "residualLessThen12Count", lt12.size(), "residualLessThen45", lt45, "residualLessThen45Count", lt45.size());
        });
        srv.post(A + "cr/havelesson/stat", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject s : st.visibleStudents(r.user)) {
                if (!State.has(s(s, "name"), r.s("studentName"))) continue;
                for (JsonObject l : todays(st, s)) counts.merge(s(st.details.get(i(l, "detailId")), "subject"), 1, Integer::sum);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) list.add(m("subject", e.getKey(), "count", e.getValue()));
            return m("list", list);
        });
        srv.post(A + "cr/havelesson/list", r -> {
            List<String> subjects = r.strs("subjects");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject s : st.visibleStudents(r.user)) {
                for (JsonObject l : todays(st, s)) {
                    if (subjects == null || subjects.isEmpty() || subjects.contains(s(st.details.get(i(l, "detailId")), "subject"))) {
                        chosen.add(s);
                        break;
                    }
                }
            }
            return learners(st, r, chosen, true);
        });
        srv.post(A + "tr/stat", r -> {
            int have = 0, suspend = 0, noAssess = 0, overTime = 0;
            for (JsonObject s : taught(st, r.adminId())) {
                if (!todays(st, s).isEmpty()) have++;
                if (st.implicitSuspend(s)) suspend++;
            }
            for (JsonObject l : st.lessons) {
                if (i(l, "teacherId") != r.adminId() || st.attend(l) != 1) continue;
                LocalDateTime end = st.end(l);
                if (end.isAfter(LocalDateTime.now().minusDays(7))) noAssess++;
                if (end.isAfter(LocalDateTime.now().minusDays(7)) && end.isBefore(LocalDateTime.now().minusDays(2))) overTime++;
            }
            return m("haveLessonCount", have, "noAssessmentCount", noAssess, "overTimeAssessableCount", overTime, "implicitSuspendCount", suspend);
        });
        srv.post(A + "tr/student/list", r -> {
            Integer type = r.in("type");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject s : taught(st, r.adminId())) {
                if (type != null && type == 1 && todays(st, s).isEmpty()) continue;
                if (type != null && type == 4 && !st.implicitSuspend(s)) continue;
                chosen.add(s);
            }
            return learners(st, r, chosen, type != null && type == 1);
        });
        srv.post(A + "contract/list", r -> {
            Map<String, Integer> remain = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            for (JsonObject c : st.contractsOf(r.i(0, "studentId"))) {
                for (JsonObject d : objs(c, "details")) remain.merge(s(d, "subject"), st.residual(d), Integer::sum);
                list.add(learnerContract(st, c));
            }
            List<Object> counts = new ArrayList<>();
            for (Map.Entry<String, Integer> e : remain.entrySet()) counts.add(m("subject", e.getKey(), "count", e.getValue()));
            return m("total", list.size(), "remainCountList", counts, "contractList", State.page(list, r.i(1, "pageIndex"), r.i(200, "pageSize")));
        });
        srv.post(A + "contract/detail", r -> {
            JsonObject c = contract(st, r.i(0, "contractId"));
            return m("contract", learnerContract(st, c), "feeList", fees(st, c));
        });
        srv.post("/oml-api/oml/teacher/diffSchoolCourses", r -> {
            Integer teacher = r.in("teacherId");
            return st.runs(date(r.s("startDate")), date(r.s("endDate")), r.in("cityId"), teacher == null || teacher == 0 ? null : teacher);
        });
        srv.get("/upc-api/tmp-open/api/cities/{cityId}/courses/diff-school", r ->
                flat(st.runs(date(r.s("startDate")), date(r.s("endDate")), Integer.parseInt(r.args.get(0)), null)));
        srv.get("/upc-api/tmp-open/api/teachers/{teacherId}/courses/diff-school", r ->
                flat(st.runs(date(r.s("startDate")), date(r.s("endDate")), null, Integer.parseInt(r.args.get(0)))));
    }

    private static List<Object> flat(List<List<Map<String, Object>>> groups) {
        List<Object> out = new ArrayList<>();
        for (List<Map<String, Object>> g : groups) out.addAll(g);
        return out;
    }

    static Map<String, Object> task(State st, JsonObject t) {
        int exec = i(t, "execStatus");
        return m("execStatus", exec, "execStatusName", EXEC[exec == 0 ? 0 : 1], "iconUrl", st.base + "img/task" + i(t, "tcId") + ".png",
                "jhjssj", "", "jhkssj", s(t, "created_at"), "jumpHead", new LinkedHashMap<>(), "jumpUri", s(t, "jumpUri"),
                "jumpbuttonName", s(t, "jumpUri").isEmpty() ? "" : "查看", "organizationId", "jr-gxh", "puId", 2, "remark", "",
                "sjjssj", exec == 0 ? "" : s(t, "created_at"), "sjkssj", "", "taskDescribe", s(t, "taskDescribe"), "taskName", s(t, "taskName"),
                "tcId", i(t, "tcId"), "utId", i(t, "utId"), "upId", 0, "created_at", s(t, "created_at"), "configName", s(t, "configName"));
    }

    private static String created(State st, JsonObject f) {
        return f.has("createdAt") ? s(f, "createdAt") : st.today.minusDays(i(f, "daysAgo")).atTime(9, 30).format(ISO);
    }

    static Map<String, Object> feedback(State st, JsonObject f) {
        return m("id", i(f, "id"), "content", s(f, "content"), "userName", s(f, "userName"), "userId", s(f, "userId"), "userRole", s(f, "userRole"),
                "status", i(f, "status"), "createdAt", created(st, f), "replier", s(f, "replier"), "imageUrls", strs(f, "imageUrls"),
                "reply", m("userName", s(f, "replier"), "content", s(f, "reply")));
    }

    static Map<String, Object> studentCourse(State st, JsonObject l) {
        JsonObject s = st.student(i(l, "studentId"));
        JsonObject t = st.teacher(i(l, "teacherId"));
        Map<String, Object> info = st.courseInfo(l);
        int attend = st.attend(l);
        return m("id", i(l, "id"), "studentId", i(s, "id"), "studentNumber", s(s, "no"), "studentName", s(s, "name"), "teacherId", i(t, "id"),
                "teacherHrCode", s(t, "hrCode"), "teacherName", s(t, "name"), "date", st.start(l).format(DT), "time", info.get("time"),
                "status", attend, "schoolId", i(l, "schoolId"), "subject", info.get("subject"), "grade", info.get("grade"),
                "isVip", i(s, "vipLevel") > 0, "isOnline", i(l, "isOnline") == 1, "isConfirmed", attend != 5, "schoolName", info.get("schoolName"),
                "operatorName", info.get("crName"), "hetong_code", info.get("hetong_code"), "hetong_typeName", info.get("hetong_typeName"),
                "room_id", info.get("room_id"), "admin_code", info.get("admin_code"), "dangwei_name", s(st.dang(i(l, "dangwei")), "name"),
                "type", i(l, "courseType"), "teacher_code", info.get("teacher_code"));
    }

    static Map<String, Object> report(State st, JsonObject rp) {
        JsonObject s = st.student(i(rp, "studentId"));
        JsonObject t = st.teacher(i(rp, "teacherId"));
        String made = st.today.minusDays(i(rp, "daysAgo")).atTime(16, 0).format(DT);
        return m("id", i(rp, "id"), "studentid", i(s, "id"), "studentName", s(s, "name"), "deptName", st.deptName(i(s, "deptId")),
                "zxtype", s(rp, "zxtype"), "grade", s(s, "grade"), "yearFlag", s(rp, "yearFlag"), "phaseName", s(rp, "phaseName"),
                "teacherName", s(t, "name"), "filename", st.base + "files/report-" + i(rp, "id") + ".pdf", "createTime", made,
                "createUser", s(t, "name"), "checkTime", made, "checkUser", "教务", "checkStatusStr", "已审核", "scoreMsg", "", "checkStatus", 1, "score1", 0);
    }

    static JsonObject contract(State st, int id) {
        JsonObject c = st.contract(id);
        if (c == null) throw new StubServer.Fail(404, "合同不存在");
        return c;
    }

    static List<Object> fees(State st, JsonObject c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject f : objs(c, "fees")) {
            out.add(m("feeId", i(f, "feeId"), "poscode", s(f, "poscode"), "feedate", st.today.minusDays(i(f, "daysAgo")).atTime(11, 0).format(DT),
                    "fee", State.d(f, "fee"), "ifconfirm", State.b(f, "ifconfirm"), "intype", s(f, "intype")));
        }
        return out;
    }

    /** job ContractBean (GetHetongList / GetHetongDetail). */
    static Map<String, Object> hetong(State st, JsonObject c, boolean withFees) {
        int total = 0, consumed = 0;
        for (JsonObject d : objs(c, "details")) {
            total += i(d, "total");
            consumed += st.consumed(d);
        }
        double paid = 0;
        for (JsonObject f : objs(c, "fees")) paid += State.d(f, "fee");
        return m("htid", i(c, "id"), "htcode", s(c, "no"), "odate", st.today.minusDays(i(c, "daysAgo")).atTime(11, 0).format(DT), "typeName", s(c, "typeName"),
                "num", total, "overkeshi", consumed, "htje", Double.parseDouble(s(c, "amount")), "ifFeeAll", paid >= Double.parseDouble(s(c, "amount")),
                "courseType", s(c, "typeName"), "electronContractUrl", st.base + "files/contract-" + i(c, "id") + ".pdf",
                "feeList", withFees ? fees(st, c) : null);
    }

    static Map<String, Object> learnerContract(State st, JsonObject c) {
        List<Object> subjects = new ArrayList<>();
        for (JsonObject d : objs(c, "details")) {
            subjects.add(m("subject", s(d, "subject"), "done", st.consumed(d), "sheduled", st.scheduled(d), "total", i(d, "total")));
        }
        return m("id", i(c, "id"), "no", s(c, "no"), "lessonType", s(c, "lessonType"), "name", s(c, "name"), "amount", s(c, "amount"),
                "payTime", st.today.minusDays(i(c, "daysAgo")).atTime(11, 0).format(DT), "eContractUrl", st.base + "files/contract-" + i(c, "id") + ".pdf",
                "payState", i(c, "payState"), "studentContractSubjects", subjects);
    }

    static List<JsonObject> todays(State st, JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.lessonsOn(st.today)) if (i(l, "studentId") == i(s, "id") && st.attend(l) != 2) out.add(l);
        return out;
    }

    static List<JsonObject> taught(State st, int teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.students) {
            for (JsonObject l : st.lessons) {
                if (i(l, "studentId") == i(s, "id") && i(l, "teacherId") == teacherId) {
                    out.add(s);
                    break;
                }
            }
        }
        return out;
    }

    static Object crStat(State st, JsonObject u) {
        List<Integer> week = new ArrayList<>(), month = new ArrayList<>(), suspend = new ArrayList<>(), vip = new ArrayList<>();
        int have = 0, trial = 0;
        for (JsonObject s : st.visibleStudents(u)) {
            if (!todays(st, s).isEmpty()) have++;
            if (i(s, "state") != 0) continue;
            int res = st.studentResidual(i(s, "id"));
            if (res < 6) week.add(i(s, "id"));
            else if (res < 16) month.add(i(s, "id"));
            if (st.implicitSuspend(s)) suspend.add(i(s, "id"));
            if (i(s, "vipLevel") > 0) vip.add(i(s, "id"));
            boolean onlyGift = !st.contractsOf(i(s, "id")).isEmpty();
            for (JsonObject c : st.contractsOf(i(s, "id"))) for (JsonObject d : objs(c, "details")) if (i(d, "type") != 2) onlyGift = false;
            if (onlyGift) trial++;
        }
        int tips = week.size() + month.size();
        return m("haveLessonCount", String.valueOf(have), "renewTipsCount", String.valueOf(tips), "renewStudentCount", String.valueOf(tips + trial),
                "contractPeriodStudentCount", String.valueOf(trial), "implicitSuspendCount", String.valueOf(suspend.size()), "vipCount", vip.size(),
                "currentWeekRenewStudentCount", String.valueOf(week.size()), "currentWeekRenewStudentIds", week,
                "currentMonthRenewStudentCount", String.valueOf(month.size()), "currentMonthRenewStudentIds", month,
                "implicitSuspendStudentIds", suspend, "vipStudentIds", vip);
    }

    /** LearnerListBean: state (101 = all), keyWord and studentIds filters, paged by 20. */
    static Object learners(State st, StubServer.Req r, List<JsonObject> from, boolean withLessons) {
        Integer state = r.in("state");
        String kw = r.s("keyWord");
        List<Integer> ids = r.ints("studentIds");
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : from) {
            if (state != null && state != 101 && i(s, "state") != state) continue;
            if (!CourseRoutes.matches(s, kw)) continue;
            if (ids != null && !ids.contains(i(s, "id"))) continue;
            List<Object> residual = new ArrayList<>(), contracts = new ArrayList<>(), lessons = new ArrayList<>();
            for (JsonObject c : st.contractsOf(i(s, "id"))) {
                int total = 0, consumed = 0;
                for (JsonObject d : objs(c, "details")) {
                    residual.add(m("contractId", i(c, "id"), "type", i(d, "type"), "subject", s(d, "subject"), "total", i(d, "total"),
                            "residual", st.residual(d), "consumed", st.consumed(d)));
                    total += i(d, "total");
                    consumed += st.consumed(d);
                }
                contracts.add(m("id", i(c, "id"), "no", s(c, "no"), "consumed", consumed, "lessonType", s(c, "lessonType"), "total", total));
            }
            if (withLessons) {
                for (JsonObject l : todays(st, s)) {
                    JsonObject d = st.details.get(i(l, "detailId"));
                    lessons.add(m("grade", s(d, "grade"), "subject", s(d, "subject"), "lessonDate", st.start(l).format(ISO),
                            "dayOfWeek", WEEK[st.today.getDayOfWeek().getValue()], "batch", s(st.dang(i(l, "dangwei")), "name") + " " + slotText(st.dang(i(l, "dangwei"))),
                            "teachingType", i(l, "isOnline") == 1 ? "直播" : "面授", "lessonType", String.valueOf(i(l, "courseType")),
                            "area", st.deptName(i(l, "schoolId"))));
                }
            }
            rows.add(m("id", i(s, "id"), "name", s(s, "name"), "sex", i(s, "sex"), "grade", s(s, "grade"), "phone", s(s, "phone"),
                    "deptName", st.deptName(i(s, "deptId")), "deptId", i(s, "deptId"), "no", s(s, "no"), "studentId", i(s, "id"),
                    "vipLevel", i(s, "vipLevel"), "residualContracts", residual, "contracts", contracts, "lessonList", lessons));
        }
        return m("total", rows.size(), "list", State.page(rows, r.i(1, "pageIndex"), r.i(20, "pageSize")));
    }

    /** Text lines of the e-contract PDF; null if there is no such contract. */
    static List<String> contractLines(State st, int id) {
        JsonObject c = st.contract(id);
        if (c == null) return null;
        JsonObject s = st.student(i(c, "studentId"));
        List<String> lines = new ArrayList<>(Arrays.asList("Contract " + s(c, "no"), "Student " + s(s, "no"),
                "Amount " + s(c, "amount"), "Signed " + st.today.minusDays(i(c, "daysAgo")).format(D)));
        for (JsonObject d : objs(c, "details")) lines.add("Line " + i(d, "id") + ": " + st.consumed(d) + " of " + i(d, "total") + " lessons used");
        return lines;
    }

    static List<String> reportLines(State st, int id) {
        for (JsonObject rp : st.reports) {
            if (i(rp, "id") != id) continue;
            JsonObject s = st.student(i(rp, "studentId"));
            int attended = 0;
            for (JsonObject l : st.lessons) if (i(l, "studentId") == i(s, "id") && st.attend(l) == 1) attended++;
            return Arrays.asList("Learning report " + id, "Student " + s(s, "no"), "Year " + s(rp, "yearFlag"),
                    "Created " + st.today.minusDays(i(rp, "daysAgo")).format(D), "Lessons attended " + attended);
        }
        return null;
    }
}
