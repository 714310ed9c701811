/*
 * Adds nothing to BaseResponse; it only binds the type parameter to String.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketRecordBean extends BaseResponse<String> {
}
