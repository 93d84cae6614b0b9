// Stand-in for the HR services of app "hrobs" (cannot be had here): answers from the JSON data file
// named by the system property hrobs.data (default stubs/hrobs.json), read at each call.
package kd.hr.hbp.business.servicehelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Answers only the three service calls named in the switch, using data from a local JSON file, and
 * throws IllegalArgumentException for any other call, unlike the platform helper, which calls the
 * named service of the given app.
 */
public class HRMServiceHelper {
    public static Object invokeHRMPService(String appId, String serviceName, String methodName, Object[] args) {
        String call = appId + "." + serviceName + "." + methodName;
        switch (call) {
            case "hrobs.IEmpInfoService.empValidate":
                return answer("errMsg", data -> {
                    boolean permitted = ((List<?>) data.get("sscUsers")).contains(data.get("currentUser"));
                    return permitted ? Map.of("boolean", true) : Map.of("boolean", false,
                            "errMsg", "User " + data.get("currentUser") + " has no SSC access.");
                });
            case "hrobs.IPrivacyService.getPrivacy":
                return answer("errMessage", data -> {
                    Map<String, Object> result = new HashMap<>(Map.of("boolean", true));
                    Map<?, ?> privacy = (Map<?, ?>) data.get("privacy");
                    if (privacy != null) {
                        result.put("id", privacy.get("id"));
                        result.put("name", privacy.get("name"));
                        result.put("content", privacy.get("content"));
                        boolean signed = ((List<?>) privacy.get("signedUsers")).contains(data.get("currentUser"));
                        result.put("isAgree", signed ? "1" : "0");
                    }
                    return result;
                });
            case "hrobs.IConfigService.getAllConfigs":
                return read().get("configs");
            default:
                throw new IllegalArgumentException("No such service: " + call);
        }
    }

    private interface Service {
        Map<String, Object> call(Map<String, Object> data);
    }

    /** Runs a service on the data file; a failure comes back as boolean false with its text under errKey. */
    private static Map<String, Object> answer(String errKey, Service service) {
        try {
            return service.call(read());
        } catch (RuntimeException e) {
            return Map.of("boolean", false, errKey, e.toString());
        }
    }

    private static Map<String, Object> read() {
        Path file = Path.of(System.getProperty("hrobs.data", "stubs/hrobs.json"));
        try {
            return new Gson().fromJson(Files.readString(file), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
