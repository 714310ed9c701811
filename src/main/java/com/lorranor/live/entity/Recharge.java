/*
 * Declares no fields or methods; only the type itself exists.
 */
package com.lorranor.live.entity;

public class Recharge {
}
