// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.dataentity.resource;

/** Holds no translations: every resource gives back its default text. */
public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
