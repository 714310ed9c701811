/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.lorranor.live.entity.response.bean;

public class CloseRoomBean {
}
