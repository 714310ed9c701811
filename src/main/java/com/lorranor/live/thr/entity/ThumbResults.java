/*
 * An empty class with no fields or methods; it can only be created or used as a type.
 */
package com.lorranor.live.thr.entity;

public class ThumbResults {
}
