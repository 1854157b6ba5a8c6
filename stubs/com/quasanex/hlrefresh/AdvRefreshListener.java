// Stand-in for the app's paging list library (not served by any registry): loads one page.
package com.quasanex.hlrefresh;

public interface AdvRefreshListener {
    void getPageData(int page);
}
