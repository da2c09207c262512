package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.State.ATTEND;
import static server.State.D;
import static server.State.DT;
import static server.State.ISO;
import static server.State.WEEK;
import static server.State.date;
import static server.State.has;
import static server.State.i;
import static server.State.ints;
import static server.State.m;
import static server.State.objs;
import static server.State.s;
import static server.State.slotText;
import static server.State.strs;

/**
 * Course calls. CourseApi is missing from the tree; these are its paths (C = /upc-api/citycourse/api):
 * getCourseTyeLit POST C/PeiDu/GetCourseTypeList, generateCourse POST C/PeiDu/GenerateCourse,
 * getCoursePageList POST C/PeiDu/GetCoursePageList, delPeiduCourse POST C/PeiDu/DelCourse,
 * modifyCourse POST C/PeiDu/ModifyCourse, dicSelect GET C/Common/DicSelect?code=subject,
 * getTimeList GET C/Common/GetTimeDang, getStCalendarList POST C/DataSearch/GetStudentCourseNull,
 * getChangeTimeCalendarList POST C/DataSearch/GetChangeTimeCourseNull, getContractList POST C/Student/GetHetongDetailList,
 * getRecommendTR POST C/Course/GetRecommendTeacher, checkCourse POST C/Course/CheckCourse,
 * changeTeacher POST C/Course/ChangeTeacher, adjustCourse POST C/Course/AdjustCourse, deleteCourse POST C/Course/DeleteCourse,
 * studentLeave POST C/Course/StudentLeave, getStudentList POST C/Student/GetStudentList,
 * getStudentList2 POST C/Student/GetStudentPageList, deptListAuth GET /oml-api/oml/account/deptListAuth,
 * getTeachList POST C/Teacher/GetTeacherList, getTeachList2 POST C/Teacher/GetTeacherList2, searchTr POST C/Teacher/SearchTeacher,
 * getTeachCityList POST C/Teacher/GetCityTeacherList, getTeacherList POST C/Teacher/GetWeekTeacherList,
 * getCourseScheduleByDate POST C/DataSearch/GetCourseScheduleByDate, getWeekCourseSchedule POST C/DataSearch/GetWeekCourseSchedule,
 * getCourseDetail POST C/DataSearch/GetCourseDetail (code 420 when the lesson is gone).
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static final String C = "/upc-api/citycourse/api/";

    static void register(StubServer srv) {
        State st = srv.state;
        srv.add("*", C + "PeiDu/GetCourseTypeList", StubServer.RETROFIT, false, r -> st.seed.get("courseTypes"));
        srv.post(C + "PeiDu/GenerateCourse", r -> generate(st, r));
        srv.post(C + "PeiDu/GetCoursePageList", r -> classPage(st, r));
        srv.post(C + "PeiDu/DelCourse", r -> {
            JsonObject c = klass(st, r.i(0, "courseId"));
            if (!"待完成".equals(classState(st, c))) throw new StubServer.Fail(400, "只能删除待完成的课程");
            st.classes.remove(c);
            return 1;
        });
        srv.post(C + "PeiDu/ModifyCourse", r -> {
            JsonObject c = klass(st, r.i(0, "courseId"));
            JsonObject t = st.teacher(r.i(0, "teacherId"));
            if (t == null) throw new StubServer.Fail(400, "老师不存在");
            if (!teacherFree(st, t, s(c, "date"), i(c, "dangwei"), 0, i(c, "id"))) {
                throw new StubServer.Fail(400, "老师" + s(t, "name") + "该时段已有课程");
            }
            c.addProperty("teacherId", i(t, "id"));
            c.addProperty("updateId", r.i(0, "updateId"));
            return 1;
        });
        srv.post(C + "DataSearch/GetStudentCourseNull", r -> calendar(st, r, null));
        srv.post(C + "DataSearch/GetChangeTimeCourseNull", r -> calendar(st, r, st.lesson(r.i(0, "adjustCourseId"))));
        srv.post(C + "Student/GetHetongDetailList", r -> contractLines(st, r));
        srv.post(C + "Course/GetRecommendTeacher", r -> recommend(st, r));
        srv.post(C + "Course/CheckCourse", r -> check(st, r));
        srv.post(C + "Course/ChangeTeacher", r -> changeTeacher(st, r));
        srv.post(C + "Course/AdjustCourse", r -> adjust(st, r));
        srv.post(C + "Course/DeleteCourse", r -> delete(st, r));
        srv.post(C + "Course/StudentLeave", r -> leave(st, r));
        srv.post(C + "Student/GetStudentList", r -> {
            String kw = r.s("studentInfo");
            List<Object> out = new ArrayList<>();
            for (JsonObject s : st.visibleStudents(r.user)) if (matches(s, kw)) out.add(studentBean(st, s));
            return out;
        });
        srv.post(C + "Student/GetStudentPageList", r -> studentPage(st, r));
        srv.add("*", "/oml-api/oml/account/deptListAuth", StubServer.RETROFIT, false, r -> st.deptResps(r.user));
        srv.post(C + "Teacher/GetTeacherList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : findTeachers(st, r)) out.add(teacherBean(st, t));
            return out;
        });
        srv.post(C + "Teacher/SearchTeacher", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : findTeachers(st, r)) out.add(teacherBean(st, t));
            return out;
        });
        srv.post(C + "Teacher/GetTeacherList2", r -> {
            List<Object> out = new ArrayList<>();
            List<JsonObject> found = findTeachers(st, r);
            // grouped by first letter, as the screen's letter index reads them
            found.sort(java.util.Comparator.comparing(t -> s(t, "firstLetter")));
            for (JsonObject t : found) out.add(teacher2Bean(st, t));
            return out;
        });
        srv.post(C + "Teacher/GetCityTeacherList", r -> {
            List<Integer> cities = r.ints("cityIds");
            List<Integer> schools = r.ints("schoolIds");
            Map<String, List<Object>> groups = new TreeMap<>();
            for (JsonObject t : st.teachers) {
                if (cities != null && !cities.isEmpty() && !cities.contains(i(t, "cityId"))) continue;
                if (schools != null && !schools.isEmpty() && !schools.contains(i(t, "schoolId"))) continue;
                groups.computeIfAbsent(s(t, "firstLetter"), k -> new ArrayList<>()).add(teacher2Bean(st, t));
            }
            return new ArrayList<>(groups.values());
        });
        srv.post(C + "Teacher/GetWeekTeacherList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : st.visibleTeachers(r.user)) out.add(teacherBean(st, t));
            return out;
        });
        srv.post(C + "DataSearch/GetCourseScheduleByDate", r -> day(st, r));
        srv.post(C + "DataSearch/GetWeekCourseSchedule", r -> week(st, r));
        srv.post(C + "DataSearch/GetCourseDetail", r -> st.courseInfo(lesson(st, r.i(0, "courseId"))));
    }

    static JsonObject lesson(State st, int id) {
        JsonObject l = st.lesson(id);
        if (l == null) throw new StubServer.Fail(420, "课程不存在");
        return l;
    }

    // ---- classes (陪读课) ---------------------------------------------------------------------

    static JsonObject klass(State st, int id) {
        for (JsonObject c : st.classes) if (i(c, "id") == id) return c;
        throw new StubServer.Fail(420, "课程不存在");
    }

    static String classState(State st, JsonObject c) {
        LocalDateTime start = LocalDate.parse(s(c, "date")).atTime(java.time.LocalTime.parse(s(st.dang(i(c, "dangwei")), "start")));
        LocalDateTime end = LocalDate.parse(s(c, "date")).atTime(java.time.LocalTime.parse(s(st.dang(i(c, "dangwei")), "end")));
        LocalDateTime now = LocalDateTime.now();
        return end.isBefore(now) ? "已完成" : start.isAfter(now) ? "待完成" : "进行中";
    }

    static String typeName(State st, String code) {
        for (JsonElement e : st.seed.getAsJsonArray("courseTypes")) {
            if (s(e.getAsJsonObject(), "courseTypeCode").equals(code)) return s(e.getAsJsonObject(), "courseTypeName");
        }
        return "";
    }

    static Object generate(State st, StubServer.Req r) {
        String type = r.s("courseType");
        if (typeName(st, type).isEmpty()) throw new StubServer.Fail(400, "请选择课程类型");
        String from = r.s("startDate"), to = r.s("endDate");
        if (from == null || to == null || date(to).isBefore(date(from))) throw new StubServer.Fail(400, "请选择正确的日期");
        List<Integer> depts = r.ints("deptArray");
        if (depts == null || depts.isEmpty()) throw new StubServer.Fail(400, "请选择校区");
        JsonArray weeks = r.a("weekCourseArray");
        if (weeks == null || weeks.size() == 0) throw new StubServer.Fail(400, "请选择上课时间");
        int created = 0;
        for (LocalDate day = date(from); !day.isAfter(date(to)); day = day.plusDays(1)) {
            for (JsonElement w : weeks) {
                JsonObject wc = w.getAsJsonObject();
                if (i(wc, "weekDay") != day.getDayOfWeek().getValue()) continue;
                JsonObject dang = st.dang(i(wc, "dangwei"));
                if (day.atTime(java.time.LocalTime.parse(s(dang, "start"))).isBefore(LocalDateTime.now())) continue;
                for (int dept : depts) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", st.nextId());
                    c.addProperty("typeCode", type);
                    c.addProperty("deptId", dept);
                    c.addProperty("date", day.format(D));
                    c.addProperty("dangwei", i(wc, "dangwei"));
                    c.addProperty("teacherId", 0);
                    c.addProperty("teacherZoneLimit", r.i(0, "teacherZoneLimit"));
                    c.addProperty("createId", r.i(r.adminId(), "createId"));
                    st.classes.add(c);
                    created++;
                }
            }
        }
        if (created == 0) throw new StubServer.Fail(400, "所选日期内没有可生成的课程");
        return created;
    }

    static Object classPage(State st, StubServer.Req r) {
        JsonObject q = r.o("queries");
        List<JsonObject> all = new ArrayList<>(st.classes);
        all.sort((a, b) -> (s(b, "date") + i(b, "dangwei")).compareTo(s(a, "date") + i(a, "dangwei")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : all) {
            JsonObject t = st.teacher(i(c, "teacherId"));
            String state = classState(st, c);
            if (q != null) {
                if (!has(t == null ? "待分配" : s(t, "name"), s(q, "teacherName"))) continue;
                if (!s(q, "areaIds").isEmpty() && !s(q, "areaIds").equals(st.areaOf(i(c, "deptId")))) continue;
                if (i(q, "courseId") != 0 && i(q, "courseId") != i(c, "id")) continue;
                if (i(q, "deptId") != 0 && i(q, "deptId") != i(c, "deptId")) continue;
                if (!s(q, "courseState").isEmpty() && !s(q, "courseState").equals(state)) continue;
                if (!s(q, "courseType").isEmpty() && !s(q, "courseType").equals(s(c, "typeCode"))) continue;
                if (!s(q, "courseTimeBegin").isEmpty() && s(c, "date").compareTo(s(q, "courseTimeBegin").substring(0, 10)) < 0) continue;
                if (!s(q, "courseTimeEnd").isEmpty() && s(c, "date").compareTo(s(q, "courseTimeEnd").substring(0, 10)) > 0) continue;
            }
            JsonObject dang = st.dang(i(c, "dangwei"));
            LocalDate day = LocalDate.parse(s(c, "date"));
            JsonObject creator = st.user(i(c, "createId"));
            rows.add(m("courseId", i(c, "id"), "courseType", typeName(st, s(c, "typeCode")), "deptId", i(c, "deptId"),
                    "deptName", st.deptName(i(c, "deptId")), "courseDate", day.format(D),
                    "courseDateStr", day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + WEEK[day.getDayOfWeek().getValue()],
                    "startTime", day.atTime(java.time.LocalTime.parse(s(dang, "start"))).format(ISO),
                    "endTime", day.atTime(java.time.LocalTime.parse(s(dang, "end"))).format(ISO), "courseTime", slotText(dang),
                    "teacherName", t == null ? "待分配" : s(t, "name"), "teacherId", i(c, "teacherId"), "hrCode", s(t, "hrCode"),
                    "createHrcode", s(creator, "hrCode"), "createName", s(creator, "name"), "createUser", String.valueOf(i(c, "createId")),
                    "courseState", state, "createTime", day.minusDays(7).atTime(9, 0).format(ISO), "teacherZoneLimit", i(c, "teacherZoneLimit")));
        }
        int index = Math.max(1, r.i(1, "pageIndex")), size = r.i(20, "pageSize");
        return m("pageIndex", index, "pageSize", size, "count", rows.size(), "list", State.page(rows, index, size));
    }

    // ---- calendars, contracts, teachers ---------------------------------------------------------

    /** PKStudentCourseNullBean per slot, each with one OneSite per day: bookable when in the future and the student (and the lesson's teacher) is free. */
    static Object calendar(State st, StubServer.Req r, JsonObject moving) {
        int studentId = r.i(moving == null ? 0 : i(moving, "studentId"), "studentId");
        LocalDate from = r.s("startDate") == null ? st.monday : date(r.s("startDate"));
        LocalDate to = r.s("endDate") == null ? st.monday.plusDays(6) : date(r.s("endDate"));
        List<Object> out = new ArrayList<>();
        for (JsonObject dang : st.dangs) {
            List<Object> sites = new ArrayList<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                boolean free = day.atTime(java.time.LocalTime.parse(s(dang, "start"))).isAfter(LocalDateTime.now())
                        && st.busy("studentId", studentId, day.format(D), i(dang, "dangwei"), moving == null ? 0 : i(moving, "id")) == null
                        && (moving == null || teacherFree(st, st.teacher(i(moving, "teacherId")), day.format(D), i(dang, "dangwei"), i(moving, "id"), 0));
                sites.add(m("type", 0, "riqi", day.format(D), "timestr", slotText(dang), "canPaiKe", free, "canPaiST", false, "courseStype", ""));
            }
            out.add(m("dangWei", i(dang, "dangwei"), "dangWeiName", s(dang, "name"), "oneSiteList", sites));
        }
        return out;
    }

    static Object contractLines(State st, StubServer.Req r) {
        int studentId = r.i(0, "studentId");
        if (studentId == 0) {
            for (JsonObject s : st.students) if (s(s, "no").equals(r.s("studentName")) || s(s, "name").equals(r.s("studentName"))) studentId = i(s, "id");
        }
        String subject = r.s("kecheng");
        List<Object> out = new ArrayList<>();
        for (JsonObject c : st.contractsOf(studentId)) {
            if (i(c, "payState") == 2) continue;
            for (JsonObject d : objs(c, "details")) {
                if (subject != null && !subject.isEmpty() && !subject.equals(s(d, "subject"))) continue;
                LocalDate signed = st.today.minusDays(i(c, "daysAgo"));
                out.add(m("htType", s(c, "htType"), "htid", i(c, "id"), "htcode", s(c, "no"), "studentid", studentId,
                        "htDetailId", i(d, "id"), "kecheng", s(d, "subject"), "grade", s(d, "grade"), "odate", signed.atStartOfDay().format(DT),
                        "keshi", i(d, "total"), "yipaiKeshi", st.consumed(d) + st.scheduled(d), "ifVip", State.b(c, "ifVip"),
                        "ifzs", i(d, "type") == 2, "plTest", "", "hetongdetailtype", i(d, "type"), "fromdate", signed.format(D),
                        "endDate", signed.plusMonths(i(c, "months")).format(D), "contractTypeName", s(c, "typeName"),
                        "isDefault", out.isEmpty(), "otype", Integer.parseInt(s(c, "lessonType"))));
            }
        }
        return out;
    }

    static boolean teacherFree(State st, JsonObject t, String date, int dangwei, int exceptLesson, int exceptClass) {
        if (t == null || st.busy("teacherId", i(t, "id"), date, dangwei, exceptLesson) != null) return false;
        for (JsonObject c : st.classes) {
            if (i(c, "teacherId") == i(t, "id") && s(c, "date").equals(date) && i(c, "dangwei") == dangwei && i(c, "id") != exceptClass) return false;
        }
        return true;
    }

    /** The slot of a {date, time} booking: by its "HH:mm-HH:mm" start, else by gear (0-based). */
    static JsonObject slot(State st, JsonObject bookTime) {
        JsonObject d = st.dangByTime(s(bookTime, "time"));
        if (d == null && bookTime.has("gear") && i(bookTime, "gear") < st.dangs.size()) d = st.dangs.get(i(bookTime, "gear"));
        return d;
    }

    /** The "yyyy-MM-dd" of a booking's date (callers send "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"). */
    static String day(JsonObject bookTime) {
        String d = s(bookTime, "date");
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** RequestSearchTr: keyword, subject, grade, campus (when limited to it) and free at the bookings, time or lesson given. */
    static List<JsonObject> findTeachers(State st, StubServer.Req r) {
        String kw = r.s("teacherInfo"), subject = r.s("kecheng"), grade = r.s("grade");
        Integer dept = r.in("deptId");
        JsonArray bookTimes = r.a("bookTime");
        JsonObject moving = r.in("courseId") == null ? null : st.lesson(r.i(0, "courseId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.teachers) {
            if (i(t, "cityId") != i(r.user, "cityId")) continue;
            if (kw != null && !kw.isEmpty() && !s(t, "name").contains(kw) && !s(t, "hrCode").contains(kw) && !s(t, "firstLetter").equalsIgnoreCase(kw)) continue;
            if (subject != null && !subject.isEmpty() && !strs(t, "subjects").contains(subject)) continue;
            if (grade != null && !grade.isEmpty() && !strs(t, "grades").contains(grade)) continue;
            if (dept != null && r.i(0, "teacherZoneLimit") == 1 && i(t, "schoolId") != dept) continue;
            boolean free = true;
            if (bookTimes != null) {
                for (JsonElement e : bookTimes) {
                    JsonObject d = slot(st, e.getAsJsonObject());
                    if (d != null && !teacherFree(st, t, day(e.getAsJsonObject()), i(d, "dangwei"), 0, 0)) free = false;
                }
            }
            String at = r.s("startTime");
            if (r.s("courseDate") != null && at != null && at.length() >= 16) {
                JsonObject d = st.dangByTime(at.substring(11, 16));
                if (d != null && !teacherFree(st, t, r.s("courseDate").substring(0, 10), i(d, "dangwei"), 0, 0)) free = false;
            }
            if (moving != null && (i(moving, "teacherId") == i(t, "id") || !teacherFree(st, t, s(moving, "date"), i(moving, "dangwei"), i(moving, "id"), 0))) free = false;
            if (free) out.add(t);
        }
        return out;
    }

    static Map<String, Object> teacherBean(State st, JsonObject t) {
        return m("teacherId", String.valueOf(i(t, "id")), "name", s(t, "name"), "teacherName", s(t, "name"), "hrCode", s(t, "hrCode"),
                "type", i(t, "type"), "kecheng", String.join(",", strs(t, "subjects")), "grade", String.join(",", strs(t, "grades")),
                "sex", i(t, "sex"), "star", s(t, "star"), "vip", s(t, "vip"), "ifShiting", false, "years", State.d(t, "years"),
                "firstLetter", s(t, "firstLetter"), "repeatCount", 0);
    }

    static Map<String, Object> teacher2Bean(State st, JsonObject t) {
        return m("teacherName", s(t, "name"), "hrCode", s(t, "hrCode"), "teacherId", i(t, "id"), "teacherImage", st.base + "img/teacher" + i(t, "id") + ".png",
                "firstLetter", s(t, "firstLetter"), "vipLevelId", i(t, "vipLevelId"), "vipLevel", s(t, "vip"), "starLevelId", i(t, "starLevelId"),
                "starLevel", s(t, "star"), "teacherType", i(t, "type"), "sex", i(t, "sex"));
    }

    static boolean matches(JsonObject s, String kw) {
        return kw == null || kw.isEmpty() || s(s, "name").contains(kw) || s(s, "no").contains(kw) || s(s, "phone").contains(kw);
    }

    static Map<String, Object> studentBean(State st, JsonObject s) {
        return m("id", i(s, "id"), "studentNumber", s(s, "no"), "name", s(s, "name"), "deptId", i(s, "deptId"), "deptName", st.deptName(i(s, "deptId")),
                "phone", s(s, "phone"), "grade", s(s, "grade"), "sex", i(s, "sex"), "vipLevel", i(s, "vipLevel"), "firstLetter", s(s, "firstLetter"),
                "headerImg", st.base + "img/student" + i(s, "id") + ".png");
    }

    static Object studentPage(State st, StubServer.Req r) {
        JsonObject q = r.o("stu");
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : st.visibleStudents(r.user)) {
            if (q != null) {
                if (!matches(s, s(q, "studentKw"))) continue;
                List<String> grades = strs(q, "grades"), subjects = strs(q, "subjects");
                if (!grades.isEmpty() && !grades.contains(s(s, "grade"))) continue;
                if (!subjects.isEmpty()) {
                    boolean any = false;
                    for (JsonObject c : st.contractsOf(i(s, "id"))) for (JsonObject d : objs(c, "details")) if (subjects.contains(s(d, "subject"))) any = true;
                    if (!any) continue;
                }
                int status = q.has("stuStatus") ? i(q, "stuStatus") : 1;
                if (status == 7 ? i(s, "state") != 1 : i(s, "state") == 1) continue;
            }
            rows.add(studentBean(st, s));
        }
        return m("count", rows.size(), "list", State.page(rows, r.i(1, "pageIndex"), r.i(50, "pageSize")));
    }

    static Object recommend(State st, StubServer.Req r) {
        int studentId = r.i(0, "studentId");
        String subject = r.s("kecheng");
        JsonArray bookTimes = r.a("bookTime");
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject t : st.teachers) if (strs(t, "subjects").contains(subject)) candidates.add(t);
        if (candidates.isEmpty()) return m("oriCode", 201, "success", new ArrayList<>(), "fail", new ArrayList<>(), "msg", "没有教授" + subject + "的老师");
        Set<Integer> current = new HashSet<>();
        for (JsonObject l : st.lessons) {
            if (i(l, "studentId") == studentId && s(st.details.get(i(l, "detailId")), "subject").equals(subject)) current.add(i(l, "teacherId"));
        }
        List<Object> fail = new ArrayList<>();
        List<JsonObject> free = new ArrayList<>(candidates);
        if (bookTimes != null) {
            for (JsonElement e : bookTimes) {
                JsonObject bt = e.getAsJsonObject();
                JsonObject d = slot(st, bt);
                List<JsonObject> here = new ArrayList<>();
                if (d != null) for (JsonObject t : candidates) if (teacherFree(st, t, day(bt), i(d, "dangwei"), 0, 0)) here.add(t);
                if (here.isEmpty()) {
                    fail.add(m("bookDate", s(bt, "date"), "bookTime", s(bt, "time"), "failReason", d == null ? "排课时段不存在" : "该时段没有可排课的老师",
                            "hetongDetailId", r.i(0, "htDetailId")));
                } else {
                    free.retainAll(here);
                }
            }
        }
        free.sort((a, b) -> current.contains(i(a, "id")) != current.contains(i(b, "id")) ? (current.contains(i(a, "id")) ? -1 : 1)
                : Integer.compare(i(b, "starLevelId"), i(a, "starLevelId")));
        List<Object> success = new ArrayList<>();
        for (JsonObject t : free) {
            success.add(m("teacherId", i(t, "id"), "name", s(t, "name"), "hrCode", s(t, "hrCode"), "type", i(t, "type"),
                    "grade", String.join(",", strs(t, "grades")), "kecheng", subject, "star", s(t, "star"), "sex", i(t, "sex"), "vip", s(t, "vip"),
                    "ifShiting", false, "isCurrentTeacher", current.contains(i(t, "id")), "years", State.d(t, "years"), "isFormGreen", false,
                    "teacherImage", st.base + "img/teacher" + i(t, "id") + ".png"));
        }
        return m("oriCode", fail.isEmpty() ? 200 : 201, "success", success, "fail", fail, "msg", fail.isEmpty() ? "success" : "部分时段没有可排课的老师");
    }

    /** Checks each CourseInfos; with isValid false and every one passing, creates the lessons. */
    static Object check(State st, StubServer.Req r) {
        JsonArray infos = r.a("courseInfos");
        if (infos == null || infos.size() == 0) throw new StubServer.Fail(400, "没有需要排课的课次");
        boolean commit = !r.b(true, "isValid");
        List<Object> results = new ArrayList<>();
        Map<Integer, Integer> need = new HashMap<>();
        Set<String> taken = new HashSet<>();
        List<JsonObject> created = new ArrayList<>();
        boolean all = true;
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            JsonObject bt = info.has("bookTime") && info.get("bookTime").isJsonObject() ? info.getAsJsonObject("bookTime") : new JsonObject();
            JsonObject d = slot(st, bt);
            int studentId = i(info, "studentId"), teacherId = i(info, "teacherId");
            JsonObject t = st.teacher(teacherId);
            JsonObject detail = st.details.get(i(info, "hetongDetailId"));
            String date = day(bt), reason = null;
            if (d == null || date.isEmpty()) {
                reason = "排课时段不存在";
            } else if (LocalDate.parse(date).atTime(java.time.LocalTime.parse(s(d, "start"))).isBefore(LocalDateTime.now())) {
                reason = "排课时间已过";
            } else if (st.busy("studentId", studentId, date, i(d, "dangwei"), 0) != null || !taken.add("s" + studentId + date + i(d, "dangwei"))) {
                reason = "学员该时段已有课程";
            } else if (teacherId != 0 && (!teacherFree(st, t, date, i(d, "dangwei"), 0, 0) || !taken.add("t" + teacherId + date + i(d, "dangwei")))) {
                reason = "老师" + s(t, "name") + "该时段已有课程";
            } else if (detail == null) {
                reason = "合同不存在";
            } else {
                int n = need.merge(i(detail, "id"), 1, Integer::sum);
                if (n > i(detail, "total") - st.consumed(detail) - st.scheduled(detail)) reason = "合同剩余课时不足";
                else if (commit && teacherId == 0) reason = "请先选择老师";
            }
            if (reason != null) all = false;
            else if (commit) {
                JsonObject l = new JsonObject();
                l.addProperty("id", st.nextId());
                l.addProperty("studentId", studentId);
                l.addProperty("teacherId", teacherId);
                l.addProperty("detailId", i(detail, "id"));
                l.addProperty("schoolId", i(st.student(studentId), "deptId"));
                l.addProperty("dangwei", i(d, "dangwei"));
                l.addProperty("isOnline", i(info, "sourceFlag") == 1 ? 1 : 0);
                l.addProperty("courseType", 10);
                l.addProperty("date", date);
                created.add(l);
            }
            results.add(m("bookTime", s(bt, "time"), "bookDate", s(bt, "date"), "check", reason == null, "studentId", String.valueOf(studentId),
                    "failReason", reason == null ? "" : reason));
        }
        if (commit && all) {
            st.lessons.addAll(created);
            st.lessons.sort((a, b) -> st.start(a).compareTo(st.start(b)));
        }
        return m("courseInfos", results);
    }

    static JsonObject pending(State st, StubServer.Req r, String... idNames) {
        JsonObject l = lesson(st, r.i(0, idNames));
        if (st.attend(l) != 5) throw new StubServer.Fail(400, "只能操作待上课的课程");
        return l;
    }

    /**
     * The pending lessons of l's series from l's own date up to and including {@code last}: the third option of the
     * leave, delete and change-teacher screens sends that day as dateBefore, picked on a calendar that starts at l.
     */
    static List<JsonObject> through(State st, JsonObject l, LocalDate last) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.series(l, LocalDate.parse(s(l, "date")))) {
            if (!LocalDate.parse(s(x, "date")).isAfter(last) && st.attend(x) == 5) out.add(x);
        }
        return out;
    }

    static Object changeTeacher(State st, StubServer.Req r) {
        JsonObject l = pending(st, r, "courseId", "bookCourseId");
        JsonObject t = st.teacher(r.i(0, "teacherId"));
        if (t == null) throw new StubServer.Fail(400, "请选择老师");
        JsonArray books = r.a("bookTime", "bookingTime");
        List<JsonObject> targets = new ArrayList<>();
        if (books != null && books.size() > 0) targets.add(l);
        else {
            String last = r.s("dateBefore", "endDate");
            if (last == null || last.isEmpty()) {
                for (JsonObject x : st.series(l, LocalDate.parse(s(l, "date")))) if (st.attend(x) == 5) targets.add(x);
            } else targets.addAll(through(st, l, CityRoutes.day(last)));
        }
        for (JsonObject x : targets) {
            if (!teacherFree(st, t, s(x, "date"), i(x, "dangwei"), i(x, "id"), 0)) {
                throw new StubServer.Fail(400, "老师" + s(t, "name") + "在" + s(x, "date") + " " + slotText(st.dang(i(x, "dangwei"))) + "已有课程");
            }
        }
        for (JsonObject x : targets) x.addProperty("teacherId", i(t, "id"));
        return true;
    }

    static Object adjust(State st, StubServer.Req r) {
        JsonObject l = pending(st, r, "courseId");
        JsonObject bt = r.o("adjustBookTime");
        JsonObject d = bt == null ? null : st.dangByTime(s(bt, "time"));
        if (d == null || s(bt, "date").isEmpty()) throw new StubServer.Fail(400, "请选择调课时间");
        String date = s(bt, "date").substring(0, 10);
        if (LocalDate.parse(date).atTime(java.time.LocalTime.parse(s(d, "start"))).isBefore(LocalDateTime.now())) throw new StubServer.Fail(400, "调课时间已过");
        if (st.busy("studentId", i(l, "studentId"), date, i(d, "dangwei"), i(l, "id")) != null) throw new StubServer.Fail(400, "学员该时段已有课程");
        if (!teacherFree(st, st.teacher(i(l, "teacherId")), date, i(d, "dangwei"), i(l, "id"), 0)) throw new StubServer.Fail(400, "老师该时段已有课程");
        l.addProperty("date", date);
        l.addProperty("dangwei", i(d, "dangwei"));
        l.addProperty("isOnline", r.i(i(l, "isOnline"), "adjustSourceFlag") == 1 ? 1 : 0);
        st.lessons.sort((a, b) -> st.start(a).compareTo(st.start(b)));
        return true;
    }

    static Object delete(State st, StubServer.Req r) {
        JsonObject l = pending(st, r, "courseId");
        JsonArray books = r.a("bookTime");
        String day = r.s("dateBefore");
        List<JsonObject> targets = new ArrayList<>();
        if (r.b(false, "deleteAfter")) {
            LocalDate from = books != null && books.size() > 0 ? date(s(books.get(0).getAsJsonObject(), "date")) : LocalDate.parse(s(l, "date"));
            for (JsonObject x : st.series(l, from)) if (st.attend(x) == 5) targets.add(x);
        } else if ((books == null || books.size() == 0) && day != null && !day.isEmpty()) {
            targets.addAll(through(st, l, CityRoutes.day(day)));
        } else {
            targets.add(l);
        }
        if (targets.isEmpty()) throw new StubServer.Fail(400, "没有可删除的课程");
        st.lessons.removeAll(targets);
        return true;
    }

    static Object leave(State st, StubServer.Req r) {
        JsonObject l = pending(st, r, "courseId");
        JsonArray books = r.a("bookTime");
        String day = r.s("dateBefore");
        List<JsonObject> targets = new ArrayList<>();
        if ((books == null || books.size() == 0) && day != null && !day.isEmpty()) {
            targets.addAll(through(st, l, CityRoutes.day(day)));
        } else {
            targets.add(l);
        }
        for (JsonObject x : targets) x.addProperty("state", 2);
        return true;
    }

    // ---- schedules ----------------------------------------------------------------------------

    /** A schedule cell (CourseDetail). */
    static Map<String, Object> cell(State st, JsonObject l) {
        JsonObject s = st.student(i(l, "studentId"));
        JsonObject d = st.details.get(i(l, "detailId"));
        JsonObject t = st.teacher(i(l, "teacherId"));
        JsonObject dang = st.dang(i(l, "dangwei"));
        int attend = st.attend(l);
        return m("id", i(l, "id"), "type", 0, "type_lock", 0, "weekDate", LocalDate.parse(s(l, "date")).getDayOfWeek().getValue(),
                "isOnline", i(l, "isOnline"), "courseType", i(l, "courseType"), "courseTypeName", s(st.contract(i(d, "contractId")), "typeName"),
                "schoolName", st.deptName(i(l, "schoolId")), "schoolId", i(l, "schoolId"), "studentId", i(s, "id"), "studentName", s(s, "name"),
                "subjectName", s(d, "subject"), "gradeName", s(d, "grade"), "date", st.start(l).format(DT), "start_time", s(dang, "start"),
                "end_time", s(dang, "end"), "dangwei", i(dang, "dangwei"), "dangwei_name", s(dang, "name"), "attendanceState", attend,
                "attendanceStateName", ATTEND[attend], "isVip", i(s, "vipLevel") > 0, "teacherId", i(t, "id"), "teacherName", s(t, "name"));
    }

    static Object day(State st, StubServer.Req r) {
        List<Integer> schools = r.ints("schoolIds", "deptids");
        String day = r.s("classDate");
        if (schools == null || schools.isEmpty() || day == null) throw new StubServer.Fail(400, "请选择校区和日期");
        Integer teacherId = r.in("teacherId", "teacher_id");
        List<Object> slots = new ArrayList<>();
        for (JsonObject dang : st.dangs) {
            List<Object> cells = new ArrayList<>();
            for (JsonObject l : st.lessonsOn(date(day))) {
                if (i(l, "dangwei") != i(dang, "dangwei") || !schools.contains(i(l, "schoolId"))) continue;
                if (teacherId != null && i(l, "teacherId") != teacherId) continue;
                cells.add(cell(st, l));
            }
            slots.add(m("dangwei", i(dang, "dangwei"), "dangwei_name", s(dang, "name"), "start_time", s(dang, "start"), "end_time", s(dang, "end"),
                    "courseList", cells));
        }
        return m("curTime", LocalDateTime.now().format(DT), "dangweiList", slots);
    }

    static Object week(State st, StubServer.Req r) {
        JsonObject t = st.teacherByHr(r.s("hrCode"));
        if (t == null) throw new StubServer.Fail(400, "老师不存在");
        LocalDate from = r.s("startDate") == null ? st.monday : date(r.s("startDate"));
        LocalDate to = r.s("endDate") == null ? from.plusDays(6) : date(r.s("endDate"));
        List<Object> avaliable = new ArrayList<>(), locks = new ArrayList<>(), courses = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            int wd = day.getDayOfWeek().getValue();
            for (JsonObject f : objs(t, "free")) {
                if (i(f, "weekDay") != wd) continue;
                List<Object> slots = new ArrayList<>();
                for (int dw : ints(f, "dangweis")) {
                    JsonObject dang = st.dang(dw);
                    slots.add(m("dangwei", dw, "kssj", day.format(D) + " " + s(dang, "start") + ":00", "jssj", day.format(D) + " " + s(dang, "end") + ":00",
                            "schoolId", i(t, "schoolId")));
                }
                avaliable.add(m("dangweiList", slots, "weekDate", day.format(D), "weekDay", wd));
            }
            for (JsonObject lock : objs(t, "locks")) {
                if (i(lock, "weekDay") != wd) continue;
                locks.add(m("dangweiList", ints(lock, "dangweis"), "school_id", i(lock, "schoolId"), "school_name", st.deptName(i(lock, "schoolId")),
                        "weekDate", day.format(D), "weekDay", wd));
            }
        }
        for (JsonObject dang : st.dangs) {
            List<Object> days = new ArrayList<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                List<Object> cells = new ArrayList<>();
                for (JsonObject l : st.lessonsOn(day)) if (i(l, "teacherId") == i(t, "id") && i(l, "dangwei") == i(dang, "dangwei")) cells.add(cell(st, l));
                if (!cells.isEmpty()) days.add(m("weekDay", day.getDayOfWeek().getValue(), "date", day.format(D), "courseList", cells));
            }
            courses.add(m("dangwei", i(dang, "dangwei"), "dangwei_name", s(dang, "name"), "start_time", s(dang, "start"), "end_time", s(dang, "end"),
                    "keci", 1, "level_v", 0, "sort_id", i(dang, "dangwei"), "weekCourseList", days));
        }
        return m("avaliableList", avaliable, "courseList", courses, "curTime", LocalDateTime.now().format(DT), "lockList", locks);
    }
}
