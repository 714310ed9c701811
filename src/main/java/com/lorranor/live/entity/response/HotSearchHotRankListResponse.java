/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.lorranor.live.entity.response;

public class HotSearchHotRankListResponse {
}
