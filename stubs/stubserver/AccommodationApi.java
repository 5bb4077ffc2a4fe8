// Part of the stand-in server: room counts per category and room lists, from stubs/data/rooms.csv.
// A room is occupied when it is allotted to someone.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccommodationApi {

    static void register(Map<String, StubServer.Route> routes) {
        // Row 0 counts all rooms, then one row per category, in the order of the data file.
        routes.put("/ROOM_Category_Counts", request -> {
            List<Map<String, String>> rooms = rooms(request.param("bname"), request.param("cat"));
            Map<String, List<Map<String, String>>> byCategory = new LinkedHashMap<>();
            for (Map<String, String> room : rooms) {
                byCategory.computeIfAbsent(room.get("cat_id"), k -> new ArrayList<>()).add(room);
            }
            List<Object> table = new ArrayList<>();
            table.add(counts("0", "All Categories", rooms));
            for (List<Map<String, String>> category : byCategory.values()) {
                table.add(counts(category.get(0).get("cat_id"), category.get(0).get("category"), category));
            }
            return StubServer.data(StubServer.row("table", table));
        });
        // The rooms of one category, occupied (RS002) or vacant (RS003).
        routes.put("/_RoomList_Abstract", request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> room : rooms(request.param("bname"), request.param("rmtype"))) {
                String state = occupied(room) ? "RS002" : "RS003";
                if (!state.equals(request.param("status"))) continue;
                list.add(StubServer.row("rooM_ID", room.get("room_id"), "buldinG_FULL", room.get("building"),
                        "depT_NAME", room.get("dept"), "rooM_NO", room.get("room_no"),
                        "rooM_TYPE", room.get("room_type"), "rooM_CATEGORY", room.get("category"),
                        "alloteD_TO", room.get("allotted_to"), "rooM_AMENITIES", room.get("amenities")));
            }
            return list.isEmpty() ? StubServer.nothingFound() : StubServer.data(list);
        });
    }

    /** The rooms of building bname and category cat; "0" (or nothing) means every one. */
    private static List<Map<String, String>> rooms(String bname, String cat) throws IOException {
        List<Map<String, String>> rooms = new ArrayList<>();
        for (Map<String, String> room : Data.table("rooms")) {
            if ((bname.isEmpty() || bname.equals("0") || bname.equalsIgnoreCase(room.get("building")))
                    && (cat.isEmpty() || cat.equals("0") || cat.equals(room.get("cat_id")))) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private static boolean occupied(Map<String, String> room) {
        return !room.get("allotted_to").isEmpty();
    }

    private static Map<String, Object> counts(String id, String name, List<Map<String, String>> rooms) {
        int occupied = 0;
        for (Map<String, String> room : rooms) {
            if (occupied(room)) occupied++;
        }
        return StubServer.row("rooM_CAT_ID", id, "rooM_CATEGORY", name, "alL_ROOMS", rooms.size(),
                "occupieD_ROOMS", occupied, "vacanT_ROOMS", rooms.size() - occupied);
    }
}
