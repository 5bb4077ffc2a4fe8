// Part of the stand-in server: PENDING.
package stubserver;

import java.util.Map;

class OfficersApi {

    static void register(Map<String, StubServer.Route> routes) {
    }
}
