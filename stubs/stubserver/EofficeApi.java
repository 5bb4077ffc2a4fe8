// Part of the stand-in server: PENDING.
package stubserver;

import java.util.Map;

class EofficeApi {

    static void register(Map<String, StubServer.Route> routes) {
    }
}
