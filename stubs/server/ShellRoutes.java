package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.State.i;
import static server.State.m;
import static server.State.objs;
import static server.State.s;
import static server.State.strs;

/** Start, mine and office calls (login, user, versions, work-app cards, third-party token, upload) and the files the app downloads. */
final class ShellRoutes {
    private ShellRoutes() {
    }

    static void register(StubServer srv) {
        State st = srv.state;
        srv.add("POST", "/upc-api/citycourse/api/Account/Login", StubServer.RETROFIT, true, r -> {
            String account = r.s("userName"), pwd = r.s("userPwd");
            if (account == null || account.isEmpty() || pwd == null || pwd.isEmpty()) throw new StubServer.Fail(400, "请输入账号和密码");
            for (JsonObject u : st.users) {
                if (s(u, "account").equals(account.trim())) {
                    if (!s(u, "password").equals(pwd)) throw new StubServer.Fail(401, "账号或密码错误");
                    return st.issueTicket(u);
                }
            }
            throw new StubServer.Fail(401, "账号或密码错误");
        });
        srv.post("/upc-api/citycourse/api/Account/Logout", r -> st.tickets.remove(r.ticket) != null);
        srv.post("/oml-api/oml/account/userInfo", r -> st.userBean(r.user, r.ticket));
        srv.post("/upc-api/citycourse/api/Account/SaveClientDeviceInfo", r -> {
            String id = r.s("msgChannelUserAppId");
            if (id == null || id.isEmpty()) throw new StubServer.Fail(400, "设备标识为空");
            r.user.addProperty("pushId", id);
            r.user.addProperty("pushChannel", r.s("msgChannelCode"));
            return true;
        });
        // office MainApi sends no ticket; job getHtmlUrl reads h5Url from the same answer
        srv.add("POST", "/baseservice-api/app/version/getVersionInfo", StubServer.RETROFIT, true, r -> {
            Map<String, Object> v = version(st, st.versions.get(0));
            v.put("maxVersion", s(st.versions.get(0), "currentVersion"));
            v.put("updateDescription", s(st.versions.get(0), "versionDescription"));
            return v;
        });
        // not an app call: publishes a release (as the backend's console would), e.g. one whose minVersion forces the update
        srv.add("POST", "/stub/version/publish", StubServer.RETROFIT, true, r -> {
            JsonObject v = new JsonObject();
            v.addProperty("currentVersion", r.s("currentVersion"));
            v.addProperty("minVersion", r.s("minVersion"));
            v.addProperty("daysAgo", 0);
            v.addProperty("versionDescription", r.s("versionDescription"));
            st.versions.add(0, v);
            return version(st, v);
        });
        srv.post("/baseservice-api/app/version/getVersionInfoList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject v : st.versions) out.add(version(st, v));
            return out;
        });
        srv.post("/oml-api/oml/upc/type", r -> cards(st, r.user));
        srv.post("/oml-api/oml/identity/token", r -> m("access_token", "tp_" + Integer.toHexString((r.ticket + r.s("org_code")).hashCode())
                + Long.toHexString(System.nanoTime())));
        // job uploadFile sends no header map, so no ticket
        srv.add("POST", "/baseservice-api/oss/upload", StubServer.BOTH, true, r -> {
            if (r.parts.isEmpty()) throw new StubServer.Fail(400, "未收到文件");
            StubServer.Part p = r.parts.get(0);
            String key = st.nextId() + "-" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            st.uploads.put(key, p);
            return m("file_url", st.base + "oss/files/" + key);
        });
    }

    static Map<String, Object> version(State st, JsonObject v) {
        String ver = s(v, "currentVersion");
        return m("currentVersion", ver, "minVersion", s(v, "minVersion"), "maxVersion", ver,
                "publishDate", st.today.minusDays(i(v, "daysAgo")).atTime(10, 0).format(State.DT),
                "downloadUrl", st.base + "files/app-" + ver + ".apk", "apiUrl", st.base, "h5Url", st.base + "h5",
                "versionDescription", s(v, "versionDescription"), "isNowVersion", false);
    }

    /** The work-app cards the user's rights open, with counts computed from the state. */
    static Map<String, Object> cards(State st, JsonObject u) {
        List<String> rights = strs(u, "rights");
        JsonObject cards = st.seed.getAsJsonObject("cards");
        JsonObject big = cards.getAsJsonObject("big");
        Map<String, Object> bigDatas = new LinkedHashMap<>();
        String[][] bigNames = {{"940", "jiazhanghui"}, {"943", "yueduhuifang"}, {"945", "ketangpingjia"}, {"946", "xiansukehu"}};
        for (String[] bn : bigNames) {
            if (!rights.contains(bn[0]) || !big.has(bn[0])) continue;
            JsonObject card = big.getAsJsonObject(bn[0]).deepCopy();
            card.addProperty("code", Integer.parseInt(bn[0]));
            card.addProperty("jump_url", st.base + "h5/pages/" + bn[0]);
            bigDatas.put(bn[1], card);
        }
        List<Object> small = new ArrayList<>();
        for (JsonObject c : objs(cards, "small")) {
            int code = i(c, "code");
            if (!rights.contains(String.valueOf(code))) continue;
            small.add(m("code", code, "num", c.has("num") ? i(c, "num") : count(st, u, code), "text", s(c, "text"), "title", s(c, "title"),
                    "img", "", "max_num", 0, "jump_url", st.base + "h5/pages/" + code, "city_code", String.valueOf(i(u, "cityId"))));
        }
        Map<String, Object> out = m("bigDatas", bigDatas, "smallDatas", small);
        if (rights.contains("950")) {
            int reading = 0, today = 0, refund = 0;
            for (JsonObject s : st.visibleStudents(u)) {
                if (i(s, "state") == 0) reading++;
                if (i(s, "state") == 2) refund++;
                for (JsonObject l : st.lessonsOn(st.today)) if (i(l, "studentId") == i(s, "id") && st.attend(l) != 2) {
                    today++;
                    break;
                }
            }
            out.put("xueyuanguanli", m("code", 950, "text", "学员管理", "student_reading", String.valueOf(reading),
                    "student_today", String.valueOf(today), "student_refund", String.valueOf(refund)));
        }
        return out;
    }

    private static int count(State st, JsonObject u, int code) {
        switch (code) {
            case 886: {
                LocalDate first = st.today.withDayOfMonth(1);
                int n = 0;
                for (JsonObject t : st.visibleTeachers(u)) for (List<?> g : st.runs(first, first.plusMonths(1).minusDays(1), null, i(t, "id"))) n += g.size();
                return n;
            }
            case 887: {
                int n = 0;
                for (JsonObject a : CityRoutes.visibleApplies(st, u)) if ("0".equals(s(a, "status"))) n++;
                return n;
            }
            case 890: {
                int n = 0;
                for (JsonObject s : st.visibleStudents(u)) for (JsonObject rp : st.reports) if (i(rp, "studentId") == i(s, "id")) n++;
                return n;
            }
            case 892: {
                int n = 0;
                for (JsonObject f : st.feedbacks) if (s(f, "userId").equals(s(u, "hrCode"))) n++;
                return n;
            }
            default:
                return 0;
        }
    }

    // ---- files --------------------------------------------------------------------------------

    private static final Pattern APK = Pattern.compile("/files/app-(.+)\\.apk");
    private static final Pattern PDF = Pattern.compile("/files/(contract|report)-(\\d+)\\.pdf");
    private static final Pattern IMG = Pattern.compile("/img/([^/]+)\\.png");

    /** Serves uploads, the APK, contract and report PDFs, images and the H5 pages; false if the path is none of them. */
    static boolean serveFile(StubServer srv, HttpExchange ex, String path) throws IOException {
        State st = srv.state;
        Matcher m;
        if (path.startsWith("/oss/files/")) {
            StubServer.Part p = st.uploads.get(path.substring("/oss/files/".length()));
            if (p == null) StubServer.send(ex, 404, "not found", "text/plain");
            else StubServer.send(ex, 200, p.data, contentType(p));
        } else if ((m = APK.matcher(path)).matches()) {
            JsonObject v = null;
            for (JsonObject x : st.versions) if (s(x, "currentVersion").equals(m.group(1))) v = x;
            if (v == null) StubServer.send(ex, 404, "not found", "text/plain");
            else StubServer.send(ex, 200, apk(v), "application/vnd.android.package-archive");
        } else if ((m = PDF.matcher(path)).matches()) {
            List<String> lines = "contract".equals(m.group(1)) ? JobRoutes.contractLines(st, Integer.parseInt(m.group(2)))
                    : JobRoutes.reportLines(st, Integer.parseInt(m.group(2)));
            if (lines == null) StubServer.send(ex, 404, "not found", "text/plain");
            else StubServer.send(ex, 200, pdf(lines), "application/pdf");
        } else if ((m = IMG.matcher(path)).matches()) {
            StubServer.send(ex, 200, png(0x406080 + (m.group(1).hashCode() & 0x7f7f7f), 48, 48), "image/png");
        } else if (path.equals("/h5") || path.startsWith("/h5/")) {
            String q = ex.getRequestURI().getQuery();
            StubServer.send(ex, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                    + path.replace("<", "&lt;") + "</h3><p>" + (q == null ? "" : q.replace("<", "&lt;").replace("&", "<br>"))
                    + "</p><p>" + LocalDateTime.now().format(State.DT) + "</p></body></html>", "text/html; charset=utf-8");
        } else {
            return false;
        }
        return true;
    }

    private static String contentType(StubServer.Part p) {
        String name = p.filename.toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        return p.type == null || p.type.startsWith("application/json") ? "application/octet-stream" : p.type;
    }

    /**
     * Builds a zip holding only a plain-text manifest and a version file, so it is not an
     * installable package: Android's package installer expects a compiled binary manifest, app
     * code and a signature, and rejects an unsigned archive like this one.
     */
    private static byte[] apk(JsonObject v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.cynelin.office.mobile\" android:versionName=\"" + s(v, "currentVersion") + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((s(v, "currentVersion") + "\n" + s(v, "versionDescription")).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    static byte[] png(int rgb, int w, int h) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** A one-page PDF listing the lines (ASCII; other characters become '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        List<String> objects = Arrays.asList("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
