// Part of the stand-in server: the e-office calls (departments, the disposal report of a department,
// and the file tracker's counts per file code and per employee), from stubs/data/eoffice_departments.csv,
// eoffice_file_codes.csv and eoffice_files.csv.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EofficeApi {

    static final String GAD = "GAD";
    static final String[] STATUSES = {"PENDING", "FORWARDED", "RECEIVED"};

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/sectt_department_list_mobile", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> dept : Data.table("eoffice_departments")) {
                rows.add(StubServer.row("dept_code", dept.get("dept_code"), "dept_name", dept.get("dept_name")));
            }
            return StubServer.data(rows);
        });

        // The files of department D created from A to B (both included): closed ones, and the open
        // ones by flow (internal / external) and state (pending / parked).
        routes.put("/file_disposal_report", request -> {
            Date from = Data.date(request.param("fromdate"));
            Date to = Data.date(request.param("todate"));
            int created = 0, closed = 0;
            Map<String, Integer> open = new LinkedHashMap<>();
            for (String key : new String[] {"internal_pending", "internal_parked", "external_pending", "external_parked"}) {
                open.put(key, 0);
            }
            for (Map<String, String> file : Data.table("eoffice_files")) {
                Date date = Data.date(file.get("created"));
                if (!file.get("dept_code").equals(request.param("deptcode")) || from == null || to == null
                        || date.before(from) || date.after(to)) {
                    continue;
                }
                created++;
                if (!file.get("closed").isEmpty()) {
                    closed++;
                } else {
                    open.merge(file.get("flow") + ("yes".equals(file.get("parked")) ? "_parked" : "_pending"), 1, Integer::sum);
                }
            }
            return StubServer.data(List.of(StubServer.row("created", created, "closed", closed,
                    "internal_pending", open.get("internal_pending"), "internal_parked", open.get("internal_parked"),
                    "external_pending", open.get("external_pending"), "external_parked", open.get("external_parked"))));
        });

        // One row per GAD file code, with the counts of its files in each tracker status.
        routes.put("/pending_files_by_file_code_with_frw_n_recv_data", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> code : Data.table("eoffice_file_codes")) {
                int[] counts = counts(files(code.get("file_code")));
                rows.add(StubServer.row("unit", code.get("unit"), "input_unit", code.get("input_unit"),
                        "file_code", code.get("file_code"), "employee_name_en", code.get("employee_name_en"),
                        "post_name_en", code.get("post_name_en"), "pending_files", counts[0],
                        "forwarded_files", counts[1], "received_files", counts[2]));
            }
            return StubServer.data(rows);
        });

        // Per employee holding files of code C (input unit U) in status S: that employee's counts
        // of files of code C in each status.
        routes.put("/pending_files_by_file_code_with_for_and_rec_drilldown", request -> {
            boolean known = false;
            for (Map<String, String> code : Data.table("eoffice_file_codes")) {
                known |= code.get("file_code").equals(request.param("param"))
                        && code.get("input_unit").equals(request.param("input"));
            }
            Map<String, List<Map<String, String>>> byEmployee = new LinkedHashMap<>();
            for (Map<String, String> file : known ? files(request.param("param")) : List.<Map<String, String>>of()) {
                byEmployee.computeIfAbsent(file.get("employee_name_en"), k -> new ArrayList<>()).add(file);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (List<Map<String, String>> held : byEmployee.values()) {
                int[] counts = counts(held);
                for (int i = 0; i < STATUSES.length; i++) {
                    if (STATUSES[i].equalsIgnoreCase(request.param("status")) && counts[i] > 0) {
                        rows.add(StubServer.row("employee_name_en", held.get(0).get("employee_name_en"),
                                "post_name_en", held.get(0).get("post_name_en"), "pending_files", counts[0],
                                "forwarded_files", counts[1], "received_files", counts[2]));
                    }
                }
            }
            return rows.isEmpty() ? StubServer.nothingFound() : StubServer.data(rows);
        });
    }

    /** The GAD files of one file code. */
    static List<Map<String, String>> files(String fileCode) throws IOException {
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> file : Data.table("eoffice_files")) {
            if (GAD.equals(file.get("dept_code")) && file.get("file_code").equals(fileCode)) {
                files.add(file);
            }
        }
        return files;
    }

    /** How many of the files are pending, forwarded and received. */
    static int[] counts(List<Map<String, String>> files) {
        int[] counts = new int[STATUSES.length];
        for (Map<String, String> file : files) {
            for (int i = 0; i < STATUSES.length; i++) {
                if (STATUSES[i].equals(file.get("tracker_status"))) {
                    counts[i]++;
                }
            }
        }
        return counts;
    }
}
