/*
 * Gson type token that captures the nullable list-of-piece-rate-items type for deserialization.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.my.carocushion.data.response.EmployeePieceRateItem

class EmployeePieceRateListType : TypeToken<List<EmployeePieceRateItem>?>()
