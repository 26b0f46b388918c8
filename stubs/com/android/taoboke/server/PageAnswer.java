// Part of the shop server stand-in (see ShopServer): a paged answer.
package com.android.taoboke.server;

import java.util.Map;

/**
 * An answer paged as the app's LzyPageResponse: the data, with page_no, page_size and
 * total_count beside it in the envelope.
 */
public final class PageAnswer {
    private final Object data;
    private final int pageNo;
    private final int pageSize;
    private final int totalCount;

    public PageAnswer(Object data, int pageNo, int pageSize, int totalCount) {
        this.data = data;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    /** Puts the data and the paging fields into the envelope. */
    void fill(Map<String, Object> envelope) {
        envelope.put("data", data);
        envelope.put("page_no", pageNo);
        envelope.put("page_size", pageSize);
        envelope.put("total_count", totalCount);
    }
}
