// Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (SmartRefreshLayout, JCenter only):
// the marker type of refresh headers and footers. The app only tests views against it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
}
