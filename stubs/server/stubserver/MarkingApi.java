package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.Store.str;

/**
 * Marking, exams and analysis: campuses, grades and subjects of the marking filters, the
 * papers per filter, marking one student's answer to one question (score stored, next answer),
 * the exam centre (joint exams by block, school exams), score analysis computed from the stored
 * scores and its export (OnlineMarkingePresenter, ShiTiPiYuePresenter, ExaminationListPresenter,
 * ExaminationDetailPresenter, ExaminationBlockPiYuePresenter, SchoolDetailPresenter,
 * TestAnalyPresenter, ExcelPresenterImpl). Data in data-marking.json: markingOrgs (with their classes, and their teaching
 * classes in interestClasses with the user names of their teachers), markingPapers (questions with fullScore, those
 * "merged" forming the block named mergedBlock; answers with scores by exerciseId and the photo of the answer
 * sheet), jointExams (blocks of tasks), schoolExams.
 */
class MarkingApi {

    /** Exported reports: file name -> content, served from files.example. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    static void register(StubServer s) {
        Store store = s.store;

        // ApiService.getOrgList: ?userRuankuId -> the campuses the teacher belongs to.
        s.route("wdteacher/v1/schoolTeacherMsg", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject org : each(store, "markingOrgs")) {
                if (has(org.getAsJsonArray("teachers"), req.get("userRuankuId"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", org.get("id"));
                    o.add("name", org.get("name"));
                    list.add(o);
                }
            }
            return ok(list);
        });

        s.route("classGroupScheduled/v1/getGradeListWindows/{orgId}", req -> {
            JsonObject org = find(store, "markingOrgs", "id", req.get("orgId"));
            return org == null ? fail(0, "校区不存在") : ok(org.get("grades"));
        });

        s.route("wdorganization/v1/findSchoolInterestGradeV2", req -> {
            JsonObject org = find(store, "markingOrgs", "id", req.get("organizationId"));
            return org == null ? fail(0, "校区不存在") : ok(org.get("interestGrades"));
        });

        // ?gradeName: the campus's administrative classes of that grade (all grades when empty); the teacher's own
        // class is marked as the one whose head teacher they are.
        s.route("classGroupScheduled/v1/center/getClassGroupStuEvaluate/{orgId}/{userName}", req -> {
            JsonObject org = find(store, "markingOrgs", "id", req.get("orgId"));
            if (org == null) {
                return fail(0, "校区不存在");
            }
            JsonArray classes = new JsonArray();
            for (JsonObject c : eachIn(org.getAsJsonArray("classes"))) {
                if (matches(req.get("gradeName"), str(c, "gradeTextValue"))) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("isHeadTeacher", str(c, "headTeacherUserName").equals(req.get("userName")) ? 1 : 0);
                    classes.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("classGroupList", classes);
            return ok(data);
        });

        // JSON {manageType, orgId, userName, classId} -> the campus's subjects and the teacher's own.
        s.route("centerClass/v1/findCenterClassSubjectBySchoolWindowsV3", req -> {
            JsonObject org = find(store, "markingOrgs", "id", req.get("orgId"));
            if (org == null) {
                return fail(0, "校区不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isHeadteacher", false);
            data.add("teacherSubject", org.getAsJsonObject("teacherSubjects").get(String.valueOf(req.get("userName"))));
            data.add("date", org.get("subjects"));
            return ok(data);
        });

        // ?organizationId&userName&gradeName: the teacher's teaching (interest) classes of that campus and grade.
        s.route("wdorganization/v1/findSchoolInterestClassV2", req -> {
            JsonObject org = find(store, "markingOrgs", "id", req.get("organizationId"));
            if (org == null) {
                return fail(0, "校区不存在");
            }
            JsonArray classes = new JsonArray();
            for (JsonObject c : eachIn(org.getAsJsonArray("interestClasses"))) {
                if (has(c.getAsJsonArray("teacherUserNames"), req.get("userName")) && matches(req.get("gradeName"), str(c, "gradeTextValue"))) {
                    JsonObject row = new JsonObject();
                    row.add("classId", c.get("classId"));
                    row.add("className", c.get("className"));
                    classes.add(row);
                }
            }
            return ok(classes);
        });

        // ApiService.onlineMarkingeList: papers of the campus, class type, grade and subject within the dates.
        s.route("class/v1/answerSheet/getAnswerSheetResultListApp", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : papers(store, req)) {
                list.add(paperRow(p, LocalDate.now().minusDays(p.get("daysAgo").getAsInt()), unmarked(p)));
            }
            JsonArray page = page(list, req.get("pageNum"), req.get("numPerPage"));
            JsonObject reply = ok(page);
            reply.add("list", page);
            return reply;
        });

        // ApiService.getAnswerSheetPaperList (the paper filters): the names of the papers the same query lists, each
        // once, as AnswerSheetPaperBean.list; pageNum -1 asks for all.
        s.route("class/v1/answerSheet/getAnswerSheetPaperList", req -> {
            JsonArray names = new JsonArray();
            for (JsonObject p : papers(store, req)) {
                if (!names.contains(p.get("title"))) {
                    names.add(p.get("title"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", "-1".equals(req.get("pageNum")) ? names : page(names, req.get("pageNum"), req.get("numPerPage")));
            return ok(data);
        });

        // ShiJuanJiaoJuanPigaiHuoQuMoel.correctPape: multipart {paperAnswerId, piYueRenId, orgId,
        // correctModel, piYueJson {shiJuanId, shiTiList [{shiTiId, sub [{xiaoTiBianHao, ziTiDeFen}]}]}}.
        // Each question's score is the sum of its sub scores; over the full mark is refused.
        s.route("correct/paper/v1/correctPaper", req -> {
            JsonObject[] pa = answer(store, req.get("paperAnswerId"));
            JsonObject reply = new JsonObject();
            if (pa == null) {
                reply.addProperty("code", "0");
                reply.addProperty("message", "作答不存在");
                return reply;
            }
            JsonObject piYue = JsonParser.parseString(req.get("piYueJson")).getAsJsonObject();
            JsonObject scores = pa[1].getAsJsonObject("scores");
            JsonObject set = new JsonObject();
            for (JsonElement e : piYue.getAsJsonArray("shiTiList")) {
                JsonObject shiTi = e.getAsJsonObject();
                JsonObject q = question(pa[0], str(shiTi, "shiTiId"));
                if (q == null) {
                    reply.addProperty("code", "0");
                    reply.addProperty("message", "试题不存在");
                    return reply;
                }
                double sum = 0;
                boolean vague = false;
                for (JsonElement sub : shiTi.has("sub") ? shiTi.getAsJsonArray("sub") : new JsonArray()) {
                    JsonObject o = sub.getAsJsonObject();
                    vague |= o.has("isVagueAnswer") && o.get("isVagueAnswer").getAsBoolean();
                    if (o.has("ziTiDeFen") && !o.get("ziTiDeFen").isJsonNull()) {
                        sum += o.get("ziTiDeFen").getAsDouble();
                    }
                }
                if (sum > q.get("fullScore").getAsDouble() || sum < 0) {
                    reply.addProperty("code", "0");
                    reply.addProperty("message", "得分不能超过满分" + q.get("fullScore").getAsString() + "分");
                    return reply;
                }
                if (vague) {
                    pa[1].addProperty("vague", str(shiTi, "shiTiId"));
                } else {
                    set.addProperty(str(shiTi, "shiTiId"), sum);
                }
            }
            set.entrySet().forEach(e -> scores.add(e.getKey(), e.getValue()));
            if (!pa[1].has("reviewers")) {
                pa[1].add("reviewers", new JsonObject());
            }
            set.keySet().forEach(k -> pa[1].getAsJsonObject("reviewers").addProperty(k, req.get("piYueRenId")));
            pa[1].addProperty("markedBy", req.get("piYueRenId"));
            reply.addProperty("code", "1");
            reply.addProperty("message", "批改成功");
            return reply;
        });

        // ApiService.huoQuShiJuanQuZuoDaParam: ?exerciseId&id (the current answer) -> progress over
        // the paper's answers to that question, the current answer and the next one not marked.
        // A paper row's id (the marking screens send it) stands for its first answer not scored on that question.
        s.route("huoQuShiJuanQuZuoDaParam1", req -> {
            String ex = req.get("exerciseId");
            JsonObject[] pa = answer(store, req.get("id"));
            JsonObject paper = find(store, "markingPapers", "id", req.get("id"));
            if (paper != null) {
                for (JsonElement a : paper.getAsJsonArray("answers")) {
                    if (pa == null && !a.getAsJsonObject().getAsJsonObject("scores").has(ex)) {
                        pa = new JsonObject[]{paper, a.getAsJsonObject()};
                    }
                }
            }
            if (pa == null) {
                return fail(0, paper == null ? "作答不存在" : "已全部批阅");
            }
            JsonArray answers = pa[0].getAsJsonArray("answers");
            int total = answers.size(), left = 0, current = 0;
            JsonObject prev = null, next = null;
            for (int i = 0; i < total; i++) {
                JsonObject a = answers.get(i).getAsJsonObject();
                boolean marked = a.getAsJsonObject("scores").has(ex);
                left += marked ? 0 : 1;
                if (a == pa[1]) {
                    current = i + 1;
                } else if (current == 0) {
                    prev = a;
                } else if (next == null && !marked) {
                    next = a;
                }
            }
            for (int i = 0; next == null && i < current - 1; i++) {
                JsonObject a = answers.get(i).getAsJsonObject();
                if (!a.getAsJsonObject("scores").has(ex)) {
                    next = a;
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("totalNum", total);
            bean.addProperty("unreviewedNum", left);
            bean.addProperty("currentNum", current);
            bean.addProperty("prevId", prev == null ? null : str(prev, "answerId"));
            bean.addProperty("nextId", next == null ? null : str(next, "answerId"));
            bean.add("currentAnswers", answerBean(pa[0], pa[1], ex));
            bean.add("nextAnswers", next == null ? null : answerBean(pa[0], next, ex));
            JsonArray list = new JsonArray();
            list.add(bean);
            return ok(list);
        });

        // ApiService.judgePrevAnswerReviewStatic: ?id -> reviewStatus "1" when that answer is fully marked.
        s.route("judgePrevAnswerReviewStatic", req -> {
            JsonObject[] pa = answer(store, req.get("id"));
            if (pa == null) {
                return fail(0, "作答不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("reviewStatus", pa[1].getAsJsonObject("scores").size() == pa[0].getAsJsonArray("questions").size() ? "1" : "0");
            return ok(data);
        });

        // PreparationModel2.huoQuShiTiHuoShiJuanQuZuoDa (online): ?id (a paper row, or one answer)&piYueRenId ->
        // that answer (for a paper, its first answer with questions left) as a paper to mark: status 1
        // while questions are unscored, 2 when all are; each question's sub carries its score and marker.
        s.route("huoQuShiJuanQuZuoDaOnlineForApp", req -> {
            JsonObject paper = find(store, "markingPapers", "id", req.get("id"));
            JsonObject[] pa = answer(store, req.get("id"));
            if (paper != null) {
                pa = new JsonObject[]{paper, null};
                for (JsonElement a : paper.getAsJsonArray("answers")) {
                    if (pa[1] == null && a.getAsJsonObject().getAsJsonObject("scores").size() < paper.getAsJsonArray("questions").size()) {
                        pa[1] = a.getAsJsonObject();
                    }
                }
            }
            if (pa == null || pa[1] == null) {
                return fail(0, pa == null ? "作答不存在" : "已全部批阅");
            }
            JsonObject scores = pa[1].getAsJsonObject("scores");
            // Questions marked "merged" form a second block that is marked as one (mergeAnswerBlock).
            JsonArray blocks = new JsonArray();
            blocks.add(sheetBlock(pa[0], pa[1], false, 1));
            if (pa[0].has("mergedBlock")) {
                blocks.add(sheetBlock(pa[0], pa[1], true, 2));
            }
            int questions = pa[0].getAsJsonArray("questions").size();
            JsonObject list = new JsonObject();
            list.addProperty("name", str(pa[0], "title"));
            list.addProperty("exerciseCount", questions);
            list.addProperty("totalScore", fullScore(pa[0]));
            list.addProperty("wRevNum", unmarked(pa[0]));
            list.add("list", blocks);
            JsonObject info = new JsonObject();
            info.addProperty("shiJuanDaTiZhuangTai", scores.size() < questions ? 1 : 2);
            info.add("woDeZiYuanId", pa[0].get("woDeZiYuanId"));
            info.add("studentId", pa[1].get("studentId"));
            info.add("studentName", pa[1].get("studentName"));
            info.add("shiJuanZuoDaRenName", pa[1].get("studentName"));
            info.add("ziYuanBiaoTi", pa[0].get("title"));
            info.add("biaoTi", pa[0].get("title"));
            // 阅读 viewed/sent: the class's students who handed this paper in, of all its students (those of any
            // of its papers).
            java.util.Set<String> sent = new java.util.HashSet<>();
            for (JsonObject p : each(store, "markingPapers")) {
                if (java.util.Objects.equals(str(p, "classId"), str(pa[0], "classId"))) {
                    for (JsonObject a : eachIn(p.getAsJsonArray("answers"))) {
                        sent.add(str(a, "studentId"));
                    }
                }
            }
            info.addProperty("liuLanRenShu", pa[0].getAsJsonArray("answers").size());
            info.addProperty("faSongRenShu", sent.size());
            JsonArray one = new JsonArray();
            one.add(info);
            JsonObject reply = ok(one);
            reply.add("list", one);
            reply.add("paperAnswerId", pa[1].get("answerId"));
            reply.add("shiJuanList", list);
            return reply;
        });

        // ActivityShiJuan_Fragment4_DaiPiGai: ?id (a paper row) -> progress over its answers: the one being
        // marked (the first with questions left) and the next such answer after it.
        s.route("huoQuShiJuanQuZuoDaParamOnlineForApp", req -> {
            JsonObject paper = find(store, "markingPapers", "id", req.get("id"));
            if (paper == null) {
                return fail(0, "试卷不存在");
            }
            JsonArray answers = paper.getAsJsonArray("answers");
            int questions = paper.getAsJsonArray("questions").size(), current = 0;
            String next = null;
            for (int i = 0; i < answers.size(); i++) {
                JsonObject a = answers.get(i).getAsJsonObject();
                if (a.getAsJsonObject("scores").size() < questions) {
                    if (current == 0) {
                        current = i + 1;
                    } else if (next == null) {
                        next = str(a, "answerId");
                    }
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("currentNum", current);
            bean.addProperty("totalNum", answers.size());
            bean.addProperty("nextId", next);
            JsonArray list = new JsonArray();
            list.add(bean);
            return ok(list);
        });

        // ExaminationListPresenter: joint exams the teacher reviews; reviewFlag 1 keeps those still being marked.
        s.route("jointExam/getJointExamListDetailAPP", req -> ok(examList(store, "jointExams", req.get("ruanKoId"), req.get("reviewFlag"))));
        s.route("schoolExam/appReviewTaks", req -> ok(examList(store, "schoolExams", req.get("userName"), req.get("reviewFlag"))));

        // ExaminationDetailPresenter: the blocks of a joint-exam paper with their progress.
        s.route("jointExam/getJointExamReviewList", req -> {
            JsonObject paper = jointPaper(store, req.get("paperId"));
            if (paper == null) {
                return fail(0, "试卷不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement b : paper.getAsJsonArray("blocks")) {
                list.add(blockBean(paper, b.getAsJsonObject(), req.get("ruanKoId")));
            }
            return ok(list);
        });

        // Blocks with problem answers not yet dealt with (疑难卷).
        s.route("jointExam/findDiffBlockList", req -> {
            JsonObject paper = jointPaper(store, req.get("paperId"));
            if (paper == null) {
                return fail(0, "试卷不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement b : paper.getAsJsonArray("blocks")) {
                JsonObject block = b.getAsJsonObject();
                if (difficult(block).size() > 0) {
                    list.add(blockBean(paper, block, req.get("userId")));
                }
            }
            return ok(list);
        });

        s.route("jointExam/findReviewBlockInfo", req -> {
            JsonObject[] pb = block(store, req.get("reviewBlockId"));
            if (pb == null) {
                return fail(0, "区块不存在");
            }
            JsonObject info = new JsonObject();
            info.add("blockName", pb[1].get("blockName"));
            info.add("blockScore", pb[1].get("blockScore"));
            info.add("exerciseScore", pb[1].get("blockScore"));
            info.add("tihao", pb[1].get("blockName"));
            info.addProperty("typeName", "解答题");
            JsonArray list = new JsonArray();
            list.add(info);
            return ok(list);
        });

        // POST (ExaminationBlockPiYuePresenter.getReviewInfo): JSON {paperId, reviewBlockId, userId} ->
        // the block's next task neither marked nor flagged as a problem (no reviewInfo when none is left).
        // GET (ApiService.jointExamReview): ?taskId -> that task, marked or not.
        s.route("jointExamReview/getReviewInfo", req -> {
            if ("GET".equals(req.method)) {
                JsonObject[] pbt = task(store, req.get("taskId"));
                return pbt == null ? fail(0, "任务不存在") : ok(reviewInfo(pbt, pbt[2]));
            }
            JsonObject[] pb = block(store, req.get("reviewBlockId"));
            if (pb == null) {
                return fail(0, "区块不存在");
            }
            JsonObject task = null;
            for (JsonElement t : pb[1].getAsJsonArray("tasks")) {
                JsonObject o = t.getAsJsonObject();
                if (task == null && !o.has("goal") && !o.has("difficultType")) {
                    task = o;
                }
            }
            if (task != null) {
                task.addProperty("assignee", req.get("userId"));
            }
            return ok(reviewInfo(pb, task));
        });

        // SubmitReviewInfo {reviewBlockId, taskId, userId, goal, subList [{subTaskId, defen}]}.
        // ExaminationAnswersCorrectActivity preloads: JSON {paperId, reviewBlockId, userId} -> the photos of each
        // task of the block still to mark, in marking order.
        s.route("jointExamReview/getReviewLineImgs", req -> {
            JsonObject[] pb = block(store, req.get("reviewBlockId"));
            if (pb == null) {
                return fail(0, "区块不存在");
            }
            JsonArray lines = new JsonArray();
            for (JsonElement t : pb[1].getAsJsonArray("tasks")) {
                JsonObject o = t.getAsJsonObject();
                if (!o.has("goal") && !o.has("difficultType")) {
                    JsonArray photos = new JsonArray();
                    photos.add("http://files.example/" + str(o, "paperAnswerId") + ".png");
                    lines.add(photos);
                }
            }
            return ok(lines);
        });

        // ?taskId -> average, highest and lowest score given so far in that task's block, and the average of
        // the teacher the task was handed to (getReviewInfo).
        s.route("jointExamReview/findReviewProcessGoals", req -> {
            JsonObject[] pbt = task(store, req.get("taskId"));
            if (pbt == null) {
                return fail(0, "任务不存在");
            }
            String me = str(pbt[2], "assignee");
            double sum = 0, mine = 0, max = 0, min = 0;
            int n = 0, m = 0;
            for (JsonElement t : pbt[1].getAsJsonArray("tasks")) {
                JsonObject o = t.getAsJsonObject();
                if (o.has("goal")) {
                    double g = o.get("goal").getAsDouble();
                    max = n == 0 ? g : Math.max(max, g);
                    min = n == 0 ? g : Math.min(min, g);
                    sum += g;
                    n++;
                    if (me != null && me.equals(str(o, "reviewer"))) {
                        mine += g;
                        m++;
                    }
                }
            }
            JsonObject goals = new JsonObject();
            goals.addProperty("avgGoal", n == 0 ? 0 : sum / n);
            goals.addProperty("maxGoal", max);
            goals.addProperty("minGoal", min);
            goals.addProperty("myAvgGoal", m == 0 ? 0 : mine / m);
            return ok(goals);
        });

        s.route("jointExamReview/submitReview", req -> {
            JsonObject[] pbt = task(store, req.get("taskId"));
            if (pbt == null) {
                return fail(0, "任务不存在");
            }
            double goal = Double.parseDouble(req.get("goal"));
            if (goal < 0 || goal > pbt[1].get("blockScore").getAsDouble()) {
                return fail(0, "得分不能超过满分" + pbt[1].get("blockScore").getAsString() + "分");
            }
            pbt[2].addProperty("goal", goal);
            pbt[2].addProperty("reviewer", req.get("userId"));
            pbt[2].remove("difficultType");
            return ok(null);
        });

        // ApiService.markDifficultJointExam: ?taskId&difficultType -> the task becomes a problem answer.
        s.route("jointExam/markDifficultJointExam", req -> {
            JsonObject[] pbt = task(store, req.get("taskId"));
            if (pbt == null) {
                return fail(0, "任务不存在");
            }
            pbt[2].addProperty("difficultType", req.get("difficultType"));
            return ok(null);
        });

        s.route("jointExam/getDifficultExamList", req -> {
            JsonObject[] pb = block(store, req.get("blockId"));
            return pb == null ? fail(0, "区块不存在") : ok(difficult(pb[1]));
        });

        // JSON {paperId, reviewBlockId, userId}: the tasks of the block this teacher has marked, and their scores.
        s.route("jointExamReview/findReviewedTaskIds", req -> ok(reviewed(store, req, "taskId")));
        s.route("jointExamReview/findReviewedGoals", req -> ok(reviewed(store, req, "goal")));

        // SchoolDetailPresenter: ?userName&paperId -> the paper's questions and how many answers are marked.
        s.route("schoolExam/appReviewExerciseList", req -> ok(schoolExercises(store, req.get("paperId"), false)));
        // Questions with answers reported as unclear (vague) by a marker.
        s.route("schoolExam/appReviewIssueExerciseList", req -> ok(schoolExercises(store, req.get("paperId"), true)));

        // ExcelPresenterImpl.findAnalysisList: one report per paper of the campus, grade and subject.
        s.route("goalAnalysis/findAnalysisList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject p : each(store, "markingPapers")) {
                String key = req.get("keyWord");
                if (p.get("orgId").getAsString().equals(req.get("orgId")) && matches(req.get("grade"), str(p, "grade"))
                        && matches(req.get("subject"), str(p, "subject")) && (empty(key) || str(p, "title").contains(key))) {
                    JsonObject row = new JsonObject();
                    row.add("id", p.get("id"));
                    row.add("paperId", p.get("paperId"));
                    row.add("paperName", p.get("title"));
                    row.addProperty("reportName", str(p, "title") + "成绩分析");
                    row.add("className", p.get("className"));
                    row.add("classGroupErpIds", p.get("classId"));
                    row.addProperty("createTimeStr", LocalDate.now().minusDays(p.get("daysAgo").getAsInt()).toString());
                    row.addProperty("status", 1);
                    row.addProperty("sumNum", p.getAsJsonArray("answers").size());
                    row.addProperty("answerNum", p.getAsJsonArray("answers").size());
                    row.addProperty("allReview", unmarked(p) == 0);
                    row.addProperty("allAudit", true);
                    row.addProperty("training", false);
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("dataList", page(rows, req.get("pageNum"), req.get("numPerPage")));
            return ok(data);
        });

        // TestAnalyPresenter.getClassAnalysis: JSON {paperId, classGroupErpId, ...} -> the class's
        // figures from the stored scores of its fully marked answers.
        s.route("goalAnalysis/getClassAnalysis", req -> {
            JsonObject p = find(store, "markingPapers", "paperId", req.get("paperId"));
            return p == null ? fail(0, "试卷不存在") : ok(analysis(p));
        });

        // ApiService.getPaperPreviewNewById: ?id -> the paper's questions at the top of the reply.
        s.route("paper/getPaperPreviewNewById", req -> {
            JsonObject p = find(store, "markingPapers", "paperId", req.get("id"));
            if (p == null) {
                return fail(0, "试卷不存在");
            }
            int total = 0, objective = 0;
            JsonArray items = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                total += q.get("fullScore").getAsInt();
                objective += q.get("objective").getAsBoolean() ? q.get("fullScore").getAsInt() : 0;
                JsonObject item = new JsonObject();
                item.add("exerciseId", q.get("exerciseId"));
                // From 0: the grid shows displayOrder + 1.
                item.addProperty("displayOrder", items.size());
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("paperBlocksName", "试题");
            group.addProperty("totalScore", String.valueOf(total));
            group.add("list", items);
            JsonArray list = new JsonArray();
            list.add(group);
            JsonObject reply = ok(list);
            reply.add("list", list);
            reply.add("name", p.get("title"));
            reply.addProperty("totalScore", total);
            reply.addProperty("objectiveScore", objective);
            reply.addProperty("subjectiveScore", total - objective);
            return reply;
        });

        // AnalyseDetailPresenter.examExercise: the question of a paper by its exerciseId.
        s.route("examExercise/v1/exercise/json/V3/{id}", req -> {
            for (JsonObject p : each(store, "markingPapers")) {
                JsonObject q = question(p, req.get("id"));
                if (q != null) {
                    JsonObject d = new JsonObject();
                    d.add("exerciseId", q.get("exerciseId"));
                    d.addProperty("content", q.has("content") ? str(q, "content") : "<p>第" + str(q, "tihao") + "题</p>");
                    d.addProperty("typeName", q.get("objective").getAsBoolean() ? "选择题" : "解答题");
                    d.add("answers", q.get("answer"));
                    return ok(d);
                }
            }
            return fail(0, "试题不存在");
        });

        // AnalyseDetailPresenter.getExerciseAnalysis: JSON {paperId, exerciseId, ...} -> that question over the
        // scored answers: average, rate of full marks, and the answers grouped by score with the students' names.
        s.route("goalAnalysis/getExerciseAnalysis", req -> {
            JsonObject p = find(store, "markingPapers", "paperId", req.get("paperId"));
            JsonObject q = p == null ? null : question(p, req.get("exerciseId"));
            if (q == null) {
                return fail(0, "试题不存在");
            }
            boolean objective = q.get("objective").getAsBoolean();
            double full = q.get("fullScore").getAsDouble(), sum = 0;
            Map<String, java.util.List<String>> groups = new java.util.LinkedHashMap<>();
            int n = 0, right = 0;
            for (JsonObject a : eachIn(p.getAsJsonArray("answers"))) {
                JsonElement score = a.getAsJsonObject("scores").get(str(q, "exerciseId"));
                if (score == null) {
                    continue;
                }
                double v = score.getAsDouble();
                n++;
                sum += v;
                right += v == full ? 1 : 0;
                String key = objective ? (v == full ? "答对" : "答错") : v == full ? "满分" : v == 0 ? "0分" : fmt(v).replace(".0", "") + "分";
                groups.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(str(a, "studentName"));
            }
            JsonArray answers = new JsonArray();
            for (Map.Entry<String, java.util.List<String>> g : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("answer", g.getKey());
                row.addProperty("iconName", g.getKey());
                row.addProperty("num", g.getValue().size());
                row.addProperty("students", String.join("、", g.getValue()));
                row.addProperty("answerRate", percent(g.getValue().size(), n));
                answers.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("exerciseId", q.get("exerciseId"));
            d.add("tihao", q.get("tihao"));
            d.addProperty("typeName", objective ? "选择题" : "解答题");
            d.add("score", q.get("fullScore"));
            d.addProperty("avgGoal", n == 0 ? "0" : fmt(sum / n));
            d.addProperty("correctRate", percent(right, n));
            d.addProperty("subType", objective ? 1 : 3);
            d.add("answerList", answers);
            JsonArray list = new JsonArray();
            list.add(d);
            return ok(list);
        });

        // OnlineMarkingeModel.exportAnalysis: JSON {orgId, grade, subject, paperId (the papers), userName}
        // -> the URL of a sheet with each student's scores, served from files.example.
        s.route("goalAnalysis/exportAnalysisNoPic", req -> {
            StringBuilder sheet = new StringBuilder("试卷\t学生\t总分\n");
            String name = null;
            for (JsonObject p : each(store, "markingPapers")) {
                if (p.get("orgId").getAsString().equals(req.get("orgId")) && matches(req.get("grade"), str(p, "grade"))
                        && matches(req.get("subject"), str(p, "subject"))
                        && (empty(req.get("paperId")) || req.get("paperId").contains(str(p, "paperId")))) {
                    name = name == null ? "analysis-" + str(p, "paperId") : name;
                    for (JsonElement a : p.getAsJsonArray("answers")) {
                        sheet.append(str(p, "title")).append('\t').append(str(a.getAsJsonObject(), "studentName")).append('\t')
                                .append(total(a.getAsJsonObject())).append('\n');
                    }
                }
            }
            if (name == null) {
                return fail(0, "没有可导出的成绩");
            }
            FILES.put(name + ".xls", sheet.toString().getBytes(StandardCharsets.UTF_8));
            return ok("http://files.example/" + name + ".xls");
        });

        // JSON {excelUrl}: a plain stand-in. Turning a sheet into a PDF is an office renderer's work, which this
        // machine has not got, so a sheet that was exported here is answered with no PDF (the app then opens
        // the sheet itself, as it does when the converter gives none); a URL of no exported sheet is refused.
        s.route("common/file/excel2pdf", req -> {
            String url = req.get("excelUrl");
            return url != null && url.startsWith("http://files.example/") && FILES.containsKey(url.substring("http://files.example/".length()))
                    ? ok(null) : fail(0, "文件不存在");
        });

        s.route("files.example", "{name}", req -> FILES.get(req.get("name")));
    }

    // ---- store helpers ----

    static Iterable<JsonObject> each(Store store, String section) {
        return eachIn(store.section(section));
    }

    static Iterable<JsonObject> eachIn(JsonArray array) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject find(Store store, String section, String field, String value) {
        for (JsonObject o : each(store, section)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }

    static JsonArray page(JsonArray all, String pageNum, String perPage) {
        if (empty(pageNum) || empty(perPage)) {
            return all;
        }
        int size = Integer.parseInt(perPage), from = (Integer.parseInt(pageNum) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * The papers of a marking list's query: campus, class type (1 a campus's interest class, 0 another), class,
     * grade, subject, dates, and status 4: papers I mark with answers left; 0: any with answers left; 1: all marked;
     * -2: all.
     */
    static java.util.List<JsonObject> papers(Store store, StubServer.Req req) {
        int status = Integer.parseInt(req.get("status"));
        String me = req.get("ruankuUserId");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject p : each(store, "markingPapers")) {
            LocalDate day = LocalDate.now().minusDays(p.get("daysAgo").getAsInt());
            int left = unmarked(p);
            boolean statusOk = status == 4 ? left > 0 && has(p.getAsJsonArray("markers"), me)
                    : status == 0 ? left > 0 : status != 1 || left == 0;
            JsonObject org = find(store, "markingOrgs", "id", str(p, "orgId"));
            boolean interest = org != null && SocialApi.find(org.getAsJsonArray("interestClasses"), "classId", str(p, "classId")) != null;
            if (p.get("orgId").getAsString().equals(req.get("orgId")) && matches(req.get("gradeName"), str(p, "grade"))
                    && (empty(req.get("classType")) || req.get("classType").equals(interest ? "1" : "0"))
                    && matches(req.get("subjectName"), str(p, "subject")) && matches(req.get("classId"), str(p, "classId")) && statusOk
                    && (empty(req.get("startDate")) || !day.isBefore(LocalDate.parse(req.get("startDate"))))
                    && (empty(req.get("endDate")) || !day.isAfter(LocalDate.parse(req.get("endDate"))))) {
                found.add(p);
            }
        }
        return found;
    }

    /** (student answer, question) pairs of the paper not marked yet. */
    static int unmarked(JsonObject paper) {
        int left = 0;
        for (JsonElement a : paper.getAsJsonArray("answers")) {
            left += paper.getAsJsonArray("questions").size() - a.getAsJsonObject().getAsJsonObject("scores").size();
        }
        return left;
    }

    static double fullScore(JsonObject paper) {
        double sum = 0;
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            sum += q.getAsJsonObject().get("fullScore").getAsDouble();
        }
        return sum;
    }

    static double total(JsonObject answer) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject("scores").entrySet()) {
            sum += e.getValue().getAsDouble();
        }
        return sum;
    }

    static JsonObject paperRow(JsonObject p, LocalDate day, int left) {
        int questions = p.getAsJsonArray("questions").size(), done = 0, sheets = 0;
        for (JsonElement a : p.getAsJsonArray("answers")) {
            int marked = a.getAsJsonObject().getAsJsonObject("scores").size();
            done += marked;
            sheets += marked == questions ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        row.add("id", p.get("id"));
        row.add("paperId", p.get("paperId"));
        row.add("woDeZiYuanId", p.get("woDeZiYuanId"));
        row.add("ziYuanBiaoTi", p.get("title"));
        row.add("nianJi", p.get("nianJi"));
        row.add("xueKe", p.get("xueKe"));
        row.addProperty("ziYuanLeiXing", 4);
        row.addProperty("chuangJianShiJian", day + " 08:00");
        row.addProperty("shiJuanDaTiZhuangTai", left > 0 ? 1 : 2);
        row.addProperty("hadReviewExerciseCount", done);
        row.addProperty("myUnreviewExerciseCount", left);
        row.addProperty("hadReview", sheets);
        row.addProperty("myUnreview", p.getAsJsonArray("answers").size() - sheets);
        row.addProperty("allUnreview", p.getAsJsonArray("answers").size() - sheets);
        return row;
    }

    /** {paper, answer} of an answer id (paperAnswerId), or null. */
    static JsonObject[] answer(Store store, String answerId) {
        for (JsonObject p : each(store, "markingPapers")) {
            for (JsonElement a : p.getAsJsonArray("answers")) {
                if (str(a.getAsJsonObject(), "answerId").equals(answerId)) {
                    return new JsonObject[]{p, a.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static JsonObject question(JsonObject paper, String exerciseId) {
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            if (str(q.getAsJsonObject(), "exerciseId").equals(exerciseId)) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One block of an answer sheet: the paper's questions in it (the merged ones or the others), each numbered from
     * 0 in the paper (the app adds 1), keyed by the block's position from 1 as ResourceDetailfoJiaoAnResult reads it.
     */
    static JsonObject sheetBlock(JsonObject paper, JsonObject answer, boolean merged, int key) {
        JsonArray questions = new JsonArray();
        double full = 0, got = 0;
        int order = 0;
        for (JsonObject q : eachIn(paper.getAsJsonArray("questions"))) {
            String ex = str(q, "exerciseId");
            if (q.has("merged") == merged) {
                JsonObject info = new JsonObject();
                info.addProperty("exerciseId", ex);
                info.addProperty("displayOrder", order);
                info.add("score", q.get("fullScore"));
                info.addProperty("type", q.get("objective").getAsBoolean() ? 3 : 8);
                info.addProperty("typeName", q.get("objective").getAsBoolean() ? "选择题" : "解答题");
                info.add("shiTiDeFen", answer.getAsJsonObject("scores").get(ex));
                info.add("compoundProblemAnswerVoList", answerSubs(paper, answer, ex));
                questions.add(info);
                full += q.get("fullScore").getAsDouble();
                got += answer.getAsJsonObject("scores").has(ex) ? answer.getAsJsonObject("scores").get(ex).getAsDouble() : 0;
            }
            order++;
        }
        JsonObject block = new JsonObject();
        block.add(String.valueOf(key), questions);
        block.addProperty("paperBlocksName", merged ? str(paper, "mergedBlock") : "试题");
        block.addProperty("blocksDisplayOrder", key - 1);
        block.addProperty("totalScore", full);
        block.addProperty("moKuaiDeFen", got);
        block.addProperty("mergeAnswerBlock", merged);
        return block;
    }

    /** HuoQuShiJuanShiTiParamBean.NextAnswerBean: one student's answer to one question. */
    static JsonObject answerBean(JsonObject paper, JsonObject answer, String exerciseId) {
        JsonObject bean = new JsonObject();
        bean.add("studentId", answer.get("studentId"));
        bean.add("studentName", answer.get("studentName"));
        bean.add("parperAnsewerId", answer.get("answerId"));
        bean.add("compoundProblemAnswerVoList", answerSubs(paper, answer, exerciseId));
        JsonObject q = question(paper, exerciseId);
        if (q != null && q.has("merged")) {
            // A merged block's marking screen takes the student's whole block (BlankAnswersCorrectActivity.initData).
            JsonObject block = sheetBlock(paper, answer, true, 1);
            bean.add("bolckAnswerVoList", block.get("1"));
        }
        return bean;
    }

    /** The sub-answers (one here) of one student's answer to one question. */
    static JsonArray answerSubs(JsonObject paper, JsonObject answer, String exerciseId) {
        JsonObject q = question(paper, exerciseId);
        JsonObject sub = new JsonObject();
        sub.addProperty("exerciseId", exerciseId);
        sub.addProperty("subPosition", 0);
        if (q != null) {
            sub.add("score", q.get("fullScore"));
            sub.add("subScore", q.get("fullScore"));
        }
        sub.add("ziTiDeFen", answer.getAsJsonObject("scores").get(exerciseId));
        sub.addProperty("subType", 3);
        sub.add("reviewerId", answer.has("reviewers") ? answer.getAsJsonObject("reviewers").get(exerciseId) : null);
        sub.addProperty("ziTiZuoDaNeiRong", str(answer, "studentName") + "的作答");
        // The photo of the student's answer sheet (served as a picture by StubServer.picture).
        sub.add("ziTiZuoDaTuPian", answer.get("photo"));
        JsonArray subs = new JsonArray();
        subs.add(sub);
        return subs;
    }

    /** ExamListDetailBean rows of the exams the teacher reviews; reviewFlag 1 keeps those with marking left. */
    static JsonArray examList(Store store, String section, String reviewer, String reviewFlag) {
        JsonArray list = new JsonArray();
        for (JsonObject exam : each(store, section)) {
            if (!has(exam.getAsJsonArray("reviewers"), reviewer)) {
                continue;
            }
            JsonArray papers = new JsonArray();
            boolean reviewing = false;
            for (JsonElement e : exam.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                int left = 0, problems = 0;
                if (p.has("blocks")) {
                    for (JsonElement b : p.getAsJsonArray("blocks")) {
                        for (JsonElement t : b.getAsJsonObject().getAsJsonArray("tasks")) {
                            left += t.getAsJsonObject().has("goal") ? 0 : 1;
                        }
                        problems += difficult(b.getAsJsonObject()).size();
                    }
                } else {
                    left = unmarked(find(store, "markingPapers", "paperId", str(p, "paperId")));
                }
                reviewing |= left > 0;
                JsonObject row = new JsonObject();
                row.add("paperId", p.get("paperId"));
                row.add("subjectName", p.get("subjectName"));
                row.addProperty("reviewStatus", left > 0 ? "1" : "2");
                row.addProperty("difficultDealNum", problems);
                row.addProperty("diffPower", true);
                papers.add(row);
            }
            if ("1".equals(reviewFlag) && !reviewing) {
                continue;
            }
            LocalDate start = LocalDate.now().plusDays(exam.get("startDay").getAsInt());
            JsonObject row = new JsonObject();
            row.add("examinationId", exam.get("examinationId"));
            row.add("examinationName", exam.get("examinationName"));
            row.addProperty("startTime", start.toString());
            row.addProperty("endTime", start.plusDays(7).toString());
            row.add("examList", papers);
            list.add(row);
        }
        return list;
    }

    static JsonObject jointPaper(Store store, String paperId) {
        for (JsonObject exam : each(store, "jointExams")) {
            for (JsonElement p : exam.getAsJsonArray("papers")) {
                if (str(p.getAsJsonObject(), "paperId").equals(paperId)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** {paper, block} of a block id, or null. */
    static JsonObject[] block(Store store, String blockId) {
        for (JsonObject exam : each(store, "jointExams")) {
            for (JsonElement p : exam.getAsJsonArray("papers")) {
                for (JsonElement b : p.getAsJsonObject().getAsJsonArray("blocks")) {
                    if (str(b.getAsJsonObject(), "blockId").equals(blockId)) {
                        return new JsonObject[]{p.getAsJsonObject(), b.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** {paper, block, task} of a task id, or null. */
    static JsonObject[] task(Store store, String taskId) {
        for (JsonObject exam : each(store, "jointExams")) {
            for (JsonElement p : exam.getAsJsonArray("papers")) {
                for (JsonElement b : p.getAsJsonObject().getAsJsonArray("blocks")) {
                    for (JsonElement t : b.getAsJsonObject().getAsJsonArray("tasks")) {
                        if (str(t.getAsJsonObject(), "taskId").equals(taskId)) {
                            return new JsonObject[]{p.getAsJsonObject(), b.getAsJsonObject(), t.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    static JsonArray difficult(JsonObject block) {
        JsonArray list = new JsonArray();
        for (JsonElement t : block.getAsJsonArray("tasks")) {
            if (t.getAsJsonObject().has("difficultType")) {
                JsonObject o = new JsonObject();
                o.add("taskId", t.getAsJsonObject().get("taskId"));
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject blockBean(JsonObject paper, JsonObject block, String user) {
        int done = 0, mine = 0, all = block.getAsJsonArray("tasks").size();
        for (JsonElement t : block.getAsJsonArray("tasks")) {
            JsonObject o = t.getAsJsonObject();
            done += o.has("goal") ? 1 : 0;
            mine += o.has("goal") && String.valueOf(user).equals(str(o, "reviewer")) ? 1 : 0;
        }
        JsonObject b = new JsonObject();
        b.add("blockId", block.get("blockId"));
        b.add("blockName", block.get("blockName"));
        b.addProperty("blockScore", block.get("blockScore").getAsString());
        b.add("reviewBlockId", block.get("blockId"));
        b.add("reviewBlockName", block.get("blockName"));
        b.addProperty("reviewBlockScore", block.get("blockScore").getAsString());
        b.add("paperId", paper.get("paperId"));
        b.addProperty("dealNum", done);
        b.addProperty("allTaskNum", all);
        b.addProperty("sumNum", all);
        b.addProperty("myDoneNum", mine);
        b.addProperty("assignModel", 1);
        b.addProperty("reviewFlag", done < all);
        return b;
    }

    /** ReviewInfo for one task of a block; reviewInfo is null when there is no task. */
    static JsonObject reviewInfo(JsonObject[] pb, JsonObject task) {
        JsonArray tasks = pb[1].getAsJsonArray("tasks");
        int done = 0;
        for (JsonElement t : tasks) {
            done += t.getAsJsonObject().has("goal") ? 1 : 0;
        }
        JsonObject process = new JsonObject();
        process.addProperty("allNum", tasks.size());
        process.addProperty("doneNum", done);
        JsonObject data = new JsonObject();
        data.add("processInfo", process);
        if (task == null) {
            data.add("reviewInfo", null);
            return data;
        }
        JsonArray photos = new JsonArray();
        photos.add("http://files.example/" + str(task, "paperAnswerId") + ".png");
        JsonObject sub = new JsonObject();
        sub.addProperty("subTaskId", str(task, "taskId") + "-1");
        sub.add("scoreBlockId", pb[1].get("blockId"));
        sub.add("scoreBlockName", pb[1].get("blockName"));
        sub.add("scoreBlockScore", pb[1].get("blockScore"));
        sub.add("scoreStep", pb[1].get("scoreStep"));
        sub.add("defen", task.get("goal"));
        sub.add("goal", task.get("goal"));
        sub.add("answerPhotoUrlList", photos);
        sub.add("itemList", new JsonArray());
        JsonArray subs = new JsonArray();
        subs.add(sub);
        JsonObject info = new JsonObject();
        info.add("taskId", task.get("taskId"));
        info.add("paperId", pb[0].get("paperId"));
        info.add("paperAnswerId", task.get("paperAnswerId"));
        info.addProperty("reviewModel", 1);
        info.addProperty("assignModel", 1);
        info.add("reviewBlockId", pb[1].get("blockId"));
        info.add("reviewBlockName", pb[1].get("blockName"));
        info.add("reviewBlockScore", pb[1].get("blockScore"));
        info.addProperty("scoreValueModel", 1);
        info.add("subTaskList", subs);
        info.add("answerPhotoUrlList", photos);
        data.add("reviewInfo", info);
        return data;
    }

    static JsonArray reviewed(Store store, StubServer.Req req, String field) {
        JsonObject[] pb = block(store, req.get("reviewBlockId"));
        JsonArray list = new JsonArray();
        if (pb != null) {
            for (JsonElement t : pb[1].getAsJsonArray("tasks")) {
                JsonObject o = t.getAsJsonObject();
                if (o.has("goal") && String.valueOf(req.get("userId")).equals(str(o, "reviewer"))) {
                    list.add(str(o, field));
                }
            }
        }
        return list;
    }

    static JsonArray schoolExercises(Store store, String paperId, boolean issuesOnly) {
        JsonObject p = find(store, "markingPapers", "paperId", paperId);
        JsonArray list = new JsonArray();
        if (p == null) {
            return list;
        }
        int order = 0;
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int done = 0, issues = 0;
            for (JsonElement a : p.getAsJsonArray("answers")) {
                done += a.getAsJsonObject().getAsJsonObject("scores").has(str(q, "exerciseId")) ? 1 : 0;
                issues += str(q, "exerciseId").equals(str(a.getAsJsonObject(), "vague")) ? 1 : 0;
            }
            if (issuesOnly && issues == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("paperId", p.get("paperId"));
            row.add("exerciseId", q.get("exerciseId"));
            row.add("totalScore", q.get("fullScore"));
            row.add("score", q.get("fullScore"));
            // Both from 0: the list shows blocksDisplayOrder + 1 as 一、二… and displayOrder + 1.
            row.addProperty("blocksDisplayOrder", 0);
            row.addProperty("displayOrder", order++);
            row.addProperty("typeName", q.get("objective").getAsBoolean() ? "选择题" : "解答题");
            row.addProperty("contentHtml", "<p>第" + str(q, "tihao") + "题</p>");
            row.add("resultId", p.get("id"));
            row.addProperty("allTaskNum", p.getAsJsonArray("answers").size());
            row.addProperty("dealNum", done);
            row.addProperty("reviewFlag", done < p.getAsJsonArray("answers").size());
            list.add(row);
        }
        return list;
    }

    /** TestAnalyInfoBean over the fully marked answers: averages, bands (60/80/90 % of full), rates. */
    static JsonObject analysis(JsonObject p) {
        double full = 0, objFull = 0;
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            full += q.get("fullScore").getAsDouble();
            objFull += q.get("objective").getAsBoolean() ? q.get("fullScore").getAsDouble() : 0;
        }
        int n = 0, pass = 0, good = 0, great = 0;
        double sum = 0, obj = 0, high = 0, low = Double.MAX_VALUE;
        for (JsonElement e : p.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.getAsJsonObject("scores").size() < p.getAsJsonArray("questions").size()) {
                continue;
            }
            double t = total(a);
            n++;
            sum += t;
            high = Math.max(high, t);
            low = Math.min(low, t);
            pass += t >= full * 0.6 ? 1 : 0;
            good += t >= full * 0.8 ? 1 : 0;
            great += t >= full * 0.9 ? 1 : 0;
            for (JsonElement q : p.getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("objective").getAsBoolean()) {
                    obj += a.getAsJsonObject("scores").get(str(q.getAsJsonObject(), "exerciseId")).getAsDouble();
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("classId", p.get("classId"));
        d.add("className", p.get("className"));
        d.add("grade", p.get("grade"));
        d.add("subject", p.get("subject"));
        d.addProperty("studentNum", p.getAsJsonArray("answers").size());
        d.addProperty("answerNum", n);
        d.addProperty("avgGoal", n == 0 ? "0" : fmt(sum / n));
        d.addProperty("highGoal", n == 0 ? 0 : high);
        d.addProperty("lowGoal", n == 0 ? 0 : low);
        d.addProperty("passNum", pass);
        d.addProperty("goodNum", good);
        d.addProperty("greatNum", great);
        d.addProperty("nopassNum", n - pass);
        d.addProperty("passPercent", percent(pass, n));
        d.addProperty("goodPercent", percent(good, n));
        d.addProperty("greatPercent", percent(great, n));
        d.addProperty("nopassPercent", percent(n - pass, n));
        d.addProperty("totalPercent", n == 0 ? null : fmt(sum * 100 / (full * n)) + "%");
        d.addProperty("objectivePercent", n == 0 || objFull == 0 ? null : fmt(obj * 100 / (objFull * n)) + "%");
        d.addProperty("subjectivePercent", n == 0 || full == objFull ? null : fmt((sum - obj) * 100 / ((full - objFull) * n)) + "%");
        return d;
    }

    static String percent(int part, int n) {
        return n == 0 ? "0%" : fmt(part * 100.0 / n) + "%";
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }
}
