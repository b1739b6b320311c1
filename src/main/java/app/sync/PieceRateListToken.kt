/*
 * Gives Gson the full List<PieceRateItem> type for parsing JSON lists.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.my.carocushion.data.response.PieceRateItem

internal class PieceRateListToken : TypeToken<List<PieceRateItem>>()
