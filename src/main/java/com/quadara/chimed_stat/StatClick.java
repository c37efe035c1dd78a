/*
 * Sends search-box analytics events to a StatLogInterface service that each method looks up
 * through Router on every call. When no service is registered, the event is dropped without error.
 */
package com.quadara.chimed_stat;

import com.sankuai.waimai.router.Router;
import com.quadara.stat_analystics.common.StatLogInterface;

public abstract class StatClick {

    public void logSearchEtClick() {
        StatLogInterface service = Router.getService(StatLogInterface.class, StatLogInterface.ANALYTIC_STAT_API);
        if (service != null) {
            service.logClick("search_et_click", "");
        }

    }

    public void logSearchEtStartSearch(int searchType, String searchTxt, int searchSource) {
        StatLogInterface service = Router.getService(StatLogInterface.class, StatLogInterface.ANALYTIC_STAT_API);
        if (service != null) {
            // Extra data follows the event name and an empty string as alternating name/value
            // arguments, so each name must sit directly before its value.
            service.logClick("search_et_search", "", "search_type", searchType, "search_source", searchSource, "search_txt", searchTxt);
        }
    }

    public void logRandomGenerate(int searchType, String searchTxt) {
        StatLogInterface service = Router.getService(StatLogInterface.class, StatLogInterface.ANALYTIC_STAT_API);
        if (service != null) {
            service.logClick("search_et_random", "", "search_type", searchType, "search_txt", searchTxt);
        }

    }
}
