/*
 * Filters, search text, sort order and paging settings for an employee list request.
 */
package com.my.carocushion.data.employee

data class EmployeesQuery(
    val status: String? = null,
    val wageType: String? = null,
    val searchQuery: String = "",
    val sort: String = SORT_NAME_ASC,
    val page: Int = 1,
    val perPage: Int = PAGE_SIZE,
) {
    /**
     * Uses only status and wage type, so search, sort and paging do not change it; with both null
     * the key is "|".
     */
    fun filterKey(): String = "${status.orEmpty()}|${wageType.orEmpty()}"

    companion object {
        const val MODULE = "employees"
        /**
         * Default value for perPage.
         */
        const val PAGE_SIZE = 20
        /**
         * Default value for sort.
         */
        const val SORT_NAME_ASC = "name_asc"
        const val SORT_NAME_DESC = "name_desc"
    }
}
