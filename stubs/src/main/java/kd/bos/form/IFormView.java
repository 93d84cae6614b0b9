// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.form;

public interface IFormView {
    FormShowParameter getFormShowParameter();

    String getPageId();

    void setVisible(Boolean visible, String... keys);

    void showForm(FormShowParameter parameter);

    void close();
}
