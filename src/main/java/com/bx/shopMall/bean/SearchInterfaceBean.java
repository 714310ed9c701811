/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.bx.shopMall.bean;

public class SearchInterfaceBean {
}
