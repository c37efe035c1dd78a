// Stand-in for WMRouter (com.sankuai.waimai.router): only service lookup. init() runs the
// registration class generated for the app, through ServiceLoader.
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.service.ServiceLoader;

public class Router {

    private static RootUriHandler sRootHandler;

    private Router() {
    }

    public static void init(RootUriHandler rootUriHandler) {
        synchronized (Router.class) {
            sRootHandler = rootUriHandler;
        }
        ServiceLoader.lazyInit();
    }

    /** Returns the service registered for the interface under the key, or null if none is. */
    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }
}
