/*
 * Inherits UserMsg's data, user_info and content unchanged. The subclass exists only as a distinct
 * type.
 */
package com.lorranor.live.entity.response.socket;

public class GiftMsg extends UserMsg {
}
