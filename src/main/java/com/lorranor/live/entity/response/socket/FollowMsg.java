/*
 * Same shape as UserMsg with nothing added. Only the class name sets it apart.
 */
package com.lorranor.live.entity.response.socket;

public class FollowMsg extends UserMsg {
}
