// Stand-in for the HR service helpers of the host platform (cannot be had here): only what the route plug-ins call.
package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

public class HRStringUtils {
    public static boolean equals(String a, String b) {
        return StringUtils.equals(a, b);
    }
}
