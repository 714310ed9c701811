/*
 * Declares a model with no fields or methods.
 */
package com.bx.shopMall.model;

public class SkuInfoModel {
}
