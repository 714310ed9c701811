/*
 * UserMsg shape with nothing added, kept as its own type so it can be told apart by class.
 */
package com.lorranor.live.entity.response.socket;

public class ShutupMsg extends UserMsg {
}
