/*
 * Builds and shows the two forms the entry plugins route to. showForm opens the privacy statement
 * with only its content, name and id. On PC it adds a close callback to the PC entry plugin and a
 * confirm-before-close flag. showPortalHome opens the portal home in view status. On PC it reuses
 * the current view's page id, then rewrites that page's cached show parameters to a new-tab style
 * targeting "tabap". On mobile only the given show type applies.
 */
package kd.hros.hrom.formplugin.route.utils;

import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.OpenStyle;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.SessionManager;

public class ShowFormUtils {
    private static final Log LOGGER = LogFactory.getLog(ShowFormUtils.class);

    /**
     * 打开隐私声明表单，PC端额外注册关闭回调
     *
     * @param view     表单View
     * @param formId   表单ID
     * @param type     显示类型
     * @param map      自定义参数
     * @param terminal 终端类型
     */
    public static void showForm(IFormView view, String formId, ShowType type, Map<String, Object> map, String terminal) {
        // Only these three keys are copied, so isAgree and any other entry params never reach the
        // privacy form.
        Map<String, Object> customs = new HashMap<>(16);

        customs.put("content", map.get("content"));
        customs.put("name", map.get("name"));
        customs.put("id", map.get("id"));

        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId(formId);
        showParameter.getOpenStyle().setShowType(type);

        if ("pc".equals(terminal)) {
            //注册关闭事件
            showParameter.setCloseCallBack(new CloseCallBack("kd.hros.hrom.formplugin.route.pc.HSSCPortalRoutePlugin", "hrobs_pc_privacy"));
            //当用户点击关闭（X）时先请求确认
            showParameter.setClientParam("requestBeforeClose", true);
        }
        //传入隐私声明内容
        showParameter.setCustomParams(customs);
        view.showForm(showParameter);
    }

    public static void showPortalHome(IFormView formView, String formId, ShowType type, String terminal) {
        LOGGER.info("showPortalHome().start=====================");

        FormShowParameter formShowParameter = new FormShowParameter();
        formShowParameter.setFormId(formId);
        // The portal is always opened in VIEW status.
        formShowParameter.setStatus(OperationStatus.VIEW);

        OpenStyle openStyle = formShowParameter.getOpenStyle();
        openStyle.setShowType(type);

        LOGGER.info("showPortalHome().terminal:{}", terminal);

        if ("pc".equals(terminal)) {
            String pageId = formView.getPageId();
            // The portal takes the entry view's own page id, and the entry view's parent page id.
            formShowParameter.setPageId(pageId);
            formShowParameter.setParentPageId(formView.getFormShowParameter().getParentPageId());
            formView.showForm(formShowParameter);

            // 将缓存中当前页面的显示参数改为以新标签页(tabap)方式打开
            SessionManager sessionManager = SessionManager.getCurrent();
            // Read after showForm: the cached show parameter JSON is stored under the key
            // "FormShowParameter". If it is blank, nothing is changed.
            IPageCache pageCache = sessionManager.getPageCache(pageId);
            String simpleName = FormShowParameter.class.getSimpleName();
            String parameter = pageCache.get(simpleName);
            if (StringUtils.isNotBlank(parameter)) {
                FormShowParameter showParameter = FormShowParameter.fromJsonString(parameter);
                // Only the cached client show type and target key change; the cache entry is then
                // written back as JSON.
                showParameter.getOpenStyle().setClientShowType(ShowType.NewTabPage);
                showParameter.getOpenStyle().setTargetKey("tabap");
                pageCache.put(simpleName, FormShowParameter.toJsonString(showParameter));
            }
        } else {
            // On mobile there is no page id reuse or cache rewrite; the caller's ShowType,
            // ReplaceHomePage, decides placement.
            formView.showForm(formShowParameter);
        }
    }
}
