// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.mvc;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IPageCache;

/** The current session's page caches, kept in memory by page id. */
public class SessionManager {
    private static final SessionManager CURRENT = new SessionManager();
    private final Map<String, Map<String, String>> caches = new HashMap<>();

    public static SessionManager getCurrent() {
        return CURRENT;
    }

    public IPageCache getPageCache(String pageId) {
        Map<String, String> cache = caches.computeIfAbsent(pageId, id -> new HashMap<>());
        return new IPageCache() {
            public String get(String key) {
                return cache.get(key);
            }

            public void put(String key, String value) {
                cache.put(key, value);
            }
        };
    }
}
