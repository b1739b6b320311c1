/*
 * Holds one matting update row: a car brand and model, catalog and matting node ids, the matting
 * node's name, and a category with its quantity, subtotal and total quantity. Gson fills it from
 * JSON, and Android components pass it around as a Parcelable. writeToParcel and the Parcel
 * constructor form a matched pair that share one field order, so both must always change together.
 * equals and hashCode both cover all eleven properties.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * id, catalogNodeId, mattingNodeId and mattingNodeName default to null, while the other numbers
 * default to 0 and categoryName to empty. A no-argument instance therefore has no id and no node,
 * but it does have zeroed counts.
 */
data class MattingUpdateData(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("car_brand_id")
    val carBrandId: Int? = 0,

    @SerializedName("car_model_id")
    val carModelId: Int? = 0,

    @SerializedName("catalog_node_id")
    val catalogNodeId: Int? = null,

    @SerializedName("matting_node_id")
    val mattingNodeId: Int? = null,

    @SerializedName("matting_node_name")
    val mattingNodeName: String? = null,

    @SerializedName("category_id")
    val categoryId: Int? = 0,

    @SerializedName("category_name")
    val categoryName: String? = "",

    @SerializedName("quantity")
    val quantity: Int? = 0,

    @SerializedName("sub_total")
    val subTotal: Int? = 0,

    @SerializedName("category_total_qty")
    val categoryTotalQty: Int? = 0
) : Parcelable {
    /**
     * Mirrors writeToParcel exactly: five flagged Ints, mattingNodeName, a flagged categoryId,
     * categoryName, then three flagged Ints. Each flagged Int takes one readInt for the flag and a
     * second readInt only when the flag is nonzero. Adding a field to one side and not the other
     * would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Android uses this CREATOR to rebuild instances. createFromParcel delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<MattingUpdateData> {
        override fun createFromParcel(parcel: Parcel): MattingUpdateData {
            return MattingUpdateData(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract requires.
         */
        override fun newArray(size: Int): Array<MattingUpdateData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null Int becomes a single 0, and a present one becomes 1 followed by the value. For
     * example, catalogNodeId = 12 with mattingNodeId = null writes 1, 12, 0, followed by
     * mattingNodeName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (id == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(id)
            }
            if (carBrandId == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(carBrandId)
            }
            if (carModelId == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(carModelId)
            }
            if (catalogNodeId == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(catalogNodeId)
            }
            if (mattingNodeId == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(mattingNodeId)
            }
            // Written without a flag because writeString records null itself, and the constructor
            // reads it back with readString at the same position.
            this?.writeString(mattingNodeName)
            if (categoryId == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(categoryId)
            }
            this?.writeString(categoryName)
            if (quantity == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(quantity)
            }
            if (subTotal == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(subTotal)
            }
            if (categoryTotalQty == null)
                this?.writeInt(0)
            else {
                this?.writeInt(1)
                this?.writeInt(categoryTotalQty)
            }
        }
    }

    /**
     * Compares the properties in declaration order with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MattingUpdateData) return false

        if (id != other.id) return false
        if (carBrandId != other.carBrandId) return false
        if (carModelId != other.carModelId) return false
        if (catalogNodeId != other.catalogNodeId) return false
        if (mattingNodeId != other.mattingNodeId) return false
        if (mattingNodeName != other.mattingNodeName) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (quantity != other.quantity) return false
        if (subTotal != other.subTotal) return false
        if (categoryTotalQty != other.categoryTotalQty) return false

        return true
    }

    /**
     * Combines each property's hash with the multiplier 31. A null property contributes 0, so with
     * only id = 1 set and every other field null, the result is 1 multiplied by 31 ten times.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + carBrandId.hashCode()
        result = 31 * result + carModelId.hashCode()
        result = 31 * result + catalogNodeId.hashCode()
        result = 31 * result + mattingNodeId.hashCode()
        result = 31 * result + mattingNodeName.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + subTotal.hashCode()
        result = 31 * result + categoryTotalQty.hashCode()
        return result
    }
}
