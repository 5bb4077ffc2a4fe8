// Part of the stand-in server: the attendance dashboard (stubs/data/attendance_staff.csv and
// attendance_marks.csv, whose marks are times of day all taken as today's), the VIP event categories
// and report (vip_categories.csv, vip_events.csv) and the grievance report (grievances.csv).
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class DashboardApi {

    /** The grievance status codes the report is asked for, with the text each row shows. */
    private static final Map<String, String> STATUS = Map.of("0", "In Progress", "1", "Resolved");

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/Att_Dash_Board", request -> {
            Map<String, Object> at11 = snapshot("11:00", "11:00 AM", null);
            Map<String, Object> at17 = snapshot("17:00", "05:00 PM", at11);
            return StubServer.data(List.of(at11, at17));
        });
        routes.put("/Category_For_details", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> category : Data.table("vip_categories")) {
                rows.add(StubServer.row("id", category.get("id"), "name", category.get("name")));
            }
            return StubServer.data(rows);
        });
        routes.put("/Category_List_report", DashboardApi::vipReport);
        routes.put("/GReq/Grievance_Report", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> g : Data.table("grievances")) {
                if (!g.get("status").equals(request.param("status"))) continue;
                rows.add(StubServer.row("name", g.get("name"), "designation", g.get("designation"),
                        "category", g.get("category"), "request_owned_by", g.get("request_owned_by"),
                        "received_date", g.get("received_date"),
                        "status", STATUS.getOrDefault(g.get("status"), g.get("status")),
                        "request_for", g.get("request_for")));
            }
            return StubServer.data(rows);
        });
    }

    /**
     * Each member's state as at the cut-off (HH:mm): the kind of their latest mark at or before it,
     * P present or OD on duty; no mark yet means absent. The *_before_11 keys always hold the 11 AM
     * counts (at11, or this snapshot when it is the 11 AM one).
     */
    private static Map<String, Object> snapshot(String cutoff, String label, Map<String, Object> at11) throws IOException {
        Map<String, String> latestTime = new HashMap<>();
        Map<String, String> state = new HashMap<>();
        for (Map<String, String> mark : Data.table("attendance_marks")) {
            String time = mark.get("time");
            String emp = mark.get("emp_id");
            if (time.compareTo(cutoff) > 0) continue;
            if (!latestTime.containsKey(emp) || time.compareTo(latestTime.get(emp)) >= 0) {
                latestTime.put(emp, time);
                state.put(emp, mark.get("kind"));
            }
        }
        int total = 0, present = 0, onDuty = 0;
        for (Map<String, String> member : Data.table("attendance_staff")) {
            total++;
            String kind = state.get(member.get("emp_id"));
            if ("P".equals(kind)) present++;
            else if ("OD".equals(kind)) onDuty++;
        }
        int absent = total - present - onDuty;
        double percentage = total == 0 ? 0 : Math.round(present * 10000.0 / total) / 100.0;
        Object[] before11 = at11 == null ? new Object[] {present, absent, onDuty}
                : new Object[] {at11.get("present_before_11"), at11.get("absent_before_11"), at11.get("onduty_before_11")};
        return StubServer.row("presenT_PERCENTAGE", percentage,
                "present_before_11", before11[0], "absent_before_11", before11[1], "onduty_before_11", before11[2],
                "att_TIME", label, "total", total, "preasent", present, "absent", absent, "oN_DUTY", onDuty);
    }

    /** Events of kind catid (2 conference, 4 inspection) for category catefor from fromdate to todate, grouped by date. */
    private static Object vipReport(StubServer.Request request) throws IOException {
        Date from = Data.date(request.param("fromdate"));
        Date to = Data.date(request.param("todate"));
        if (from == null || to == null) return StubServer.row("responseCode", 7);
        Map<String, String> names = new HashMap<>();
        for (Map<String, String> category : Data.table("vip_categories")) {
            names.put(category.get("id"), category.get("name"));
        }
        TreeMap<Date, List<Object>> byDate = new TreeMap<>();
        Map<Date, String> dateText = new HashMap<>();
        for (Map<String, String> event : Data.table("vip_events")) {
            Date date = Data.date(event.get("date"));
            if (!event.get("kind").equals(request.param("catid"))
                    || !event.get("category_id").equals(request.param("catefor"))
                    || date.before(from) || date.after(to)) continue;
            dateText.put(date, event.get("date"));
            byDate.computeIfAbsent(date, d -> new ArrayList<>()).add(StubServer.row("times", event.get("times"),
                    "notice", event.get("notice"), "category", names.getOrDefault(event.get("category_id"), "")));
        }
        if (byDate.isEmpty()) return StubServer.row("responseCode", 7);
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<Date, List<Object>> group : byDate.entrySet()) {
            groups.add(StubServer.row("date", dateText.get(group.getKey()), "objVipReport", group.getValue()));
        }
        return StubServer.row("responseCode", 1, "data", groups);
    }
}
