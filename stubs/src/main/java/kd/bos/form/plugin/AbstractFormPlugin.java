// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.PreOpenFormEventArgs;

public abstract class AbstractFormPlugin {
    private IFormView view;

    /** The host hands in the view of the form that this plug-in serves. */
    public void setView(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public void preOpenForm(PreOpenFormEventArgs evt) {
    }

    public void afterBindData(EventObject e) {
    }

    public void closedCallBack(ClosedCallBackEvent e) {
    }
}
