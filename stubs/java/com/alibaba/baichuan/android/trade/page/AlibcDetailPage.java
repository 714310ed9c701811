// Plain stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.page): an item page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
