/*
 * Titled item in a category, with an optional stock id and a mutable count starting at zero.
 */
package com.my.carocushion.data.models

data class MattingSubItem(
    val stockId: Int? = null,
    val categoryId: Int,
    val title: String,
    var count: Int = 0,
)
