// Stand-in for the HR service helpers of the host platform (cannot be had here): only what the route plug-ins call.
package kd.hr.hbp.common.util;

import java.util.HashMap;
import java.util.Map;

public class HRJSONUtils {
    public static Map<String, Object> convertJSONObjectToMap(Map<String, Object> json) {
        return json == null ? null : new HashMap<>(json);
    }
}
