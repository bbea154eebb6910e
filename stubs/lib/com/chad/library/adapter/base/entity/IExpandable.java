/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library
 * (com.chad.library.adapter.base.entity.IExpandable), written from the app's calls: the contract
 * BaseQuickAdapter.expand and collapse work on.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items are shown under it while it is expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
