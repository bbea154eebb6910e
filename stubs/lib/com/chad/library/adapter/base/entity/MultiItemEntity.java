/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library
 * (com.chad.library.adapter.base.entity.MultiItemEntity), written from the app's calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks its item layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
