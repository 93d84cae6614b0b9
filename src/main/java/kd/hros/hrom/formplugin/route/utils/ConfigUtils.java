/*
 * Chooses which form to open as the portal home. It reads all hrobs configuration entries and
 * returns the confval of the entry whose number matches. It falls back to the given default form
 * id.
 */
package kd.hros.hrom.formplugin.route.utils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;

import org.apache.commons.lang3.ObjectUtils;

public class ConfigUtils {
    /**
     *
     * @param defaultFormId 系统默认门户主页
     * @param extPortalNumber 配置的门户号码
     * @return 找不到配置返会默认值，找到对应分组下的门户主页
     */
    public static String getJumpObject(String defaultFormId, String extPortalNumber) {
        // Both filter arguments are null, so every configuration entry is fetched; an empty or
        // null list returns the default at once.
        List<Map<String, Object>> configs = (List<Map<String, Object>>) HRMServiceHelper.invokeHRMPService("hrobs","IConfigService", "getAllConfigs", new Object[]{null, null});
        if (ObjectUtils.isEmpty(configs)) {
            return defaultFormId;
        }

        // Only the first entry whose number equals extPortalNumber is used. For example, {number:
        // hrobs_ext_portal_pc, confval: "x"} gives "x".
        List<Map<String, Object>> list = configs
                .stream().filter(e -> e.get("number").equals(extPortalNumber))
                .collect(Collectors.toList());

        if (ObjectUtils.isNotEmpty(list)) {
            Map<String, Object> map = list.get(0);
            Object value = map.get("confval");
            String confval = value == null ? null : String.valueOf(value);
            // isNotEmpty rejects null and "", so those fall back to the default; a blank string
            // such as " " would still be returned.
            if (ObjectUtils.isNotEmpty(confval)) {
                return confval;
            }
        }
        return defaultFormId;
    }
}
