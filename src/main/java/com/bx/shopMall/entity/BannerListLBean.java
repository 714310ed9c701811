/*
 * Empty type with no fields or methods, so an instance carries no data.
 */
package com.bx.shopMall.entity;

public class BannerListLBean {
}
