// Stand-in for WMRouter: the root URI handler, which here only holds the Context (no URI routing).
package com.sankuai.waimai.router.core;

import android.content.Context;

public class RootUriHandler {

    private final Context context;

    public RootUriHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
