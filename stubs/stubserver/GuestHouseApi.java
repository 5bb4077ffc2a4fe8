// Part of the stand-in server: guest house room counts and lists on a date, from
// stubs/data/gh_rooms.csv and gh_stays.csv (a stay covers its arrival and departure days; one
// without a departure date goes on), and the state guest orders of a month, from state_guests.csv.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class GuestHouseApi {

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/GetGuesthouseCounts", request -> {
            int total = 0;
            int occupied = 0;
            Date date = Data.date(request.param("date"));
            for (Map<String, String> room : rooms(request.param("ghs_id"))) {
                total++;
                if (stay(room, date) != null) occupied++;
            }
            return StubServer.row("total", total, "vacant", total - occupied, "occupied", occupied);
        });
        // Guest fields are empty for a vacant room.
        routes.put("/GetGuesthouse_Details", request -> {
            boolean wantOccupied = request.param("status").equalsIgnoreCase("occupied");
            if (!wantOccupied && !request.param("status").equalsIgnoreCase("vacant")) {
                return StubServer.nothingFound();
            }
            Date date = Data.date(request.param("date"));
            List<Object> list = new ArrayList<>();
            for (Map<String, String> room : rooms(request.param("ghs_id"))) {
                Map<String, String> stay = stay(room, date);
                if ((stay != null) != wantOccupied) continue;
                list.add(StubServer.row("id", room.get("id"), "ghsid", room.get("ghsid"),
                        "roomno", room.get("roomno"), "roomtype", room.get("roomtype"),
                        "roomfloor", room.get("roomfloor"),
                        "name_Guest", guest(stay, "name_Guest"),
                        "name_designation_Guest", guest(stay, "name_designation_Guest"),
                        "designation_Guest", guest(stay, "designation_Guest"),
                        "dateofarrival", guest(stay, "dateofarrival"),
                        "dateofdeparture", guest(stay, "dateofdeparture"),
                        "category", guest(stay, "category"), "reamrks", guest(stay, "reamrks")));
            }
            return list.isEmpty() ? StubServer.nothingFound() : StubServer.data(list);
        });
        // The state guest orders issued in that year and month (MM).
        routes.put("/StateGuestHouse_GET", request -> {
            String monthYear = request.param("month") + "/" + request.param("year");
            List<Object> list = new ArrayList<>();
            for (Map<String, String> order : Data.table("state_guests")) {
                if (!order.get("date_of_issue").endsWith("/" + monthYear)) continue;
                list.add(StubServer.row("datE_OF_ISSUE", order.get("date_of_issue"),
                        "guestS_DETAILS", order.get("guests_details"),
                        "placeS_TO_VISIT", order.get("places_to_visit"),
                        "froM_TO_DATES", order.get("from_to_dates")));
            }
            if (list.isEmpty()) return StubServer.nothingFound();
            Map<String, Object> answer = StubServer.row("responseCode", "1");
            answer.put("data", list);
            return answer;
        });
    }

    private static List<Map<String, String>> rooms(String ghsId) throws IOException {
        List<Map<String, String>> rooms = new ArrayList<>();
        for (Map<String, String> room : Data.table("gh_rooms")) {
            if (room.get("ghsid").equalsIgnoreCase(ghsId)) rooms.add(room);
        }
        return rooms;
    }

    /** The room's stay that covers the date, or null. */
    private static Map<String, String> stay(Map<String, String> room, Date date) throws IOException {
        if (date == null) return null;
        for (Map<String, String> stay : Data.table("gh_stays")) {
            Date arrival = Data.date(stay.get("dateofarrival"));
            Date departure = Data.date(stay.get("dateofdeparture"));
            if (stay.get("room_id").equals(room.get("id")) && !date.before(arrival)
                    && (departure == null || !date.after(departure))) {
                return stay;
            }
        }
        return null;
    }

    private static String guest(Map<String, String> stay, String field) {
        return stay == null ? "" : stay.get(field);
    }
}
