/*
 * Holds one stock row for a car brand, model and category, with its quantity, subtotal and the
 * category's total quantity, read from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a matched pair: the writer emits every
 * field in declaration order and the reader takes them back in the same order, so the two must
 * always change together. equals and hashCode both cover all ten properties.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable. id defaults to null, while the other numbers default to 0 and the
 * strings to empty, so an instance built with no arguments has no id but zeroed counts.
 */
data class MattingStockResultData(
	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("car_brand_id")
	val carBrandId: Int? = 0,

	@SerializedName("car_brand_name")
	val carBrandName: String? = "",

	@SerializedName("car_model_id")
	val carModelId: Int? = 0,

	@SerializedName("car_model_name")
	val carModelName: String? = "",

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
     * Reads fields back in writeToParcel's order. For each Int, a presence flag is read first, and
     * the value is read only when that flag is nonzero. Strings are read directly and may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Android finds this CREATOR field when it unparcels instances. createFromParcel hands the
     * work to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MattingStockResultData> {
        override fun createFromParcel(parcel: Parcel): MattingStockResultData {
            return MattingStockResultData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<MattingStockResultData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each Int as a 1 flag followed by its value, or as a lone 0 when it is null. For
     * example, id = 5 and carBrandId = null produce 1, 5, 0, followed by carBrandName. Strings
     * carry no flag because writeString records null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            if (id == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(id)
            }
            if (carBrandId == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(carBrandId)
            }
            this?.writeString(carBrandName)
            if (carModelId == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(carModelId)
            }
            this?.writeString(carModelName)
            if (categoryId == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(categoryId)
            }
            this?.writeString(categoryName)
            if (quantity == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(quantity)
            }
            if (subTotal == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(subTotal)
            }
            if (categoryTotalQty == null)
                this?.writeInt(0)
            else{
                this?.writeInt(1)
                this?.writeInt(categoryTotalQty)
            }
        }
    }

    /**
     * Compares the properties one by one with ==, which counts two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MattingStockResultData) return false

        if (id != other.id) return false
        if (carBrandId != other.carBrandId) return false
        if (carBrandName != other.carBrandName) return false
        if (carModelId != other.carModelId) return false
        if (carModelName != other.carModelName) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (quantity != other.quantity) return false
        if (subTotal != other.subTotal) return false
        if (categoryTotalQty != other.categoryTotalQty) return false

        return true
    }

    /**
     * Folds each property's hash into the result with the multiplier 31, in declaration order. A
     * null property adds 0, so an instance whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + carBrandId.hashCode()
        result = 31 * result + carBrandName.hashCode()
        result = 31 * result + carModelId.hashCode()
        result = 31 * result + carModelName.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + subTotal.hashCode()
        result = 31 * result + categoryTotalQty.hashCode()
        return result
    }
}
