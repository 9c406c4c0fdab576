// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator (SmartRefreshLayout 1.x, not served):
// makes the footer of a layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
