/*
 * Registers AnalyticsHelper with the router's ServiceLoader as the StatLogInterface
 * implementation, keyed by its class name; the trailing true marks it singleton.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;
import com.quadara.stat_analystics.AnalyticsHelper;
import com.quadara.stat_analystics.common.StatLogInterface;

public class ServiceInit_85c2866cbfa588db08414cafd1d31165 {

    public static void init() {
        ServiceLoader.put(StatLogInterface.class,  "com.quadara.stat_analystics.AnalyticsHelper", AnalyticsHelper.class, true);
    }
}
