// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.logging;

public interface Log {
    void info(String format, Object... args);

    default void info(String message) {
        info(message, new Object[0]);
    }
}
