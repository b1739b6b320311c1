package com.my.carocushion.Utils

/** One choice of a picker (the retailer list's sort): the label shown and the value it stands for. */
data class PickerOption(val label: String, val value: String)
