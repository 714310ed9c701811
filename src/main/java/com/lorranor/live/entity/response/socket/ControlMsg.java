/*
 * Adds nothing to UserMsg. The separate class only lets code tell this case apart by type.
 */
package com.lorranor.live.entity.response.socket;

public class ControlMsg extends UserMsg {
}
