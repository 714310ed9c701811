/*
 * Empty type with no fields, so only its class tells the case apart.
 */
package com.lorranor.live.entity.response.socket;

public class WebMsg {
}
