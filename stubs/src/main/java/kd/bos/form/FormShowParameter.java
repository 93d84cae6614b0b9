// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import kd.bos.bill.OperationStatus;

public class FormShowParameter {
    private static final Gson GSON = new Gson();
    private String formId;
    private String appId;
    private OperationStatus status;
    private String pageId;
    private String parentPageId;
    private OpenStyle openStyle = new OpenStyle();
    private CloseCallBack closeCallBack;
    private Map<String, Object> customParams = new HashMap<>();
    private Map<String, Object> clientParams = new HashMap<>();

    public static String toJsonString(FormShowParameter parameter) {
        return GSON.toJson(parameter);
    }

    public static FormShowParameter fromJsonString(String json) {
        return GSON.fromJson(json, FormShowParameter.class);
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getParentPageId() {
        return parentPageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = new HashMap<>(customParams);
    }

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }

    public Map<String, Object> getClientParams() {
        return clientParams;
    }

    public void setClientParam(String key, Object value) {
        clientParams.put(key, value);
    }
}
