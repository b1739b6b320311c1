/*
 * Names three tones for that hint; the constants carry no colours themselves.
 */
package com.my.carocushion.ui

/** The colour of the entry-count hint on the generate report screen. */
enum class HintTone {
    NEUTRAL,
    SUCCESS,
    WARN,
}
