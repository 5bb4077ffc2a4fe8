// Part of the stand-in server: the transport calls (vehicle counts and lists by status) and the
// fuel bills, against stubs/data/vehicles.csv and stubs/data/fuel_bills.csv.
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TransportApi {

    /** The vehicle status each ID of GetTransportIndividualData stands for; 8 is every vehicle. */
    static final Map<String, String> STATUS_BY_ID = Map.of(
            "6", "Under Repair", "5", "To be Condemned", "3", "Operational", "2", "Condemned");

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/GetTransportVehiclesCounts", request -> {
            List<Map<String, String>> vehicles = Data.table("vehicles");
            return StubServer.row("total", vehicles.size(),
                    "under_repair", count(vehicles, STATUS_BY_ID.get("6")),
                    "to_be_condemned", count(vehicles, STATUS_BY_ID.get("5")),
                    "operationalvehicle", count(vehicles, STATUS_BY_ID.get("3")),
                    "condemnation", count(vehicles, STATUS_BY_ID.get("2")));
        });
        routes.put("/GetTransportIndividualData", request -> {
            String id = request.param("ID");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> v : Data.table("vehicles")) {
                if (id.equals("8") || v.get("status").equalsIgnoreCase(STATUS_BY_ID.getOrDefault(id, ""))) {
                    rows.add(StubServer.row("registrationno", v.get("registrationno"),
                            "vehiclemodel", v.get("vehiclemodel"), "driver", v.get("driver"),
                            "allottedname", v.get("allottedname"), "remarks", v.get("remarks")));
                }
            }
            return StubServer.data(rows);
        });
        routes.put("/Vehicles_Get", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> v : Data.table("vehicles")) {
                rows.add(StubServer.row("registrationno", v.get("registrationno"), "vehiclemodel", v.get("vehiclemodel")));
            }
            return StubServer.data(rows);
        });
        routes.put("/BillReport", request -> {
            Map<String, BigDecimal> totals = new LinkedHashMap<>();
            for (Map<String, String> bill : bills(request)) {
                totals.merge(bill.get("registrationno"), cost(bill), BigDecimal::add);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
                rows.add(StubServer.row("registratioN_NO", total.getKey(), "totaL_COST", total.getValue().toPlainString()));
            }
            return StubServer.row("responseCode", rows.isEmpty() ? "7" : "1",
                    "data", Collections.singletonMap("table", rows));
        });
        routes.put("/BillReport_Individual", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> bill : bills(request)) {
                if (bill.get("registrationno").equalsIgnoreCase(request.param("regno"))) {
                    rows.add(StubServer.row("registratioN_NO", bill.get("registrationno"), "date", bill.get("date"),
                            "poL_TYPE", bill.get("pol_type"), "quantity", bill.get("quantity"),
                            "price", bill.get("price"), "totaL_COST", cost(bill).toPlainString()));
                }
            }
            if (rows.isEmpty()) {
                return StubServer.nothingFound();
            }
            return StubServer.row("responseCode", "1", "data", Collections.singletonMap("table", rows));
        });
    }

    private static long count(List<Map<String, String>> vehicles, String status) {
        return vehicles.stream().filter(v -> v.get("status").equalsIgnoreCase(status)).count();
    }

    /** The fuel bills dated in the request's year and month (month as two digits, "03"). */
    private static List<Map<String, String>> bills(StubServer.Request request) throws IOException {
        SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy/MM");
        String wanted = request.param("year") + "/" + request.param("month");
        List<Map<String, String>> bills = new ArrayList<>();
        for (Map<String, String> bill : Data.table("fuel_bills")) {
            Date date = Data.date(bill.get("date"));
            if (date != null && yearMonth.format(date).equals(wanted)) {
                bills.add(bill);
            }
        }
        return bills;
    }

    /** A bill's cost: quantity times price, in rupees and paise. */
    private static BigDecimal cost(Map<String, String> bill) {
        return new BigDecimal(bill.get("quantity")).multiply(new BigDecimal(bill.get("price")))
                .setScale(2, RoundingMode.HALF_UP);
    }
}
