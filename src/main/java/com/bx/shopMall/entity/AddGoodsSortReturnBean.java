/*
 * Empty type with no fields or methods, so an instance holds no state.
 */
package com.bx.shopMall.entity;

public class AddGoodsSortReturnBean {
}
