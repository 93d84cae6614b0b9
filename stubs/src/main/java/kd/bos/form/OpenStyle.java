// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.form;

public class OpenStyle {
    private ShowType showType;
    private ShowType clientShowType;
    private String targetKey;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public ShowType getClientShowType() {
        return clientShowType;
    }

    public void setClientShowType(ShowType clientShowType) {
        this.clientShowType = clientShowType;
    }

    public String getTargetKey() {
        return targetKey;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }
}
