// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the layout type the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
