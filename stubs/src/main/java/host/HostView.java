// Stand-in for the host form platform's view of the route form: records what the plug-ins ask of it.
package host;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

public class HostView implements IFormView {
    public final List<FormShowParameter> shown = new ArrayList<>();
    public final Set<String> hidden = new LinkedHashSet<>();
    public boolean closed;
    private final FormShowParameter parameter;

    public HostView(FormShowParameter parameter) {
        this.parameter = parameter;
    }

    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    public String getPageId() {
        return parameter.getPageId();
    }

    public void setVisible(Boolean visible, String... keys) {
        for (String key : keys) {
            if (visible) {
                hidden.remove(key);
            } else {
                hidden.add(key);
            }
        }
    }

    /**
     * Only records the request, unlike the platform view, which opens the form; tests read it from
     * shown.
     */
    public void showForm(FormShowParameter parameter) {
        shown.add(parameter);
    }

    public void close() {
        closed = true;
    }
}
