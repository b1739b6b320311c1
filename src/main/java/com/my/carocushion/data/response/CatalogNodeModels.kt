/*
 * Converts a catalog-node response into the car model types: toCarModelRes copies status and
 * message, maps each payload item through toDetailModel and the actions through toCarActions, and
 * passes the stock totals and parent across unchanged.
 */
package com.my.carocushion.data.response

fun CatalogNodesResponse.toCarModelRes(): CarModelRes {
    return CarModelRes(
        status = status,
        message = message,
        carResponse = CarDataModel(
            carModelData = ArrayList(payload.data.map { it.toDetailModel() }),
            totalInStockCount = payload.totalInStockCount,
            totalOutOfStockCount = payload.totalOutOfStockCount,
            totalInStockQty = payload.totalInStockQty,
            carActions = payload.actions.toCarActions(),
            parent = payload.parent,
        ),
    )
}

/**
 * A null inStockCount or outOfStockCount becomes 0, so null and 5 yield 0 and 5, while inStockQty
 * is passed on still nullable.
 */
fun CatalogNodeItem.toDetailModel(): CarDetailModel {
    return CarDetailModel(
        carModelId = id,
        brandId = carBrandId,
        parentId = parentId,
        modelName = name,
        carModelStatus = status,
        depth = depth,
        hasChildren = hasChildren,
        isMattingAnchor = isMattingAnchor,
        inStockCount = inStockCount ?: 0,
        outOfStockCount = outOfStockCount ?: 0,
        inStockQty = inStockQty,
        image = image,
        sortOrder = sortOrder,
    )
}

fun CatalogNodeActions.toCarActions(): CarActionsModel =
    CarActionsModel(
        create = create,
        edit = edit,
        delete = delete,
        duplicate = duplicate,
    )
