// Stand-in for BaseRecyclerViewAdapterHelper MultiItemEntity (not served by any reachable registry): an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
