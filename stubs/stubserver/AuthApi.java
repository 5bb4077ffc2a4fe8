// Part of the stand-in server: the version check and the log-in (/token), against stubs/data/users.csv.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

class AuthApi {

    /** The build the server accepts; a test may set gad.stub.appversion to make it another. */
    static String currentVersion() {
        return System.getProperty("gad.stub.appversion", "1.1");
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/Check_AppVersion", request -> {
            boolean current = currentVersion().equals(request.param("versioncheck"));
            return StubServer.row("status", current ? "402" : "200",
                    "result", current ? "Current version" : "Version " + currentVersion() + " is available");
        });
        routes.put("/token", request -> {
            JsonObject login = new Gson().fromJson(request.body, JsonObject.class);
            String user = login != null && login.has("UserName") ? login.get("UserName").getAsString() : "";
            String password = login != null && login.has("Password") ? login.get("Password").getAsString() : "";
            for (Map<String, String> row : Data.table("users")) {
                if (row.get("user_name").equalsIgnoreCase(user) && row.get("password").equals(password)) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    StubServer.TOKENS.put(token, row.get("user_name"));
                    return StubServer.row("access_token", token, "token_type", "bearer", "userName", row.get("name"));
                }
            }
            return new StubServer.Reply(400, Collections.singletonMap("error_description",
                    "The user name or password is incorrect."));
        });
    }
}
