/*
 * Decides, during preOpenForm of either entry plugin, whether the privacy statement must be shown.
 * It queries the statement's signing state through IPrivacyService. It then does one of three
 * things: cancels opening via cancelForm; puts content, name, id and isAgree=false into the
 * opening form's custom params; or removes isAgree. The plugins' afterBindData later reads that
 * flag from the same custom params.
 */
package kd.hros.hrom.formplugin.route.utils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRJSONUtils;

public class PrivacyUtils {
    private static final Log LOGGER = LogFactory.getLog(PrivacyUtils.class);

    public static void handlePrivacyCheck(PreOpenFormEventArgs evt) {
        // The event source is the show parameter of the form being opened, so custom params
        // written here reach its afterBindData.
        FormShowParameter showParameter = (FormShowParameter) evt.getSource();

        //查询隐私声明签署情况
        Map<String, Object> result = (Map) HRMServiceHelper.invokeHRMPService(
                "hrobs", "IPrivacyService", "getPrivacy", new Object[]{"getPrivacySigningList"});
        LOGGER.info("PrivacyUtils result:{}", result.get("boolean"));

        // A "boolean" value other than Boolean true is handled as a failed query.
        if (result.get("boolean").equals(true)) {
            //查询成功
            Map responseMap = HRJSONUtils.convertJSONObjectToMap(result);

            if (responseMap == null) {
                cancelForm(evt, showParameter, ResManager.loadKDString("未获取到隐私声明，请联系系统管理员确认是否已配置隐私声明。",
                        "PrivacyUtils_0", "hros-hrom-formplugin", new Object[0]));
                return;
            }

            //是否已签署隐私声明
            if (!"1".equals(responseMap.get("isAgree"))) {
                //未签署隐私声明，显示隐私声明窗口
                Object content = responseMap.get("content");
                Object id = responseMap.get("id");

                // Content and id are required to show the statement; name may be null.
                if (content == null || id == null) {
                    cancelForm(evt, showParameter, ResManager.loadKDString("未获取到隐私声明，请联系系统管理员确认是否已配置隐私声明。",
                            "PrivacyUtils_1", "hros-hrom-formplugin", new Object[0]));
                } else {
                    Map<String, Object> customs = new HashMap<>(16);

                    customs.put("content", content);
                    customs.put("name", responseMap.get("name"));
                    customs.put("id", id);
                    // Boolean.FALSE is exactly what the plugins test with Boolean.FALSE.equals.
                    customs.put("isAgree", Boolean.FALSE);

                    // putAll merges into the existing custom params rather than replacing them.
                    showParameter.getCustomParams().putAll(customs);
                }
            } else {
                //已签署隐私声明
                showParameter.getCustomParams().remove("isAgree");
            }
        } else {
            //查询隐私声明接口出错
            LOGGER.info(MessageFormat.format("PrivacyUtils.isPrivacyAgree query privacy fail,errMsg:{0}", result.get("errMessage")));
            // The service's errMessage is used as the resource text, so that text becomes the
            // cancel message.
            cancelForm(evt, showParameter, ResManager.loadKDString(String.valueOf(result.get("errMessage")),
                    "PrivacyUtils_2", "hros-hrom-formplugin", new Object[0]));
        }
    }

    /**
     * Cancels opening, sets the custom param formName to the localized "operation failed" title,
     * and uses content as the cancel message.
     */
    private static void cancelForm(PreOpenFormEventArgs evt, FormShowParameter showParameter, String content) {
        evt.setCancel(true);
        showParameter.setCustomParam("formName", ResManager.loadKDString("操作失败", "PrivacyUtils_3", "hros-hrom-formplugin", new Object[0]));
        evt.setCancelMessage(String.valueOf(content));
    }
}
