/*
 * One cached catalog entry: the model list, in-stock and out-of-stock counts, an optional stock
 * quantity, available actions and an optional parent node.
 */
package com.my.carocushion.data.cache

import com.my.carocushion.data.response.CarActionsModel
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.data.response.CatalogNodeParent

data class CachedBrandModels(
    val models: ArrayList<CarDetailModel> = arrayListOf(),
    val inStockCount: Int = 0,
    val outOfStockCount: Int = 0,
    val inStockQty: Int? = null,
    val actions: CarActionsModel = CarActionsModel(),
    val parent: CatalogNodeParent? = null
)
