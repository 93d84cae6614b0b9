/*
 * Mobile entry point for the HR shared-service portal, run as two form events in order.
 * preOpenForm sets a default app id, asks the hrobs IEmpInfoService whether the current employee
 * may enter, and cancels opening with the returned errMsg if not. Otherwise PrivacyUtils either
 * cancels, or leaves an isAgree flag in the custom params. afterBindData reads that flag: false
 * shows the mobile privacy form in place of the home page; anything else shows the configured
 * portal home.
 */
package kd.hros.hrom.formplugin.route.mobile;

import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Map;

import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hros.hrom.formplugin.route.utils.ConfigUtils;
import kd.hros.hrom.formplugin.route.utils.PrivacyUtils;
import kd.hros.hrom.formplugin.route.utils.ShowFormUtils;

/**
 * 移动端SSC底座入口
 */
public class HSSCPortalRoutePlugin extends AbstractFormPlugin {
    private static final Log LOGGER = LogFactory.getLog(HSSCPortalRoutePlugin.class);
    private static final String ERR_MSG = "errMsg";

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);

        FormShowParameter formShowParameter = getView().getFormShowParameter();
        Map<String, Object> map = formShowParameter.getCustomParams();
        // Only an explicit Boolean false, which PrivacyUtils puts in when the statement is
        // unsigned, leads to the privacy form; a missing key falls through to the portal.
        if (map != null
                && Boolean.FALSE.equals(map.get("isAgree"))) {
            ShowFormUtils.showForm(getView(), "hrobs_mob_privacy", ShowType.ReplaceHomePage, map, "mob");
            return;
        }
        // Uses the confval of config entry hrobs_ext_portal_mob, or hrobs_mob_portalhome when
        // there is none.
        String formId = ConfigUtils.getJumpObject("hrobs_mob_portalhome", "hrobs_ext_portal_mob");
        ShowFormUtils.showPortalHome(getView(), formId, ShowType.ReplaceHomePage, "mob");
    }

    @Override
    public void preOpenForm(PreOpenFormEventArgs evt) {
        super.preOpenForm(evt);

        FormShowParameter formShowParameter = evt.getFormShowParameter();
        // An app id passed by the caller is kept; "hssc" is only a default.
        if (formShowParameter.getAppId() == null) {
            formShowParameter.setAppId("hssc");
        }

        Map<String, Object> valid = (Map) HRMServiceHelper.invokeHRMPService("hrobs", "IEmpInfoService", "empValidate",
                new Object[0]);
        LOGGER.info(MessageFormat.format("IEmpInfoService.empValidate,response:{0}", valid));

        // Anything but Boolean true under "boolean", including the string "true", cancels opening.
        if (!valid.get("boolean").equals(true)) {
            evt.setCancel(true);
            evt.setCancelMessage(valid.get(ERR_MSG).toString());
            return;
        }

        // Reached only after validation passed; it may still cancel the form itself.
        PrivacyUtils.handlePrivacyCheck(evt);
    }
}
