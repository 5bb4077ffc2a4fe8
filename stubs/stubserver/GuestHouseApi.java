// Part of the stand-in server: PENDING.
package stubserver;

import java.util.Map;

class GuestHouseApi {

    static void register(Map<String, StubServer.Route> routes) {
    }
}
