// Part of the stand-in server: PENDING.
package stubserver;

import java.util.Map;

class TransportApi {

    static void register(Map<String, StubServer.Route> routes) {
    }
}
