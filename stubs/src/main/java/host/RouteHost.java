// Example start: plays the host form platform (cannot be had here) for one open of the SSC route form.
// Run: mvn -B -q compile exec:java -Dexec.args="pc true|false|none" or -Dexec.args="mob"
package host;

import java.util.List;
import java.util.UUID;

import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.mvc.SessionManager;

public class RouteHost {
    public final FormShowParameter route = new FormShowParameter();
    public final PreOpenFormEventArgs evt = new PreOpenFormEventArgs(route);
    public final HostView view = new HostView(route);
    private final String terminal;

    /** Builds the route page's parameter and caches its JSON in that page's cache. */
    public RouteHost(String terminal) {
        this.terminal = terminal;
        route.setPageId(UUID.randomUUID().toString());
        route.setParentPageId("root");
        SessionManager.getCurrent().getPageCache(route.getPageId())
                .put("FormShowParameter", FormShowParameter.toJsonString(route));
    }

    /** Opens the route form; answer is what a shown form with a close callback returns on closing. */
    public void open(Object answer) throws ReflectiveOperationException {
        String name = "kd.hros.hrom.formplugin.route." + ("pc".equals(terminal) ? "pc" : "mobile")
                + ".HSSCPortalRoutePlugin";
        AbstractFormPlugin plugin = create(name);
        plugin.preOpenForm(evt);
        if (evt.isCancel()) {
            return;
        }
        plugin.afterBindData(evt);
        for (FormShowParameter shown : List.copyOf(view.shown)) {
            CloseCallBack callBack = shown.getCloseCallBack();
            if (callBack != null) {
                create(callBack.getClassName()).closedCallBack(new ClosedCallBackEvent(shown, callBack.getActionId(), answer));
            }
        }
    }

    private AbstractFormPlugin create(String className) throws ReflectiveOperationException {
        AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
        plugin.setView(view);
        return plugin;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        RouteHost host = new RouteHost(args[0]);
        host.open(args.length > 1 && !"none".equals(args[1]) ? Boolean.valueOf(args[1]) : null);
        if (host.evt.isCancel()) {
            System.out.println("cancelled: " + host.evt.getCancelMessage());
            System.out.println("formName: " + host.route.getCustomParams().get("formName"));
            return;
        }
        for (FormShowParameter shown : host.view.shown) {
            System.out.println("shown: " + FormShowParameter.toJsonString(shown));
        }
        System.out.println("hidden: " + host.view.hidden);
        System.out.println("closed: " + host.view.closed);
        System.out.println("route appId: " + host.route.getAppId());
        System.out.println("cached FormShowParameter: "
                + SessionManager.getCurrent().getPageCache(host.route.getPageId()).get("FormShowParameter"));
    }
}
