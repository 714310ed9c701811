/*
 * Holds a page of comments with page and total counts.
 */
package com.lorranor.live.ui.dynamic.entity

data class CommentBean(
    val data: List<CommentData>,
    val list: List<CommentData>,
    val page_count: Int,
    val total_count: Int,
    val count: Int
)
