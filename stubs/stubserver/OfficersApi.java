// Part of the stand-in server: the officers calls (service types, officers by service and posting
// state, posts of a service, an officer's posting history and promotions), computed from
// stubs/data/service_types.csv, officers.csv, postings.csv (an empty to_date is a posting still held)
// and promotions.csv.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OfficersApi {

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/Get_Service_Types", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> type : Data.table("service_types")) {
                rows.add(StubServer.row("service_id", type.get("service_id"), "service_name", type.get("service_name")));
            }
            return StubServer.data(rows);
        });

        // Officers of a service in one posting state (0 posted, 2 full additional charge, 3 waiting
        // for posting) whose name holds the search key, any case. The present post is the posting
        // still held; an officer holding none gives the day the last one ended.
        routes.put("/Get_Officers", request -> {
            String key = request.param("searchkey").toLowerCase();
            Map<String, String> serviceNames = serviceNames();
            List<Map<String, String>> postings = Data.table("postings");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> officer : Data.table("officers")) {
                if (!officer.get("service_id").equals(request.param("servicetype"))
                        || !officer.get("posting_status").equals(request.param("Posting_status_fac"))
                        || !officer.get("emp_name").toLowerCase().contains(key)) {
                    continue;
                }
                List<Map<String, String>> own = postingsOf(officer.get("employee_id"), postings);
                Map<String, String> present = own.isEmpty() || !own.get(0).get("to_date").isEmpty() ? null : own.get(0);
                String since = present != null ? present.get("from_date") : lastEnd(own);
                rows.add(StubServer.row("emp_name", officer.get("emp_name"), "year", officer.get("year"),
                        "qualification", officer.get("qualification"), "dob", officer.get("dob"),
                        "mobile_Number", officer.get("mobile_Number"), "employee_id", officer.get("employee_id"),
                        "service_type", serviceNames.get(officer.get("service_id")),
                        "cadre_state", officer.get("cadre_state"), "source_name", officer.get("source_name"),
                        "gender", officer.get("gender"), "native_state", officer.get("native_state"),
                        "mother_tongue", officer.get("mother_tongue"), "languages_known", officer.get("languages_known"),
                        "post_name", present != null ? present.get("post_name") : "", "doj_present_post", since));
            }
            if (rows.isEmpty()) {
                return StubServer.nothingFound();
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("responseCode", "1");
            answer.put("data", rows);
            return answer;
        });

        // The posts of a service: every post its officers have held. A post is "Filled" while its
        // latest posting is still held, else "Vacant"; either way it names that posting's officer.
        routes.put("/Get_Officers_Posting", request -> {
            Map<String, Map<String, String>> officers = new LinkedHashMap<>();
            for (Map<String, String> officer : Data.table("officers")) {
                if (officer.get("service_id").equals(request.param("servicetype"))) {
                    officers.put(officer.get("employee_id"), officer);
                }
            }
            Map<String, Map<String, String>> latest = new LinkedHashMap<>();
            for (Map<String, String> posting : Data.table("postings")) {
                Map<String, String> known = latest.get(posting.get("post_name"));
                if (officers.containsKey(posting.get("emp_id"))
                        && (known == null || from(posting).after(from(known)))) {
                    latest.put(posting.get("post_name"), posting);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> posting : latest.values()) {
                Map<String, String> officer = officers.get(posting.get("emp_id"));
                rows.add(StubServer.row("emp_name", officer.get("emp_name"), "year", officer.get("year"),
                        "post_name", posting.get("post_name"),
                        "status", posting.get("to_date").isEmpty() ? "Filled" : "Vacant",
                        "cadre_name", posting.get("cadre_name")));
            }
            return StubServer.data(rows);
        });

        routes.put("/Get_Officers_Posting_history", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> posting : postingsOf(request.param("emp_id"), Data.table("postings"))) {
                rows.add(StubServer.row("post_name", posting.get("post_name"),
                        "from_date", posting.get("from_date"), "to_date", posting.get("to_date")));
            }
            return rows.isEmpty() ? StubServer.nothingFound() : StubServer.data(rows);
        });

        routes.put("/Get_Officers_Promotions", request -> {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> promotion : Data.table("promotions")) {
                if (promotion.get("emp_id").equals(request.param("emp_id"))) {
                    own.add(promotion);
                }
            }
            own.sort(Comparator.comparing(p -> Data.date(p.get("effective_date"))));
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> promotion : own) {
                rows.add(StubServer.row("effective_date", promotion.get("effective_date"),
                        "level_name", promotion.get("level_name"), "scale", promotion.get("scale"),
                        "payMatrix", promotion.get("payMatrix")));
            }
            return StubServer.data(rows);
        });
    }

    private static Map<String, String> serviceNames() throws IOException {
        Map<String, String> names = new LinkedHashMap<>();
        for (Map<String, String> type : Data.table("service_types")) {
            names.put(type.get("service_id"), type.get("service_name"));
        }
        return names;
    }

    /** An officer's postings, newest first. */
    private static List<Map<String, String>> postingsOf(String empId, List<Map<String, String>> postings) {
        List<Map<String, String>> own = new ArrayList<>();
        for (Map<String, String> posting : postings) {
            if (posting.get("emp_id").equals(empId)) {
                own.add(posting);
            }
        }
        own.sort(Comparator.comparing(OfficersApi::from).reversed());
        return own;
    }

    private static Date from(Map<String, String> posting) {
        return Data.date(posting.get("from_date"));
    }

    /** The day the latest ended posting ended, or "" when there is none. */
    private static String lastEnd(List<Map<String, String>> postings) {
        Date last = null;
        String text = "";
        for (Map<String, String> posting : postings) {
            Date end = Data.date(posting.get("to_date"));
            if (end != null && (last == null || end.after(last))) {
                last = end;
                text = posting.get("to_date");
            }
        }
        return text;
    }
}
