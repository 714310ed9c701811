/*
 * An empty type with no fields or methods, so an instance carries no data.
 */
package com.star.baselibrary.entity;

public class ShoppingCartBean {
}
