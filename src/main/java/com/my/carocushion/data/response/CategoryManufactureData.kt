package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of GET mobile/seat-cover-categories: the categories and the manufacturers.
 */
data class CategoryManufactureData(
    @SerializedName("categories") val categoryAryData: ArrayList<CategoryDataModel> = arrayListOf(),
    @SerializedName("manufacturers") val manufactureAryData: ArrayList<ManufactureItem> = arrayListOf()
)
