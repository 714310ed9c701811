/*
 * Adds nothing to UserMsg, so it carries the full user block and content under a separate type.
 */
package com.lorranor.live.entity.response.socket;

public class KickingMsg extends UserMsg {
}
