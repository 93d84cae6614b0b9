// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Hands the platform's log on to slf4j. */
public class LogFactory {
    public static Log getLog(Class<?> type) {
        Logger logger = LoggerFactory.getLogger(type);
        return logger::info;
    }
}
