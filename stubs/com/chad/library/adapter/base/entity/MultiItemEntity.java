/* Stand-in for the adapter helper library's row with a view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
