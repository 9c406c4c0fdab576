package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * Timetable and classes: lessons by date, lesson detail, students and their attendance,
 * deleting a lesson, and whether a teacher may take bookings (KebiaoPrsenterImpl,
 * NewsKeBiaoFragment, KeBiaoFragment, KeCiDetailsActivityV2, NewsTingKeMingDanFragment), and teacher
 * recruitment (TeacherZhaoMuActivity; its mini program host miniapp.example is served over https).
 * Lessons in data-timetable.json give their day as dayOffset from today; the date is fixed at first use.
 */
class TimetableApi {

    /** keCiZhuangTai after the teacher's confirmation: attendance, leave, absence. */
    static final int PRESENT = 7, LEAVE = 2, ABSENT = 3;

    static void register(StubServer s) {
        Store store = s.store;

        // KebiaoPrsenterImpl / MonthFragment: JSON {ruankoUserName, starTime, endTime, userType} ->
        // {date: [lessons of that date]}, dates with lessons only, both ends inclusive.
        s.route("schedule/v1/schedules", req -> {
            LocalDate from = LocalDate.parse(req.get("starTime"));
            LocalDate to = LocalDate.parse(req.get("endTime"));
            Map<String, List<JsonObject>> byDate = new TreeMap<>();
            for (JsonObject lesson : lessons(store)) {
                LocalDate day = LocalDate.parse(str(lesson, "date"));
                if (lesson.get("teacher").getAsString().equals(req.get("ruankoUserName")) && !day.isBefore(from) && !day.isAfter(to)) {
                    byDate.computeIfAbsent(day.toString(), k -> new ArrayList<>()).add(keBiao(lesson));
                }
            }
            JsonObject data = new JsonObject();
            byDate.forEach((day, list) -> {
                list.sort((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()));
                JsonArray array = new JsonArray();
                list.forEach(array::add);
                data.add(day, array);
            });
            return ok(data);
        });

        // NewsKeBiaoFragment.IsTeacher: GET .../teacher/check/{phone} -> {isTeacher}.
        s.route("wdteacher/v1/teacher/check/{phone}", req -> {
            JsonObject teacher = teacher(store, req.get("phone"));
            JsonObject data = new JsonObject();
            data.addProperty("isTeacher", teacher == null ? "0" : str(teacher, "isTeacher"));
            return ok(data);
        });

        // netYueKeLuoji: the signed-in teacher's teaching points and booking permission.
        s.route("wdteacher/v1/teacher/bespoke", req -> {
            JsonObject user = signedIn(store, req);
            if (user == null) {
                return fail(0, "请先登录");
            }
            JsonObject teacher = teacher(store, str(user, "phone"));
            JsonObject data = new JsonObject();
            data.add("orgList", teacher == null ? new JsonArray() : teacher.get("orgList"));
            data.addProperty("internetReserveCourse", teacher == null ? "0" : str(teacher, "internetReserveCourse"));
            return ok(data);
        });

        // ApiService.get_keci_detial -> NewSKeciDetalisBean.
        s.route("schedule/v1/schedule/detial/{uuid}", req -> {
            JsonObject lesson = lesson(store, req.get("uuid"));
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            // TiaoKeV2Activity shows roomName as "<room> <teaching point>" and keeps the part after the space
            // when another room is chosen.
            JsonObject detail = detail(lesson);
            String org = str(room(store, str(lesson, "roomId")), "orgId");
            for (JsonElement o : store.section("timetableOrgs")) {
                if (str(o.getAsJsonObject(), "organizationId").equals(org)) {
                    detail.addProperty("roomName", str(lesson, "roomName") + " " + str(o.getAsJsonObject(), "organizationName"));
                }
            }
            return ok(detail);
        });

        // NewsTingKeMingDanFragment: the lesson's students (type "3") with their status and photo (the data's, else one per user).
        s.route("schedule/v1/listener/{uuid}", req -> {
            JsonObject lesson = lesson(store, req.get("uuid"));
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : lesson.getAsJsonArray("students")) {
                JsonObject st = e.getAsJsonObject().deepCopy();
                st.addProperty("type", "3");
                if (!st.has("touXiangUrl")) {
                    st.addProperty("touXiangUrl", "http://gateway.example/avatar/" + str(st, "userId") + ".png");
                }
                list.add(st);
            }
            return ok(list);
        });

        // Attendance, leave and absence: JSON {scheduleId: "t-1,t-2", erpDaKeBiaoKeCiUuid, teacherUserName, ...}.
        s.route("schedule/v1/teacher/attendance/schedule", req -> mark(store, req, PRESENT));
        s.route("schedule/v1/teacher/leave/schedule", req -> mark(store, req, LEAVE));
        s.route("schedule/v1/teacher/absenteeism/schedule", req -> mark(store, req, ABSENT));

        // KeCiDetailsActivityV2.deleteKeCi: GET .../classSchedule/{uuid}, the signed-in teacher's lesson only.
        s.route("schedule/v1/classSchedule/{uuid}", req -> {
            JsonObject lesson = lesson(store, req.get("uuid"));
            JsonObject user = signedIn(store, req);
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            if (user == null || !str(user, "userName").equals(str(lesson, "teacher"))) {
                return fail(0, "无权删除该课次");
            }
            store.section("lessons").remove(lesson);
            return StubServer.reply(1, "删除成功", null);
        });
        registerReschedule(s);
        registerScheduling(s);
        registerAssessments(s);
        registerMoments(s);
        registerResources(s);
        registerRecruitment(s);
        registerCourseChoices(s);
    }

    /** TeacherZhaoMuActivity: the recruitment adverts and a teacher's application to the mini program. */
    static void registerRecruitment(StubServer s) {
        Store store = s.store;

        // getGuangGaoList: every advert (TeacherGuangGaoBean).
        s.route("advertising/v1/getAllAdvertisingV2", req -> ok(store.section("teacherAdverts")));

        // initTeacherData, on miniapp.example (APPFINAL.XCXURL): {phone} -> {status "200", data {auditStatus, cause}};
        // data is null for a phone that has not applied.
        s.route("miniapp.example", "teacher/getTeacherStatusByPhone", req -> {
            JsonObject teacher = teacher(store, req.get("phone"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "200");
            if (teacher != null && teacher.has("auditStatus")) {
                JsonObject data = new JsonObject();
                data.add("auditStatus", teacher.get("auditStatus"));
                data.add("cause", teacher.get("cause"));
                reply.add("data", data);
            }
            return reply;
        });
    }

    /** PaiKeActivity: the teacher's teaching points, their sections, grades, subjects, courses and rooms. */
    static void registerCourseChoices(StubServer s) {
        Store store = s.store;

        // get_paike_info: the signed-in teacher's teaching points (TecherPaiKeXinBean).
        s.route("wdteacher/v1/teacher/class", req -> {
            JsonObject user = signedIn(store, req);
            JsonObject teacher = user == null ? null : teacher(store, str(user, "phone"));
            if (teacher == null) {
                return fail(0, "不是老师");
            }
            JsonArray orgs = new JsonArray();
            for (JsonElement o : teacher.getAsJsonArray("orgList")) {
                JsonObject org = org(store, "organizationId", str(o.getAsJsonObject(), "orgId"));
                if (org != null) {
                    JsonObject bean = new JsonObject();
                    for (String f : new String[]{"organizationId", "organizationName", "companyIdWd", "companyIdErp", "teachingMethods", "internetReserveCourse"}) {
                        bean.add(f, org.get(f));
                    }
                    orgs.add(bean);
                }
            }
            JsonObject t = new JsonObject();
            t.add("allowLiveRadioFlag", teacher.get("allowLiveRadioFlag"));
            JsonObject data = new JsonObject();
            data.add("teacher", t);
            data.add("orgList", orgs);
            return ok(data);
        });

        // get_Section_info / get_Subject_info: the company's sections and subjects.
        s.route("wdteacher/v1/teacher/section/{companyId}", req -> {
            JsonObject org = org(store, "companyIdWd", req.get("companyId"));
            JsonObject data = new JsonObject();
            data.add("sectionList", org == null ? new JsonArray() : org.get("sections"));
            return org == null ? fail(0, "公司不存在") : ok(data);
        });
        s.route("wdteacher/v1/teacher/subject/{companyId}", req -> {
            JsonObject org = org(store, "companyIdWd", req.get("companyId"));
            JsonObject data = new JsonObject();
            data.add("subjectList", org == null ? new JsonArray() : org.get("subjects"));
            return org == null ? fail(0, "公司不存在") : ok(data);
        });

        // GET_ERP_NIANJI/{sectionIdWd}: the section's grades.
        s.route("xueke/v1/grade/{sectionId}", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("timetableGrades")) {
                if (str(e.getAsJsonObject(), "sectionIdWd").equals(req.get("sectionId"))) {
                    list.add(e);
                }
            }
            return ok(list);
        });

        // GET_KECHENG_INFO {organizationId, gradeId, sectionId, subjectId}: the courses the point offers for them.
        s.route("bespokeCourse/v1/marketCourse", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("timetableCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "organizationId").equals(req.get("organizationId")) && str(c, "gradeId").equals(req.get("gradeId"))
                        && str(c, "sectionId").equals(req.get("sectionId")) && str(c, "subjectId").equals(req.get("subjectId"))) {
                    list.add(c);
                }
            }
            return ok(list);
        });

        // TALRETIX_PAIKE_JIAOSHI{organizationId}: the teaching point's rooms (RoomListBean).
        s.route("wdteacher/v1/teacher/class/room/{organizationId}", req -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : store.section("classrooms")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "orgId").equals(req.get("organizationId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("roomName", str(r, "jiaoShiMing"));
                    o.addProperty("roomIdWd", str(r, "jiaoShiId"));
                    o.addProperty("roomIdErp", "erp-" + str(r, "jiaoShiId"));
                    o.addProperty("organizationId", str(r, "orgId"));
                    rooms.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("roomList", rooms);
            return ok(data);
        });
    }

    static JsonObject org(Store store, String field, String value) {
        for (JsonElement e : store.section("timetableOrgs")) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A lesson's resources (KeciDetailsResourceActivity): list, remove, rename a recording. */
    static void registerResources(StubServer s) {
        Store store = s.store;

        // {yongHuId, erpDaKeBiaoKeCiUuid} -> {code: "1", keBiaoZiYuanList} (read from the top level).
        s.route("chaKanKeBiaoZiYuanV2", req -> {
            JsonObject lesson = lesson(store, req.get("erpDaKeBiaoKeCiUuid"));
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : resources(lesson)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("erpDaKeBiaoKeCiUuid", str(lesson, "uuid"));
                list.add(o);
            }
            JsonObject reply = ok(null);
            reply.addProperty("code", "1");
            reply.add("keBiaoZiYuanList", list);
            return reply;
        });

        // {woDeZiYuanId, erpDaKeBiaoKeCiUuid, laoShiRuankoId}: takes the resource off the signed-in teacher's lesson.
        s.route("shanChuKeBiaoZiYuan", req -> {
            JsonObject lesson = lesson(store, req.get("erpDaKeBiaoKeCiUuid"));
            JsonObject user = signedIn(store, req);
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            if (user == null || !str(user, "userName").equals(str(lesson, "teacher"))) {
                return fail(0, "无权删除该资源");
            }
            for (JsonElement e : resources(lesson)) {
                if (str(e.getAsJsonObject(), "woDeZiYuanId").equals(req.get("woDeZiYuanId"))) {
                    resources(lesson).remove(e);
                    return StubServer.reply(1, "删除成功", null);
                }
            }
            return fail(0, "资源不存在");
        });

        // {id, biaoTi}: renames a lesson's recording; other resources are left to the next route.
        s.route("bkResources/v1/resource/woDeZiYuan/update", req -> {
            for (JsonObject lesson : lessons(store)) {
                for (JsonElement e : resources(lesson)) {
                    if (str(e.getAsJsonObject(), "woDeZiYuanId").equals(req.get("id"))) {
                        e.getAsJsonObject().addProperty("ziYuanMingCheng", req.get("biaoTi"));
                        return StubServer.reply(1, "修改成功", null);
                    }
                }
            }
            return null;
        });
    }

    static JsonArray resources(JsonObject lesson) {
        if (!lesson.has("resources")) {
            lesson.add("resources", new JsonArray());
        }
        return lesson.getAsJsonArray("resources");
    }

    /** Rescheduling (TiaoKeV2Activity, TiaoKeTimeAdjustPlanActivityV2, TiaoKePlaceActivity). */
    static void registerReschedule(StubServer s) {
        Store store = s.store;

        // The teacher's lessons on a date {teacherUserName, time: yyyy-MM-dd} -> [{erpDaKeBiaoKeCiUuid, startTime, endTime}].
        s.route("room/v1/schedule/occupiedTime", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject lesson : lessons(store)) {
                if (str(lesson, "teacher").equals(req.get("teacherUserName")) && str(lesson, "date").equals(req.get("time"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("erpDaKeBiaoKeCiUuid", str(lesson, "uuid"));
                    o.addProperty("startTime", millis(lesson, "startTime"));
                    o.addProperty("endTime", millis(lesson, "endTime"));
                    list.add(o);
                }
            }
            return ok(list);
        });

        // Whether a slot is free for the teacher, the students (userIds) and the room.
        s.route("room/v1/schedule/passTime", req -> {
            String room = req.get("roomIdWd") != null ? req.get("roomIdWd") : req.get("roomId");
            String clash = clash(store, req.get("teacherUserName"), at(req.get("startTime")), at(req.get("endTime")),
                    ids(req.get("studentId")), room, null);
            return clash == null ? StubServer.reply(1, "时间可用", null) : fail(0, clash);
        });

        // The rooms of the lesson's teaching point (TiaoKePlaceActivity) {classScheduleId}; that caller takes
        // code 0 as success.
        s.route("room/v1/schedule/searchClass", req -> {
            JsonObject lesson = null;
            for (JsonObject l : lessons(store)) {
                if (str(l, "classScheduleId").equals(req.get("classScheduleId"))) {
                    lesson = l;
                }
            }
            if (lesson == null) {
                return fail(1, "课程不存在");
            }
            String org = str(room(store, str(lesson, "roomId")), "orgId");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.section("classrooms")) {
                if (str(e.getAsJsonObject(), "orgId").equals(org)) {
                    list.add(e);
                }
            }
            return StubServer.reply(0, "成功", list);
        });

        // Moves the chosen students (all of them: the whole lesson) to the new time and room, or into
        // the teacher's lesson newErpDaKeBiaoKeCiUuid; refused when the slot is taken.
        s.route("schedule/v1/teacher/queRenTiaoKe", req -> {
            JsonObject old = lesson(store, req.get("oldErpDaKeBiaoKeCiUuid"));
            if (old == null) {
                return fail(0, "课次不存在");
            }
            if (!str(old, "teacher").equals(req.get("teacherUserName"))) {
                return fail(0, "无权调整该课次");
            }
            List<String> ids = ids(req.get("studentId"));
            JsonArray moving = new JsonArray();
            for (JsonElement e : old.getAsJsonArray("students")) {
                if (ids.contains(str(e.getAsJsonObject(), "userId"))) {
                    moving.add(e);
                }
            }
            if (moving.size() == 0 || moving.size() != ids.size()) {
                return fail(0, "学生不在本课次");
            }
            JsonObject target = req.get("newErpDaKeBiaoKeCiUuid") == null ? null : lesson(store, req.get("newErpDaKeBiaoKeCiUuid"));
            if (target != null) {
                if (!str(target, "teacher").equals(str(old, "teacher"))) {
                    return fail(0, "无权调整该课次");
                }
                moving.forEach(st -> old.getAsJsonArray("students").remove(st));
                moving.forEach(st -> target.getAsJsonArray("students").add(st));
                return StubServer.reply(1, "调课成功", null);
            }
            LocalDateTime start = at(req.get("time").substring(0, 16));
            LocalDateTime end = start.plusMinutes(java.time.Duration.between(
                    LocalDateTime.parse(str(old, "date") + "T" + str(old, "startTime")),
                    LocalDateTime.parse(str(old, "date") + "T" + str(old, "endTime"))).toMinutes());
            String roomId = req.get("roomIdWd") == null || req.get("roomIdWd").isEmpty() ? str(old, "roomId") : req.get("roomIdWd");
            String clash = clash(store, str(old, "teacher"), start, end, ids, roomId, old);
            if (clash != null) {
                return fail(0, clash);
            }
            JsonObject moved = old;
            if (moving.size() < old.getAsJsonArray("students").size()) {
                moved = old.deepCopy();
                moved.addProperty("uuid", str(old, "uuid") + "-" + System.nanoTime() % 100000);
                moved.add("students", moving);
                moving.forEach(st -> old.getAsJsonArray("students").remove(st));
                store.section("lessons").add(moved);
            }
            moved.addProperty("date", start.toLocalDate().toString());
            moved.addProperty("startTime", start.toLocalTime().toString());
            moved.addProperty("endTime", end.toLocalTime().toString());
            moved.addProperty("roomId", roomId);
            moved.addProperty("roomName", str(room(store, roomId), "jiaoShiMing"));
            return StubServer.reply(1, "调课成功", null);
        });
    }

    /** Scheduling a course (PaiKeInfoActivity): check, then create its lessons; ERP sync of a batch. */
    static void registerScheduling(StubServer s) {
        Store store = s.store;

        // commitType "0": the lessons the cycle, frequency and date range give, each with its conflicts;
        // "1": creates the lessons of classScheduleList that are (still) free, as one batch.
        s.route("bespokeCourse/v1/teacher/schedule", req -> {
            JsonObject body = req.json.getAsJsonObject();
            String teacher = req.get("userName");
            String className = req.get("className");
            String roomId = req.get("roomIdWd");
            for (JsonObject lesson : lessons(store)) {
                if (str(lesson, "teacher").equals(teacher) && str(lesson, "className").equals(className)) {
                    return fail(0, "班级名称已存在");
                }
            }
            JsonArray planned = new JsonArray();
            if ("1".equals(req.get("commitType"))) {
                if (body.get("classScheduleList") != null) {
                    planned = body.getAsJsonArray("classScheduleList");
                }
            } else {
                JsonObject times = body.getAsJsonObject("classScheduleMap");
                LocalDate from = day(req.get("courseTimeStart"));
                LocalDate to = day(req.get("courseTimeEnd"));
                int frequency = Integer.parseInt(req.get("frequency"));
                List<String> cycle = ids(req.get("cycle"));
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    long week = java.time.temporal.ChronoUnit.WEEKS.between(from.with(java.time.DayOfWeek.MONDAY), d.with(java.time.DayOfWeek.MONDAY));
                    String weekday = String.valueOf(d.getDayOfWeek().getValue());
                    if (!cycle.contains(weekday) || times.get(weekday) == null || frequency == 1 && week % 2 == 1 || frequency == 2 && week % 2 == 0) {
                        continue;
                    }
                    JsonObject time = times.getAsJsonObject(weekday);
                    JsonObject o = new JsonObject();
                    o.addProperty("dateTime", d.toString());
                    // Monday is 1 here, as in the app's cycle and PaiKeInfoActivity's DateTimeFormatUtil.getWeek.
                    o.addProperty("dayOfWeek", d.getDayOfWeek().getValue());
                    o.addProperty("starTime", str(time, "starTime"));
                    o.addProperty("endTime", str(time, "endTime"));
                    o.addProperty("timeSum", Integer.parseInt(str(time, "timeSum")));
                    planned.add(o);
                }
            }
            JsonArray checked = new JsonArray();
            List<JsonObject> free = new ArrayList<>();
            for (JsonElement e : planned) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                LocalDateTime start = at(str(o, "dateTime") + " " + str(o, "starTime"));
                LocalDateTime end = at(str(o, "dateTime") + " " + str(o, "endTime"));
                String clash = clash(store, teacher, start, end, new ArrayList<>(), roomId, null);
                boolean roomTaken = clash != null && clash.startsWith("教室");
                o.addProperty("timeConflict", clash != null && !roomTaken ? "1" : "0");
                o.addProperty("roomConflict", roomTaken ? "1" : "0");
                o.addProperty("roomName", str(room(store, roomId), "jiaoShiMing"));
                checked.add(o);
                if (clash == null) {
                    free.add(o);
                }
            }
            JsonObject data = new JsonObject();
            if (!"1".equals(req.get("commitType"))) {
                data.add("classScheduleList", checked);
                return ok(data);
            }
            if (free.isEmpty()) {
                return fail(0, "没有可提交的课次");
            }
            String batch = "pk-" + (store.section("scheduleBatches").size() + 1);
            for (JsonObject o : free) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("uuid", batch + "-" + str(o, "dateTime"));
                lesson.addProperty("teacher", teacher);
                lesson.addProperty("date", str(o, "dateTime"));
                lesson.addProperty("startTime", at(str(o, "dateTime") + " " + str(o, "starTime")).toLocalTime().toString());
                lesson.addProperty("endTime", at(str(o, "dateTime") + " " + str(o, "endTime")).toLocalTime().toString());
                lesson.addProperty("className", className);
                lesson.addProperty("courseName", req.get("gradeText") + req.get("subjectText"));
                lesson.addProperty("courseId", req.get("courseIdWd"));
                lesson.addProperty("classScheduleId", batch);
                lesson.addProperty("classSource", 1);
                lesson.addProperty("pinKeLeiXing", 1);
                lesson.addProperty("teachingType", Integer.parseInt(req.get("teachingType")));
                lesson.addProperty("bespokeCourseType", 1);
                lesson.addProperty("courseType", 1);
                lesson.addProperty("unitPrice", "1".equals(req.get("isFree")) ? "0" : "80");
                lesson.addProperty("courseHour", o.get("timeSum").getAsInt());
                lesson.addProperty("isBargainPrice", "0");
                lesson.addProperty("gradeText", req.get("gradeText"));
                lesson.addProperty("subjectText", req.get("subjectText"));
                lesson.addProperty("sectionText", "");
                lesson.addProperty("roomId", roomId);
                lesson.addProperty("roomName", str(room(store, roomId), "jiaoShiMing"));
                lesson.addProperty("liaoTianQunId", "group-" + batch);
                lesson.add("students", new JsonArray());
                store.section("lessons").add(lesson);
            }
            JsonObject record = new JsonObject();
            record.addProperty("batches", batch);
            record.addProperty("synced", false);
            store.section("scheduleBatches").add(record);
            data.addProperty("batches", batch);
            data.addProperty("courseName", className);
            data.addProperty("description", free.size() + "个课次");
            data.addProperty("url", "http://gateway.example/course/" + batch);
            return ok(data);
        });

        // PaiKeInfoActivity.asyncErp: GET .../bespokeCourse/v1/class/{batches}.
        s.route("bespokeCourse/v1/class/{batches}", req -> {
            for (JsonElement e : store.section("scheduleBatches")) {
                if (str(e.getAsJsonObject(), "batches").equals(req.get("batches"))) {
                    e.getAsJsonObject().addProperty("synced", true);
                    return StubServer.reply(1, "同步成功", null);
                }
            }
            return fail(0, "批次不存在");
        });
    }

    /** Classroom assessments of a lesson, drafts (release 0) and published (release 1). */
    static void registerAssessments(StubServer s) {
        Store store = s.store;

        s.route("classnote/v1/note/find/schedule/{uuid}/release/{release}", req -> {
            JsonArray list = new JsonArray();
            List<JsonElement> notes = new ArrayList<>();
            store.section("classNotes").forEach(notes::add);
            java.util.Collections.reverse(notes);
            for (JsonElement e : notes) {
                JsonObject note = e.getAsJsonObject();
                if (str(note, "bigScheduleId").equals(req.get("uuid")) && str(note, "release").equals(req.get("release"))) {
                    list.add(noteBean(store, note));
                }
            }
            return ok(list);
        });

        // AddClassAttendanceActivity.publishMoments: a new assessment, published ("1") or a draft ("0").
        s.route("classnote/v1/note/add", req -> {
            JsonObject lesson = lesson(store, req.get("bigScheduleId"));
            if (lesson == null) {
                return fail(0, "课次不存在");
            }
            JsonObject note = new JsonObject();
            note.addProperty("id", "note-" + System.nanoTime());
            note.addProperty("bigScheduleId", str(lesson, "uuid"));
            note.addProperty("userName", req.get("userName"));
            note.addProperty("gradeStr", req.get("gradeStr"));
            note.addProperty("subjectStr", req.get("subjectStr"));
            note.addProperty("sectionStr", req.get("sectionStr"));
            String error = fillNote(lesson, note, req);
            if (error != null) {
                return fail(0, error);
            }
            store.section("classNotes").add(note);
            return StubServer.reply(1, "成功", note.get("id"));
        });

        // AddClassAttendanceActivity.editAssessment: a draft's new content; it stays a draft.
        s.route("classnote/v1/note/update", req -> {
            JsonObject note = note(store, req.get("classNoteId"));
            if (note == null) {
                return fail(0, "课堂评价不存在");
            }
            String error = fillNote(lesson(store, str(note, "bigScheduleId")), note, req);
            return error == null ? StubServer.reply(1, "成功", null) : fail(0, error);
        });

        // ClassAttendanceDetailActivity.publishAssessment: GET .../note/publish/{id}.
        s.route("classnote/v1/note/publish/{id}", req -> {
            JsonObject note = note(store, req.get("id"));
            if (note == null) {
                return fail(0, "课堂评价不存在");
            }
            note.addProperty("release", "1");
            note.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return StubServer.reply(1, "发布成功", null);
        });

        s.route("classnote/v1/note/delete", req -> {
            JsonObject note = note(store, req.get("classNoteId"));
            if (note == null) {
                return fail(0, "课堂评价不存在");
            }
            store.section("classNotes").remove(note);
            return StubServer.reply(1, "删除成功", null);
        });
    }

    /** Title, content, pictures and students (tssIds of the lesson) from an add or update request. */
    private static String fillNote(JsonObject lesson, JsonObject note, StubServer.Req req) {
        if (req.get("content") == null || req.get("content").isEmpty()) {
            return "课堂评价内容不能为空";
        }
        JsonArray chosen = req.json.getAsJsonObject().getAsJsonArray("studentScheduleIdList");
        JsonArray students = new JsonArray();
        for (JsonElement id : chosen == null ? new JsonArray() : chosen) {
            JsonObject found = null;
            for (JsonElement st : lesson.getAsJsonArray("students")) {
                if (str(st.getAsJsonObject(), "tssId").equals(id.getAsString())) {
                    found = st.getAsJsonObject();
                }
            }
            if (found == null) {
                return "学生不在本课次";
            }
            JsonObject o = new JsonObject();
            o.addProperty("haiZiId", str(found, "tssId"));
            o.addProperty("haiZiXingMing", str(found, "name"));
            students.add(o);
        }
        if (students.size() == 0) {
            return "学生不能为空";
        }
        note.addProperty("headline", req.get("headline"));
        note.addProperty("content", req.get("content"));
        note.addProperty("imageUrls", req.get("imageUrls") == null ? "" : req.get("imageUrls"));
        note.addProperty("release", req.get("release"));
        note.addProperty("integral", req.get("integral"));
        note.add("students", students);
        note.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return null;
    }

    static JsonObject note(Store store, String id) {
        for (JsonElement e : store.section("classNotes")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** entity.KeTangPinLunListBean.DataBean. */
    static JsonObject noteBean(Store store, JsonObject note) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(note, "id"));
        o.addProperty("biaoTi", str(note, "headline"));
        o.addProperty("neiRong", str(note, "content"));
        o.addProperty("gengXinShiJian", str(note, "time"));
        o.addProperty("nianJi", str(note, "gradeStr"));
        o.addProperty("xueKe", str(note, "subjectStr"));
        o.addProperty("xueDuan", str(note, "sectionStr"));
        o.add("studentList", note.get("students"));
        JsonArray pictures = new JsonArray();
        for (String url : ids(str(note, "imageUrls"))) {
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(pictures.size() + 1));
            p.addProperty("url", url);
            pictures.add(p);
        }
        o.add("fuJianList", pictures);
        return o;
    }

    /** Class moments of a lesson (MomentsActivity, EditorMomentsActivity). */
    static void registerMoments(StubServer s) {
        Store store = s.store;

        // EditorMomentsActivity.publishMoments: pictures (the upload's names) are required.
        s.route("class/v2/timescene", req -> {
            if (lesson(store, req.get("erpDaKeCiId")) == null) {
                return fail(0, "课次不存在");
            }
            if (req.get("images") == null || req.get("images").isEmpty()) {
                return fail(0, "没有选择图片");
            }
            JsonObject moment = new JsonObject();
            moment.addProperty("id", "m-" + System.nanoTime());
            for (String f : new String[]{"userName", "erpDaKeCiId", "content", "images", "grade", "section", "subject", "keCiId", "haiZiIds"}) {
                moment.addProperty(f, req.get(f));
            }
            moment.addProperty("courseType", req.get("courseType") == null ? null : Integer.valueOf(req.get("courseType")));
            moment.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.section("classMoments").add(moment);
            return StubServer.reply(1, "发布成功", null);
        });

        // MomentsActivity.getData: GET .../timescene/{userName}/{erpDaKeCiId}/{type}/{pageNum}/{pageSize}, newest first;
        // flag 1 marks the asker's own moments (deletable).
        s.route("class/v2/timescene/{userName}/{lesson}/{type}/{pageNum}/{pageSize}", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.section("classMoments")) {
                if (str(e.getAsJsonObject(), "erpDaKeCiId").equals(req.get("lesson"))) {
                    all.add(0, e.getAsJsonObject());
                }
            }
            int size = Integer.parseInt(req.get("pageSize"));
            int from = (Integer.parseInt(req.get("pageNum")) - 1) * size;
            JsonArray page = new JsonArray();
            for (JsonObject m : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "content", "grade", "section", "subject", "courseType"}) {
                    o.add(f, m.get(f));
                }
                o.addProperty("createTime2", str(m, "time"));
                o.addProperty("flag", str(m, "userName").equals(req.get("userName")) ? 1 : 0);
                JsonArray pictures = new JsonArray();
                for (String url : ids(str(m, "images"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", String.valueOf(pictures.size() + 1));
                    p.addProperty("photoUrl", "http://gateway.example/" + url);
                    pictures.add(p);
                }
                o.add("tsp", pictures);
                JsonObject author = store.user("userName", str(m, "userName"));
                JsonObject user = new JsonObject();
                user.addProperty("name", author == null ? str(m, "userName") : str(author, "niCheng"));
                user.addProperty("avatar", "");
                o.add("user", user);
                page.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("teachTimeScene", page);
            return ok(data);
        });

        // MomentsActivity.deleteMoments {id}: the signed-in author's moment only.
        s.route("class/v2/timescene/abrogate", req -> {
            JsonObject user = signedIn(store, req);
            for (JsonElement e : store.section("classMoments")) {
                if (str(e.getAsJsonObject(), "id").equals(req.get("id"))) {
                    if (user == null || !str(user, "userName").equals(str(e.getAsJsonObject(), "userName"))) {
                        return fail(0, "无权删除");
                    }
                    store.section("classMoments").remove(e);
                    return StubServer.reply(1, "删除成功", null);
                }
            }
            return fail(0, "精彩瞬间不存在");
        });
    }

    /** A date as y-M-d, with or without leading zeros. */
    static LocalDate day(String text) {
        String[] p = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /**
     * Why [start, end) is taken for the teacher, the students or the room, or null. The lesson being
     * moved does not count, nor does the teacher's lesson at exactly that slot (joining it).
     */
    static String clash(Store store, String teacher, LocalDateTime start, LocalDateTime end, List<String> studentIds,
                        String roomId, JsonObject moving) {
        if (!end.isAfter(start)) {
            return "调课时间不合法";
        }
        for (JsonObject lesson : lessons(store)) {
            LocalDateTime from = LocalDateTime.parse(str(lesson, "date") + "T" + str(lesson, "startTime"));
            LocalDateTime to = LocalDateTime.parse(str(lesson, "date") + "T" + str(lesson, "endTime"));
            boolean own = str(lesson, "teacher").equals(teacher);
            if (lesson == moving || !from.isBefore(end) || !to.isAfter(start) || own && from.equals(start) && to.equals(end)) {
                continue;
            }
            if (own) {
                return "老师该时段已有课";
            }
            if (str(lesson, "roomId").equals(roomId)) {
                return "教室该时段已被占用";
            }
            for (JsonElement st : lesson.getAsJsonArray("students")) {
                if (studentIds.contains(str(st.getAsJsonObject(), "userId"))) {
                    return "学生" + str(st.getAsJsonObject(), "name") + "该时段已有课";
                }
            }
        }
        return null;
    }

    /** "y-M-d H:mm", with or without leading zeros. */
    static LocalDateTime at(String dateTime) {
        String[] p = dateTime.trim().split(" ");
        String[] t = p[1].split(":");
        return day(p[0]).atTime(Integer.parseInt(t[0]), Integer.parseInt(t[1]));
    }

    static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(commaList).split(",")) {
            if (!id.isEmpty() && !id.equals("null")) {
                ids.add(id);
            }
        }
        return ids;
    }

    static JsonObject room(Store store, String roomId) {
        for (JsonElement e : store.section("classrooms")) {
            if (str(e.getAsJsonObject(), "jiaoShiId").equals(roomId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject mark(Store store, StubServer.Req req, int status) {
        JsonObject lesson = lesson(store, req.get("erpDaKeBiaoKeCiUuid"));
        if (lesson == null) {
            return fail(0, "课次不存在");
        }
        if (req.get("scheduleId") == null || req.get("scheduleId").isEmpty()) {
            return fail(0, "请选择学生");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : req.get("scheduleId").split(",")) {
            JsonObject st = null;
            for (JsonElement e : lesson.getAsJsonArray("students")) {
                if (id.equals(str(e.getAsJsonObject(), "tssId"))) {
                    st = e.getAsJsonObject();
                }
            }
            if (st == null) {
                return fail(0, "学生不在本课次");
            }
            chosen.add(st);
        }
        chosen.forEach(st -> st.addProperty("keCiZhuangTai", status));
        return StubServer.reply(1, "操作成功", null);
    }

    /** The lessons, each with its date fixed from dayOffset the first time it is read. */
    static List<JsonObject> lessons(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.section("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (!lesson.has("date")) {
                lesson.addProperty("date", LocalDate.now().plusDays(lesson.get("dayOffset").getAsInt()).toString());
            }
            list.add(lesson);
        }
        return list;
    }

    static JsonObject lesson(Store store, String uuid) {
        for (JsonObject lesson : lessons(store)) {
            if (str(lesson, "uuid").equals(uuid)) {
                return lesson;
            }
        }
        return null;
    }

    static JsonObject teacher(Store store, String phone) {
        for (JsonElement e : store.section("timetableTeachers")) {
            if (str(e.getAsJsonObject(), "phone").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject signedIn(Store store, StubServer.Req req) {
        String userName = req.token == null ? null : store.tokens.get(req.token);
        return userName == null ? null : store.user("userName", userName);
    }

    static long millis(JsonObject lesson, String time) {
        return LocalDateTime.parse(str(lesson, "date") + "T" + str(lesson, time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** entity.HuoQuKeBiaoBean. */
    static JsonObject keBiao(JsonObject lesson) {
        LocalDate day = LocalDate.parse(str(lesson, "date"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"className", "classScheduleId", "classSource", "courseId", "pinKeLeiXing", "teachingType"}) {
            o.add(f, lesson.get(f));
        }
        o.addProperty("erpDaKeBiaoKeCiUuid", str(lesson, "uuid"));
        o.addProperty("date", day.toString());
        o.addProperty("dayOfMonth", day.getDayOfMonth());
        // Monday is 0 (MonthRiLiView's column); weekOfMonth is the row of the Monday-first month grid.
        o.addProperty("dayOfWeek", day.getDayOfWeek().getValue() - 1);
        o.addProperty("weekOfMonth", (day.getDayOfMonth() + day.withDayOfMonth(1).getDayOfWeek().getValue() - 2) / 7 + 1);
        o.addProperty("startTime", millis(lesson, "startTime"));
        o.addProperty("startTimeStr", str(lesson, "startTime"));
        o.addProperty("endTimeStr", str(lesson, "endTime"));
        o.addProperty("isAboutNetWork", lesson.has("isAboutNetwork") ? lesson.get("isAboutNetwork").getAsInt() : 0);
        o.addProperty("jgJixoXueDian", str(lesson, "roomName"));
        JsonArray students = lesson.getAsJsonArray("students");
        int done = 0;
        for (JsonElement st : students) {
            if (st.getAsJsonObject().get("keCiZhuangTai").getAsInt() != 0) {
                done++;
            }
        }
        o.addProperty("studentCount", students.size());
        o.addProperty("statusCount", done);
        return o;
    }

    /** entity.NewSKeciDetalisBean. */
    static JsonObject detail(JsonObject lesson) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"className", "courseName", "teachingType", "bespokeCourseType", "courseType", "gradeText",
                "subjectText", "sectionText", "roomId", "roomName", "liaoTianQunId", "unitPrice", "courseHour", "courseTime", "restTime",
                "isBargainPrice", "description", "manageType", "classGroupType", "liveType"}) {
            o.add(f, lesson.get(f));
        }
        // Lessons open to booking over the network have a public page to share.
        String network = lesson.has("isAboutNetwork") ? str(lesson, "isAboutNetwork") : "0";
        if ("1".equals(network)) {
            o.addProperty("url", "http://market.example/bespokeCourse/lesson/" + str(lesson, "uuid"));
        }
        o.addProperty("startTime", str(lesson, "startTime"));
        o.addProperty("endTime", str(lesson, "endTime"));
        o.addProperty("startTimeStr", millis(lesson, "startTime"));
        o.addProperty("endTimeStr", millis(lesson, "endTime"));
        o.addProperty("monthDay", str(lesson, "date").substring(5));
        // Monday is 0, as the lesson detail and the reschedule screen read it.
        o.addProperty("dayOfWeek", LocalDate.parse(str(lesson, "date")).getDayOfWeek().getValue() - 1);
        o.addProperty("isAboutNetwork", network);
        o.addProperty("scheduleCount", String.valueOf(lesson.getAsJsonArray("students").size()));
        o.addProperty("ziYuanShu", resources(lesson).size());
        return o;
    }
}
