/*
 * PC entry point for the HR shared-service portal, with the same two-step flow as the mobile
 * entry. preOpenForm validates the employee through IEmpInfoService and then runs PrivacyUtils,
 * which can cancel or set isAgree to false. afterBindData hides the flexpanelap panel. It then
 * shows the privacy statement as a modal, or shows the configured portal home inside the current
 * form. The modal is opened with a close callback aimed at this class. closedCallBack then opens
 * the portal if the user agreed, or closes this view otherwise.
 */
package kd.hros.hrom.formplugin.route.pc;

import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Map;

import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hros.hrom.formplugin.route.utils.ConfigUtils;
import kd.hros.hrom.formplugin.route.utils.PrivacyUtils;
import kd.hros.hrom.formplugin.route.utils.ShowFormUtils;

/**
 * PC端SSC底座入口
 */
public class HSSCPortalRoutePlugin extends AbstractFormPlugin {
    private static final String ERR_MSG = "errMsg";
    private static final Log LOGGER = LogFactory.getLog(HSSCPortalRoutePlugin.class);
    private static final String FLEXPANELAP = "flexpanelap";
    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        // The panel is hidden on every path, before either form is shown.
        this.getView().setVisible(false, new String[]{FLEXPANELAP});

        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        Map<String, Object> map = formShowParameter.getCustomParams();

        if (map != null
                && Boolean.FALSE.equals(map.get("isAgree"))) {
            // Modal keeps this entry view underneath. ShowFormUtils registers the close callback
            // with action id "hrobs_pc_privacy", so the answer comes back to closedCallBack.
            ShowFormUtils.showForm(this.getView(), "hrobs_pc_privacy", ShowType.Modal, map, "pc");
            return;
        }
        String formId = ConfigUtils.getJumpObject("hrobs_pc_portalhome", "hrobs_ext_portal_pc");
        LOGGER.info("portalSchema formId:{}", formId);
        // The "pc" terminal makes ShowFormUtils reuse this view's page id and then rewrite its
        // cached show parameters.
        ShowFormUtils.showPortalHome(this.getView(), formId, ShowType.InCurrentForm, "pc");
    }

    /**
     * 打开表单之前的操作:判断是否有权限，是否需要弹出隐私声明窗口
     * @param evt 事件参数
     */
    @Override
    public void preOpenForm(PreOpenFormEventArgs evt) {
        super.preOpenForm(evt);

        //当前人员是否有ssc权限
        Map<String, Object> valid = (Map)HRMServiceHelper.invokeHRMPService("hrobs", "IEmpInfoService", "empValidate",
                new Object[0]);
        LOGGER.info(MessageFormat.format("IEmpInfoService.empValidate,response:{0}", valid));

        //没有权限则取消打开登录主页
        if (!valid.get("boolean").equals(true)) {
            evt.setCancel(true);
            evt.setCancelMessage(valid.get(ERR_MSG).toString());
            return;
        }

        PrivacyUtils.handlePrivacyCheck(evt);
    }

    /**
     * 弹出框关闭的回调
     * @param e 事件参数
     */
    @Override
    public void closedCallBack(ClosedCallBackEvent e) {
        super.closedCallBack(e);
        // Matches the action id set by ShowFormUtils.showForm; closures of any other child form
        // are ignored here.
        if (HRStringUtils.equals(e.getActionId(), "hrobs_pc_privacy")) {
            Boolean isAgree = (Boolean) e.getReturnData();
            LOGGER.info("HSSCPortalRoutePlugin isAgree:{}", isAgree);
            // A null return, such as a close without data, is treated like a refusal and closes
            // the whole entry view.
            if (isAgree != null && isAgree) {
                String formId = ConfigUtils.getJumpObject("hrobs_pc_portalhome", "hrobs_ext_portal_pc");
                LOGGER.info("HSSCPortalRoutePlugin formId:{}", formId);
                ShowFormUtils.showPortalHome(this.getView(), formId, ShowType.InCurrentForm, "pc");
            } else {
                this.getView().close();
            }
        }
    }
}
