/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.bx.shopMall.bean;

public class GressTag {
}
