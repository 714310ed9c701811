/*
 * Declares an empty class with no fields or methods.
 */
package com.lorranor.live.entity.response.bean;

public class CloseLive {
}
