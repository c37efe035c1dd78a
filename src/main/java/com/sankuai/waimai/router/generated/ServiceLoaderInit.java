package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.generated.service.ServiceInit_85c2866cbfa588db08414cafd1d31165;

/**
 * Runs the generated service registrations; the router's build plugin would write this class.
 */
public class ServiceLoaderInit {

    public static void init() {
        // All service registrations run through this single generated class.
        ServiceInit_85c2866cbfa588db08414cafd1d31165.init();
    }
}
