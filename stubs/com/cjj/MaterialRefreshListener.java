// Stand-in for com.cjj.MaterialRefreshListener (MaterialRefreshLayout library): the callbacks of MaterialRefreshLayout.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
