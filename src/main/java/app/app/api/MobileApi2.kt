/*
 * Defines the Retrofit contract the app uses to reach a mobile back end for retailers and their
 * payments, expenses and expense report exports, employees with their leaves, earnings and
 * payments, the car brand and model catalog, seat covers, matting stock, sales and piece rates.
 * Retrofit turns each suspend method into one HTTP request built from the annotations: the path
 * template, query keys, path segments, JSON body or multipart parts. Only GET and POST are used;
 * reads are GETs, and creates, updates, restores and deletes are all POSTs, with deletes marked by
 * a trailing "/delete" segment. Several writes come in pairs that hit one path, one with an image
 * part and one without, so the caller chooses the variant by whether a file is attached. Nullable
 * query arguments leave their key out when null, while non-null String arguments are always sent.
 */
package app.api

import com.my.carocushion.data.request.EmployeeLeaveDeleteRequest
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.request.EmployeeMonthlyEarningRequest
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.request.EmployeePieceRateRequest
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.SyvoDexRequest
import com.my.carocushion.data.request.MattingStockRequest
import com.my.carocushion.data.request.MattingStockUpdateRequest
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.PieceRateItemRequest
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.request.SeatCoverBulkDeleteRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.request.SeatCoverDuplicateRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.response.AddBrandResModel
import com.my.carocushion.data.response.AddEditSeatModel
import com.my.carocushion.data.response.AddModelRes
import com.my.carocushion.data.response.BrandModel
import com.my.carocushion.data.response.CarModelRes
import com.my.carocushion.data.response.CatalogNodeCreateResponse
import com.my.carocushion.data.response.CatalogNodeDuplicateBody
import com.my.carocushion.data.response.CatalogNodesResponse
import com.my.carocushion.data.response.CatalogSearchIndexResModel
import com.my.carocushion.data.response.CatalogSearchLiveResModel
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.CollectionReportResModel
import com.my.carocushion.data.response.DeleteBrandResModel
import com.my.carocushion.data.response.EmployeeAttendanceCalendarResModel
import com.my.carocushion.data.response.EmployeeCompanyLeavesResModel
import com.my.carocushion.data.response.EmployeeEarningResModel
import com.my.carocushion.data.response.EmployeeItemResModel
import com.my.carocushion.data.response.EmployeeLeaveMutationResModel
import com.my.carocushion.data.response.EmployeeLeavesResModel
import com.my.carocushion.data.response.EmployeeListResModel
import com.my.carocushion.data.response.EmployeePaymentMutationResModel
import com.my.carocushion.data.response.EmployeePaymentsResModel
import com.my.carocushion.data.response.EmployeePerformanceReportResModel
import com.my.carocushion.data.response.EmployeePieceEntriesResModel
import com.my.carocushion.data.response.EmployeePieceRateMutationResModel
import com.my.carocushion.data.response.EmployeePieceRatesResModel
import com.my.carocushion.data.response.EmployeeSeatCoverOptionsResModel
import com.my.carocushion.data.response.EmployeeStatementResModel
import com.my.carocushion.data.response.ExpenseEntryResModel
import com.my.carocushion.data.response.ExpenseListResModel
import com.my.carocushion.data.response.ExpenseReportExportRowsResModel
import com.my.carocushion.data.response.ExpenseReportExportSummaryResModel
import com.my.carocushion.data.response.ExpenseSummaryResModel
import com.my.carocushion.data.response.ExpenseUserCashLedgerResModel
import com.my.carocushion.data.response.ExpenseUserCashResModel
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.ManufacturerItemResModel
import com.my.carocushion.data.response.SyvoDexItemResModel
import com.my.carocushion.data.response.SyvoDexListResModel
import com.my.carocushion.data.response.MattingResModel
import com.my.carocushion.data.response.MattingStockItemResModel
import com.my.carocushion.data.response.MattingStockListResModel
import com.my.carocushion.data.response.MattingUpdateResModel
import com.my.carocushion.data.response.MobilePermissionsResponseModel
import com.my.carocushion.data.response.PieceRateItemResModel
import com.my.carocushion.data.response.PieceRateListResModel
import com.my.carocushion.data.response.RetailerItemResModel
import com.my.carocushion.data.response.RetailerLedgerResModel
import com.my.carocushion.data.response.RetailerLedgerStatementResModel
import com.my.carocushion.data.response.RetailerListResModel
import com.my.carocushion.data.response.RetailerPaymentResModel
import com.my.carocushion.data.response.RetailerPaymentsResModel
import com.my.carocushion.data.response.SaleItemResModel
import com.my.carocushion.data.response.SaleListResModel
import com.my.carocushion.data.response.SaleReportsResModel
import com.my.carocushion.data.response.SeatCoverBulkDeleteResModel
import com.my.carocushion.data.response.SeatCoverCategoryItemResModel
import com.my.carocushion.data.response.SeatCoverDetailResModel
import com.my.carocushion.data.response.SeatCoverUpdateResModel
import com.my.carocushion.data.response.SeatResModel
import com.my.carocushion.data.response.SeatShareImagesResModel
import com.my.carocushion.data.response.StockChangeResModel

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every method must be called from a coroutine. A network or parsing failure is thrown as an
 * exception, but an HTTP error status comes back as a Response whose isSuccessful is false, whose
 * body() is null and whose errorBody() holds the reply. The relative paths resolve against the
 * base URL given to the Retrofit builder, which Retrofit requires to end in "/".
 */
interface MobileApi2 {
    /**
     * Returns the same ExpenseUsersResModel as getExpenseUsers, so one parser reads both replies
     * even though they come from different paths.
     */
    @GET("mobile/retailers/payment-receivers")
    suspend fun getPaymentReceivers(): Response<ExpenseUsersResModel>

    /**
     * All three filters are non-null Strings, so each key is always in the query, even when the
     * caller passes an empty string. Unlike most lists here, this one takes no page or per_page.
     */
    @GET("mobile/retailers")
    suspend fun getRetailers(
        @Query("status") status: String,
        @Query("type") type: String,
        @Query("search") search: String
    ): Response<RetailerListResModel>

    /**
     * Create and update share RetailerRequest and RetailerItemResModel; the only difference on the
     * wire is the id segment in the update path.
     */
    @POST("mobile/retailers")
    suspend fun createRetailer(
        @Body body: RetailerRequest
    ): Response<RetailerItemResModel>

    /**
     * The retailer id is a String here and in deleteRetailer, while the payment and ledger calls
     * below take it as an Int, so the same retailer's id is passed as text in one place and as a
     * number in the other.
     */
    @POST("mobile/retailers/{id}")
    suspend fun updateRetailer(
        @Path("id") id: String,
        @Body body: RetailerRequest
    ): Response<RetailerItemResModel>

    /**
     * Deletion is a POST to a "/delete" suffix rather than an HTTP DELETE. Its reply reuses
     * DeleteBrandResModel, as do most deletes in this interface.
     */
    @POST("mobile/retailers/{id}/delete")
    suspend fun deleteRetailer(
        @Path("id") id: String
    ): Response<DeleteBrandResModel>

    /**
     * page and per_page are nullable; when either is null Retrofit drops that key, so a call with
     * both null carries no paging keys at all.
     */
    @GET("mobile/retailers/{id}/payments")
    suspend fun getRetailerPayments(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<RetailerPaymentsResModel>

    /**
     * Payments nest under the retailer id. The update and delete calls below also need the payment
     * id as a second path segment, so both ids together name one payment.
     */
    @POST("mobile/retailers/{id}/payments")
    suspend fun createRetailerPayment(
        @Path("id") id: Int,
        @Body body: RetailerPaymentRequest
    ): Response<RetailerPaymentResModel>

    @POST("mobile/retailers/{id}/payments/{paymentId}")
    suspend fun updateRetailerPayment(
        @Path("id") id: Int,
        @Path("paymentId") paymentId: Int,
        @Body body: RetailerPaymentRequest
    ): Response<RetailerPaymentResModel>

    /**
     * Unlike deleteEmployeeLeave, this delete sends no body; the two path ids are everything the
     * server receives.
     */
    @POST("mobile/retailers/{id}/payments/{paymentId}/delete")
    suspend fun deleteRetailerPayment(
        @Path("id") id: Int,
        @Path("paymentId") paymentId: Int
    ): Response<DeleteBrandResModel>

    /**
     * Combines optional paging with a required date range: from_date and to_date are non-null
     * Strings and are always sent, with their format set by the caller and the server, not here.
     */
    @GET("mobile/retailers/{id}/ledger")
    suspend fun getRetailerLedger(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<RetailerLedgerResModel>

    /**
     * The statement takes no paging keys, only the date range and a sort string, all three always
     * sent.
     */
    @GET("mobile/retailers/{id}/ledger/statement")
    suspend fun getRetailerLedgerStatement(
        @Path("id") id: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("sort") sort: String
    ): Response<RetailerLedgerStatementResModel>

    /**
     * customer_id and received_by_user_id are nullable Ints, so a null leaves that filter out,
     * while payment_number is a non-null String and is sent even when blank. Example: customerId =
     * null, receivedByUserId = 3, paymentNumber = "" yields received_by_user_id=3&payment_number=
     * with no customer_id key.
     */
    @GET("mobile/retailers/collection-report")
    suspend fun getCollectionReport(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("customer_id") customerId: Int?,
        @Query("received_by_user_id") receivedByUserId: Int?,
        @Query("payment_number") paymentNumber: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<CollectionReportResModel>

    @GET("mobile/expenses/users")
    suspend fun getExpenseUsers(): Response<ExpenseUsersResModel>

    /**
     * Takes only the date range. The per-user ledger below adds the user id as a path segment and
     * optional paging to the same range.
     */
    @GET("mobile/expenses/user-cash")
    suspend fun getExpenseUserCash(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<ExpenseUserCashResModel>

    @GET("mobile/expenses/user-cash/{userId}")
    suspend fun getExpenseUserCashLedger(
        @Path("userId") userId: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<ExpenseUserCashLedgerResModel>

    /**
     * Replies with ExpenseListResModel, the same type as getExpenses, so the recycle-bin list and
     * the main list are parsed alike; search is always sent, and paging drops out when null.
     */
    @GET("mobile/expenses/recycle-bin")
    suspend fun getExpenseRecycleBin(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search") search: String
    ): Response<ExpenseListResModel>

    /**
     * Restore, get, create, update and delete of an expense all reply with ExpenseEntryResModel,
     * so the affected entry is read the same way after any of them.
     */
    @POST("mobile/expenses/{id}/restore")
    suspend fun restoreExpense(
        @Path("id") id: Int
    ): Response<ExpenseEntryResModel>

    /**
     * The four summary calls differ only in path and in which period keys they send; all four
     * reply with ExpenseSummaryResModel.
     */
    @GET("mobile/expenses/summary/daily")
    suspend fun getDailyExpenseSummary(
        @Query("date") date: String
    ): Response<ExpenseSummaryResModel>

    /**
     * year and month are nullable, so either can be left out. Example:
     * getMonthlyExpenseSummary(null, null) sends the path with no query string at all.
     */
    @GET("mobile/expenses/summary/monthly")
    suspend fun getMonthlyExpenseSummary(
        @Query("year") year: Int?,
        @Query("month") month: Int?
    ): Response<ExpenseSummaryResModel>

    @GET("mobile/expenses/summary/yearly")
    suspend fun getYearlyExpenseSummary(
        @Query("year") year: Int?
    ): Response<ExpenseSummaryResModel>

    /**
     * Takes no arguments; the path alone selects this summary.
     */
    @GET("mobile/expenses/summary/all")
    suspend fun getAllExpenseSummary(): Response<ExpenseSummaryResModel>

    /**
     * The last three parameters default to null, so a call giving only the date range sends just
     * from_date and to_date. include_month_breakdown is an Int rather than a Boolean, so the flag
     * travels as a number.
     */
    @GET("mobile/expenses/report-summary")
    suspend fun getExpenseReportSummary(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("max_entry_id") maxEntryId: Int? = null,
        @Query("generation_started_at") generationStartedAt: String? = null,
        @Query("include_month_breakdown") includeMonthBreakdown: Int? = null
    ): Response<ExpenseReportExportSummaryResModel>

    /**
     * Mirrors getExpenseReportSummary with the user id added as a path segment; the same null
     * defaults apply to the last three parameters.
     */
    @GET("mobile/expenses/user-cash/{userId}/report-summary")
    suspend fun getExpenseUserCashReportSummary(
        @Path("userId") userId: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("max_entry_id") maxEntryId: Int? = null,
        @Query("generation_started_at") generationStartedAt: String? = null,
        @Query("include_month_breakdown") includeMonthBreakdown: Int? = null
    ): Response<ExpenseReportExportSummaryResModel>

    /**
     * Unlike the summary call, nothing here has a default, so every argument must be passed.
     * after_entry_date and generation_started_at are non-null Strings that are always sent, while
     * limit, after_id and max_entry_id drop out when null. Paging is by the after_entry_date and
     * after_id pair rather than by page number.
     */
    @GET("mobile/expenses/report-rows")
    suspend fun getExpenseReportRows(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("limit") limit: Int?,
        @Query("after_entry_date") afterEntryDate: String,
        @Query("after_id") afterId: Int?,
        @Query("max_entry_id") maxEntryId: Int?,
        @Query("generation_started_at") generationStartedAt: String
    ): Response<ExpenseReportExportRowsResModel>

    /**
     * The same row call scoped by userId in the path. In both scopes the rows and summary calls
     * accept the same max_entry_id and generation_started_at keys, so one pair of values can be
     * sent to both.
     */
    @GET("mobile/expenses/user-cash/{userId}/report-rows")
    suspend fun getExpenseUserCashReportRows(
        @Path("userId") userId: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("limit") limit: Int?,
        @Query("after_entry_date") afterEntryDate: String,
        @Query("after_id") afterId: Int?,
        @Query("max_entry_id") maxEntryId: Int?,
        @Query("generation_started_at") generationStartedAt: String
    ): Response<ExpenseReportExportRowsResModel>

    /**
     * Five string filters are always sent, even when empty; only page and per_page can be omitted
     * by passing null.
     */
    @GET("mobile/expenses")
    suspend fun getExpenses(
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("category") category: String,
        @Query("scope") scope: String,
        @Query("search") search: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<ExpenseListResModel>

    @GET("mobile/expenses/{id}")
    suspend fun getExpense(
        @Path("id") id: Int
    ): Response<ExpenseEntryResModel>

    /**
     * Create and update share ExpenseEntryRequest; update differs only by the id segment in the
     * path.
     */
    @POST("mobile/expenses")
    suspend fun createExpense(
        @Body body: ExpenseEntryRequest
    ): Response<ExpenseEntryResModel>

    @POST("mobile/expenses/{id}")
    suspend fun updateExpense(
        @Path("id") id: Int,
        @Body body: ExpenseEntryRequest
    ): Response<ExpenseEntryResModel>

    /**
     * The reply is ExpenseEntryResModel rather than the DeleteBrandResModel used by retailer and
     * employee deletes, so its body is read with the entry model.
     */
    @POST("mobile/expenses/{id}/delete")
    suspend fun deleteExpense(
        @Path("id") id: Int
    ): Response<ExpenseEntryResModel>

    /**
     * status, wage_type and search are non-null and always sent; paging keys drop out when null.
     */
    @GET("mobile/employees")
    suspend fun getEmployees(
        @Query("status") status: String,
        @Query("wage_type") wageType: String,
        @Query("search") search: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<EmployeeListResModel>

    /**
     * Deleted employees come back in the same EmployeeListResModel as the main list.
     * restoreEmployee below replies with EmployeeItemResModel, like create and update.
     */
    @GET("mobile/employees/recycle-bin")
    suspend fun getDeletedEmployees(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search") search: String
    ): Response<EmployeeListResModel>

    /**
     * A search-only lookup with no paging keys; search is always sent.
     */
    @GET("mobile/employees/seat-cover-options")
    suspend fun getEmployeeSeatCoverOptions(
        @Query("search") search: String
    ): Response<EmployeeSeatCoverOptionsResModel>

    @POST("mobile/employees")
    suspend fun createEmployee(
        @Body body: EmployeeRequest
    ): Response<EmployeeItemResModel>

    @POST("mobile/employees/{id}")
    suspend fun updateEmployee(
        @Path("id") id: Int,
        @Body body: EmployeeRequest
    ): Response<EmployeeItemResModel>

    /**
     * The employee delete replies with DeleteBrandResModel, while restore replies with the full
     * item model.
     */
    @POST("mobile/employees/{id}/delete")
    suspend fun deleteEmployee(
        @Path("id") id: Int
    ): Response<DeleteBrandResModel>

    @POST("mobile/employees/{id}/restore")
    suspend fun restoreEmployee(
        @Path("id") id: Int
    ): Response<EmployeeItemResModel>

    /**
     * year and month are non-null Ints and both always reach the query. This path has no employee
     * id, unlike the per-employee leave calls below.
     */
    @GET("mobile/employees/leaves")
    suspend fun getCompanyLeaves(
        @Query("year") year: Int,
        @Query("month") month: Int
    ): Response<EmployeeCompanyLeavesResModel>

    /**
     * Per-employee leaves are filtered by a date range rather than by the year and month pair used
     * for company leaves.
     */
    @GET("mobile/employees/{id}/leaves")
    suspend fun getEmployeeLeaves(
        @Path("id") id: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<EmployeeLeavesResModel>

    /**
     * Create and update share EmployeeLeaveRequest and reply with EmployeeLeaveMutationResModel;
     * update adds the leaveId segment.
     */
    @POST("mobile/employees/{id}/leaves")
    suspend fun createEmployeeLeave(
        @Path("id") id: Int,
        @Body body: EmployeeLeaveRequest
    ): Response<EmployeeLeaveMutationResModel>

    @POST("mobile/employees/{id}/leaves/{leaveId}")
    suspend fun updateEmployeeLeave(
        @Path("id") id: Int,
        @Path("leaveId") leaveId: Int,
        @Body body: EmployeeLeaveRequest
    ): Response<EmployeeLeaveMutationResModel>

    /**
     * The only delete in this interface that carries a request body, EmployeeLeaveDeleteRequest,
     * so the server receives more than the two path ids for this removal.
     */
    @POST("mobile/employees/{id}/leaves/{leaveId}/delete")
    suspend fun deleteEmployeeLeave(
        @Path("id") id: Int,
        @Path("leaveId") leaveId: Int,
        @Body body: EmployeeLeaveDeleteRequest
    ): Response<EmployeeLeaveMutationResModel>

    /**
     * year and month are both required and always sent; there is no date range here.
     */
    @GET("mobile/employees/{id}/piece-entries")
    suspend fun getEmployeePieceEntries(
        @Path("id") id: Int,
        @Query("year") year: Int,
        @Query("month") month: Int
    ): Response<EmployeePieceEntriesResModel>

    /**
     * Every request sends both a year and month pair and a from and to date range, since all four
     * are non-null; the server, not this call, decides how they combine.
     */
    @GET("mobile/employees/{id}/performance-report")
    suspend fun getEmployeePerformanceReport(
        @Path("id") id: Int,
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<EmployeePerformanceReportResModel>

    /**
     * Takes the same five arguments as the performance report and sends all of them in every
     * request.
     */
    @GET("mobile/employees/{id}/attendance-calendar")
    suspend fun getEmployeeAttendanceCalendar(
        @Path("id") id: Int,
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<EmployeeAttendanceCalendarResModel>

    /**
     * Date range plus sort with no paging keys, the same shape as the retailer ledger statement.
     */
    @GET("mobile/employees/{id}/statement")
    suspend fun getEmployeeStatement(
        @Path("id") id: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("sort") sort: String
    ): Response<EmployeeStatementResModel>

    /**
     * Takes only the employee id. The global piece rates under mobile/piece-rates use different
     * request and reply types.
     */
    @GET("mobile/employees/{id}/piece-rates")
    suspend fun getEmployeePieceRates(
        @Path("id") id: Int
    ): Response<EmployeePieceRatesResModel>

    @POST("mobile/employees/{id}/piece-rates")
    suspend fun createEmployeePieceRate(
        @Path("id") id: Int,
        @Body body: EmployeePieceRateRequest
    ): Response<EmployeePieceRateMutationResModel>

    /**
     * Lists payments with no paging or date keys, unlike the retailer payments list.
     */
    @GET("mobile/employees/{id}/payments")
    suspend fun getEmployeePayments(
        @Path("id") id: Int
    ): Response<EmployeePaymentsResModel>

    @POST("mobile/employees/{id}/payments")
    suspend fun createEmployeePayment(
        @Path("id") id: Int,
        @Body body: EmployeePaymentRequest
    ): Response<EmployeePaymentMutationResModel>

    /**
     * Create and update reply with EmployeePaymentMutationResModel, but delete replies with
     * DeleteBrandResModel, so the three results are parsed differently.
     */
    @POST("mobile/employees/{id}/payments/{paymentId}")
    suspend fun updateEmployeePayment(
        @Path("id") id: Int,
        @Path("paymentId") paymentId: Int,
        @Body body: EmployeePaymentRequest
    ): Response<EmployeePaymentMutationResModel>

    @POST("mobile/employees/{id}/payments/{paymentId}/delete")
    suspend fun deleteEmployeePayment(
        @Path("id") id: Int,
        @Path("paymentId") paymentId: Int
    ): Response<DeleteBrandResModel>

    /**
     * Every earnings write replies with EmployeeEarningResModel. In this interface only piece
     * earnings can be updated by earningId; the piece-month, monthly and overtime kinds are only
     * created, and all kinds are removed through deleteEarning.
     */
    @POST("mobile/employees/{id}/earnings/piece")
    suspend fun createPieceEarning(
        @Path("id") id: Int,
        @Body body: EmployeePieceEarningRequest
    ): Response<EmployeeEarningResModel>

    @POST("mobile/employees/{id}/earnings/piece/{earningId}")
    suspend fun updatePieceEarning(
        @Path("id") id: Int,
        @Path("earningId") earningId: Int,
        @Body body: EmployeePieceEarningRequest
    ): Response<EmployeeEarningResModel>

    /**
     * createPieceMonthEarning and createMonthlyEarning send the same EmployeeMonthlyEarningRequest
     * type, so the path segment alone tells the server which kind of earning the body describes.
     */
    @POST("mobile/employees/{id}/earnings/piece-month")
    suspend fun createPieceMonthEarning(
        @Path("id") id: Int,
        @Body body: EmployeeMonthlyEarningRequest
    ): Response<EmployeeEarningResModel>

    @POST("mobile/employees/{id}/earnings/monthly")
    suspend fun createMonthlyEarning(
        @Path("id") id: Int,
        @Body body: EmployeeMonthlyEarningRequest
    ): Response<EmployeeEarningResModel>

    @POST("mobile/employees/{id}/earnings/overtime")
    suspend fun createOvertimeEarning(
        @Path("id") id: Int,
        @Body body: EmployeeOvertimeRequest
    ): Response<EmployeeEarningResModel>

    /**
     * The delete path has no kind segment; the earningId under the employee id is all the server
     * receives.
     */
    @POST("mobile/employees/{id}/earnings/{earningId}/delete")
    suspend fun deleteEarning(
        @Path("id") id: Int,
        @Path("earningId") earningId: Int
    ): Response<DeleteBrandResModel>

    /**
     * Takes no arguments and replies with MobilePermissionsResponseModel.
     */
    @GET("mobile/permissions")
    suspend fun getMobilePermissions(): Response<MobilePermissionsResponseModel>

    @GET("mobile/car-brands")
    suspend fun getCarBrands(): Response<BrandModel>

    /**
     * brandId is a String path segment, and Retrofit percent-encodes it, so a "/" inside it cannot
     * add a path segment.
     */
    @GET("mobile/car-models/{brandId}")
    suspend fun getCarModels(
        @Path("brandId") brandId: String
    ): Response<CarModelRes>

    /**
     * brand_id and parent_id are nullable and drop out when null, while include_inactive is a
     * required Int and is always sent. Example: getCatalogNodes(5, null, 0) yields
     * brand_id=5&include_inactive=0.
     */
    @GET("mobile/catalog-nodes")
    suspend fun getCatalogNodes(
        @Query("brand_id") brandId: Int?,
        @Query("parent_id") parentId: Int?,
        @Query("include_inactive") includeInactive: Int
    ): Response<CatalogNodesResponse>

    @Multipart
    @POST("mobile/catalog-nodes")
    suspend fun createCatalogNode(
        @Part("car_brand_id") brandId: RequestBody,
        @Part("parent_id") parentId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("sort_order") sortOrder: RequestBody,
        @Part("is_matting_anchor") isMattingAnchor: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<CatalogNodeCreateResponse>

    /**
     * Same path and text fields without the image part; a caller uses this variant when no file is
     * attached.
     */
    @Multipart
    @POST("mobile/catalog-nodes")
    suspend fun createCatalogNodeWithoutImage(
        @Part("car_brand_id") brandId: RequestBody,
        @Part("parent_id") parentId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("sort_order") sortOrder: RequestBody,
        @Part("is_matting_anchor") isMattingAnchor: RequestBody
    ): Response<CatalogNodeCreateResponse>

    /**
     * Sends name, status and is_matting_anchor only, so brand, parent and sort order cannot be
     * changed through either update variant.
     */
    @Multipart
    @POST("mobile/catalog-nodes/{id}")
    suspend fun updateCatalogNode(
        @Path("id") id: Int,
        @Part("name") name: RequestBody,
        @Part("status") status: RequestBody,
        @Part("is_matting_anchor") isMattingAnchor: RequestBody
    ): Response<CatalogNodeCreateResponse>

    /**
     * Same as updateCatalogNode with the image part appended last.
     */
    @Multipart
    @POST("mobile/catalog-nodes/{id}")
    suspend fun updateCatalogNodeWithImage(
        @Path("id") id: Int,
        @Part("name") name: RequestBody,
        @Part("status") status: RequestBody,
        @Part("is_matting_anchor") isMattingAnchor: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<CatalogNodeCreateResponse>

    /**
     * Sends a JSON body typed CatalogNodeDuplicateBody, a class from the response package used
     * here as a request body.
     */
    @POST("mobile/catalog-nodes/{id}/duplicate")
    suspend fun duplicateCatalogNode(
        @Path("id") id: Int,
        @Body body: CatalogNodeDuplicateBody
    ): Response<CatalogNodeCreateResponse>

    @POST("mobile/catalog-nodes/{id}/delete")
    suspend fun deleteCatalogNode(
        @Path("id") id: Int
    ): Response<DeleteBrandResModel>

    /**
     * Even the name-only brand create is multipart, so the server receives form parts, not JSON,
     * whether or not an image is attached.
     */
    @Multipart
    @POST("mobile/car-brands")
    suspend fun createCarBrand(
        @Part("name") brandName: RequestBody
    ): Response<AddBrandResModel>

    @Multipart
    @POST("mobile/car-brands")
    suspend fun createCarBrandWithImage(
        @Part("name") brandName: RequestBody,
        @Part brandImage: MultipartBody.Part
    ): Response<AddBrandResModel>

    /**
     * Brand updates take brandId as a String path segment and come in an image variant and a
     * name-only variant at the same path.
     */
    @Multipart
    @POST("mobile/car-brands/{brandId}")
    suspend fun updateCarBrandWithImage(
        @Path("brandId") brandId: String,
        @Part("name") brandName: RequestBody,
        @Part brandImage: MultipartBody.Part
    ): Response<AddBrandResModel>

    @Multipart
    @POST("mobile/car-brands/{brandId}")
    suspend fun updateCarBrandName(
        @Path("brandId") brandId: String,
        @Part("name") brandName: RequestBody
    ): Response<AddBrandResModel>

    @POST("mobile/car-brands/{brandId}/delete")
    suspend fun deleteCarBrand(
        @Path("brandId") brandId: String
    ): Response<DeleteBrandResModel>

    /**
     * Car model creates and updates are multipart too; car_brand_id is sent as a form part rather
     * than a path segment.
     */
    @Multipart
    @POST("mobile/car-models")
    suspend fun createCarModel(
        @Part("car_brand_id") brandId: RequestBody,
        @Part("name") brandModelName: RequestBody
    ): Response<AddModelRes>

    @Multipart
    @POST("mobile/car-models")
    suspend fun createCarModelWithImage(
        @Part("car_brand_id") brandId: RequestBody,
        @Part("name") brandModelName: RequestBody,
        @Part brandModelImage: MultipartBody.Part
    ): Response<AddModelRes>

    /**
     * The plain update sends status as a form part after car_brand_id and name.
     */
    @Multipart
    @POST("mobile/car-models/{modelId}")
    suspend fun updateCarModel(
        @Path("modelId") modelId: String,
        @Part("car_brand_id") brandId: RequestBody,
        @Part("name") brandModelName: RequestBody,
        @Part("status") status: RequestBody
    ): Response<AddModelRes>

    /**
     * Parts are written in parameter order, so in this variant the status part follows the image
     * part; the server reads the fields by name.
     */
    @Multipart
    @POST("mobile/car-models/{modelId}")
    suspend fun updateCarModelWithImage(
        @Path("modelId") modelId: String,
        @Part("car_brand_id") brandId: RequestBody,
        @Part("name") brandModelName: RequestBody,
        @Part brandModelImage: MultipartBody.Part,
        @Part("status") status: RequestBody
    ): Response<AddModelRes>

    @POST("mobile/car-models/{modelId}/delete")
    suspend fun deleteCarModel(
        @Path("modelId") modelId: String
    ): Response<DeleteBrandResModel>

    @GET("mobile/seat-cover-categories")
    suspend fun getSeatCoverCategories(): Response<CategoryResModel>

    /**
     * Seat cover categories use JSON bodies rather than the multipart form used for brands and
     * models.
     */
    @POST("mobile/seat-cover-categories")
    suspend fun createSeatCoverCategory(
        @Body body: SeatCoverCategoryRequest
    ): Response<SeatCoverCategoryItemResModel>

    @POST("mobile/seat-cover-categories/{id}")
    suspend fun updateSeatCoverCategory(
        @Path("id") id: String,
        @Body body: SeatCoverCategoryRequest
    ): Response<SeatCoverCategoryItemResModel>

    @POST("mobile/seat-cover-categories/{id}/delete")
    suspend fun deleteSeatCoverCategory(
        @Path("id") id: String
    ): Response<DeleteBrandResModel>

    /**
     * modelId fills the path; search, category_name and stock_status are always sent, and paging
     * drops out when null. Example: getSeats("12", 1, 20, "", "", "") sends
     * page=1&per_page=20&search=&category_name=&stock_status=.
     */
    @GET("mobile/seat-covers/{modelId}")
    suspend fun getSeats(
        @Path("modelId") modelId: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search") search: String,
        @Query("category_name") categoryName: String,
        @Query("stock_status") stockStatus: String
    ): Response<SeatResModel>

    /**
     * The literal "detail" segment before the id gives this path one more segment than getSeats.
     */
    @GET("mobile/seat-covers/detail/{seatCoverId}")
    suspend fun getSeatCoverDetail(
        @Path("seatCoverId") seatCoverId: String
    ): Response<SeatCoverDetailResModel>

    /**
     * Same paging and search keys as getSeats without the category and stock filters.
     */
    @GET("mobile/seat-covers/{modelId}/share-images")
    suspend fun getSeatShareImages(
        @Path("modelId") modelId: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("search") search: String
    ): Response<SeatShareImagesResModel>

    /**
     * The car model id is a path segment here, and the brand and category ids are required query
     * strings, always sent.
     */
    @GET("mobile/matting/{carModelId}")
    suspend fun getMatting(
        @Path("carModelId") carModelId: String,
        @Query("car_brand_id") carBrandId: String,
        @Query("category_id") categoryId: String
    ): Response<MattingResModel>

    /**
     * The stock list puts car_model_id in the query rather than in the path as getMatting does;
     * all three keys are always sent.
     */
    @GET("mobile/matting-stock")
    suspend fun getMattingStock(
        @Query("car_brand_id") carBrandId: String,
        @Query("car_model_id") carModelId: String,
        @Query("category_id") categoryId: String
    ): Response<MattingStockListResModel>

    @POST("mobile/matting-stock")
    suspend fun createMattingStock(
        @Body body: MattingStockRequest
    ): Response<MattingStockItemResModel>

    /**
     * Update uses MattingStockUpdateRequest rather than the create type, but both reply with
     * MattingStockItemResModel.
     */
    @POST("mobile/matting-stock/{id}")
    suspend fun updateMattingStock(
        @Path("id") id: String,
        @Body body: MattingStockUpdateRequest
    ): Response<MattingStockItemResModel>

    /**
     * Matting categories are read and written with the SyvoDex request and reply types;
     * include_inactive is nullable here and drops out when null.
     */
    @GET("mobile/matting-categories")
    suspend fun getMattingCategories(
        @Query("include_inactive") includeInactive: Int?
    ): Response<SyvoDexListResModel>

    @POST("mobile/matting-categories")
    suspend fun createMattingCategory(
        @Body body: SyvoDexRequest
    ): Response<SyvoDexItemResModel>

    @POST("mobile/matting-categories/{id}")
    suspend fun updateMattingCategory(
        @Path("id") id: String,
        @Body body: SyvoDexRequest
    ): Response<SyvoDexItemResModel>

    /**
     * Quantity changes go through one POST with a MattingUpdateRequest body and no id in the path.
     */
    @POST("mobile/matting/update-quantity")
    suspend fun updateMattingQuantity(
        @Body body: MattingUpdateRequest
    ): Response<MattingUpdateResModel>

    /**
     * The first four filters default to null and drop out unless given; payment_mode and search
     * are required and always sent. Example: getSales(paymentMode = "", search = "", perPage = 20,
     * page = 1) sends payment_mode=&search=&per_page=20&page=1.
     */
    @GET("mobile/sales")
    suspend fun getSales(
        @Query("customer_id") customerId: Int? = null,
        @Query("seat_cover_id") seatCoverId: Int? = null,
        @Query("from_date") fromDate: String? = null,
        @Query("to_date") toDate: String? = null,
        @Query("payment_mode") paymentMode: String,
        @Query("search") search: String,
        @Query("per_page") perPage: Int?,
        @Query("page") page: Int?
    ): Response<SaleListResModel>

    /**
     * Each report section takes its own period string, and all seven keys are non-null, so every
     * request sends them all.
     */
    @GET("mobile/sales/reports")
    suspend fun getSalesReports(
        @Query("overview_period") overviewPeriod: String,
        @Query("trend_period") trendPeriod: String,
        @Query("retailers_period") retailersPeriod: String,
        @Query("products_period") productsPeriod: String,
        @Query("payment_period") paymentPeriod: String,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<SaleReportsResModel>

    @GET("mobile/sales/{id}")
    suspend fun getSale(
        @Path("id") id: String
    ): Response<SaleItemResModel>

    @POST("mobile/sales")
    suspend fun createSale(
        @Body body: SaleRequest
    ): Response<SaleItemResModel>

    /**
     * Sale ids are Strings throughout; create and update share SaleRequest and SaleItemResModel.
     */
    @POST("mobile/sales/{id}")
    suspend fun updateSale(
        @Path("id") id: String,
        @Body body: SaleRequest
    ): Response<SaleItemResModel>

    @POST("mobile/sales/{id}/delete")
    suspend fun deleteSale(
        @Path("id") id: String
    ): Response<DeleteBrandResModel>

    /**
     * Both the seat id and the stock status are path segments, so the status value is
     * percent-encoded into the URL. The server tells this path apart from getSeatShareImages and
     * getSeatCoverDetail only by the text of the segments.
     */
    @GET("mobile/seat-covers/{seatId}/{stockStatus}")
    suspend fun getStockChange(
        @Path("seatId") seatId: String,
        @Path("stockStatus") stockStatus: String
    ): Response<StockChangeResModel>

    /**
     * update-quantity and bulk-delete are literal segments at the same depth as the {seatId}
     * segment of updateSeatCover, so the server tells these POSTs apart by that segment's text.
     */
    @POST("mobile/seat-covers/update-quantity")
    suspend fun updateSeatCoverQuantity(
        @Body body: SeatCoverUpdateRequest
    ): Response<SeatCoverUpdateResModel>

    @POST("mobile/seat-covers/bulk-delete")
    suspend fun bulkDeleteSeatCovers(
        @Body body: SeatCoverBulkDeleteRequest
    ): Response<SeatCoverBulkDeleteResModel>

    /**
     * Create sends seven text parts and no status; the update calls add a status part.
     */
    @Multipart
    @POST("mobile/seat-covers")
    suspend fun createSeatCover(
        @Part("name") seatName: RequestBody,
        @Part("car_brand_id") carBrandId: RequestBody,
        @Part("car_model_id") carModelId: RequestBody,
        @Part("catalog_node_id") catalogNodeId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("manufacturer_id") manufactureId: RequestBody,
        @Part("manufactured_quantity") manufacturedQuantity: RequestBody
    ): Response<AddEditSeatModel>

    /**
     * The same seven text parts as createSeatCover, with the image part appended last.
     */
    @Multipart
    @POST("mobile/seat-covers")
    suspend fun createSeatCoverWithImage(
        @Part("name") seatName: RequestBody,
        @Part("car_brand_id") carBrandId: RequestBody,
        @Part("car_model_id") carModelId: RequestBody,
        @Part("catalog_node_id") catalogNodeId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("manufacturer_id") manufactureId: RequestBody,
        @Part("manufactured_quantity") manufacturedQuantity: RequestBody,
        @Part seatImage: MultipartBody.Part
    ): Response<AddEditSeatModel>

    /**
     * The update sends status between category_id and manufacturer_id, and all eight text parts
     * are required RequestBody values.
     */
    @Multipart
    @POST("mobile/seat-covers/{seatId}")
    suspend fun updateSeatCover(
        @Path("seatId") seatId: String,
        @Part("name") seatName: RequestBody,
        @Part("car_brand_id") carBrandId: RequestBody,
        @Part("car_model_id") carModelId: RequestBody,
        @Part("catalog_node_id") catalogNodeId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("status") status: RequestBody,
        @Part("manufacturer_id") manufactureId: RequestBody,
        @Part("manufactured_quantity") manufacturedQuantity: RequestBody
    ): Response<AddEditSeatModel>

    /**
     * Duplication sends a JSON SeatCoverDuplicateRequest and replies with the same
     * AddEditSeatModel as create and update.
     */
    @POST("mobile/seat-covers/{seatCoverId}/duplicate")
    suspend fun duplicateSeatCover(
        @Path("seatCoverId") seatCoverId: String,
        @Body body: SeatCoverDuplicateRequest
    ): Response<AddEditSeatModel>

    /**
     * The same fields as updateSeatCover plus the image part last, at the same path.
     */
    @Multipart
    @POST("mobile/seat-covers/{seatId}")
    suspend fun updateSeatCoverWithImage(
        @Path("seatId") seatId: String,
        @Part("name") seatName: RequestBody,
        @Part("car_brand_id") carBrandId: RequestBody,
        @Part("car_model_id") carModelId: RequestBody,
        @Part("catalog_node_id") catalogNodeId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("status") status: RequestBody,
        @Part("manufacturer_id") manufactureId: RequestBody,
        @Part("manufactured_quantity") manufacturedQuantity: RequestBody,
        @Part seatImage: MultipartBody.Part
    ): Response<AddEditSeatModel>

    /**
     * q and types are always sent, and limit drops out when null.
     */
    @GET("mobile/catalog/search")
    suspend fun searchCatalog(
        @Query("q") query: String,
        @Query("limit") limit: Int?,
        @Query("types") types: String
    ): Response<CatalogSearchLiveResModel>

    /**
     * since is a non-null String and always sent; include_inactive is nullable here and drops out
     * when null.
     */
    @GET("mobile/catalog/search-index")
    suspend fun getCatalogSearchIndex(
        @Query("since") since: String,
        @Query("include_inactive") includeInactive: Int?
    ): Response<CatalogSearchIndexResModel>

    /**
     * Manufacturers are created, updated and deleted by String id with JSON bodies; this interface
     * has no list call for them.
     */
    @POST("mobile/manufacturers")
    suspend fun createManufacturer(
        @Body body: ManufacturerRequest
    ): Response<ManufacturerItemResModel>

    @POST("mobile/manufacturers/{id}")
    suspend fun updateManufacturer(
        @Path("id") id: String,
        @Body body: ManufacturerRequest
    ): Response<ManufacturerItemResModel>

    @POST("mobile/manufacturers/{id}/delete")
    suspend fun deleteManufacturer(
        @Path("id") id: String
    ): Response<DeleteBrandResModel>

    /**
     * The global piece rate list takes no arguments; create and update share PieceRateItemRequest,
     * and the ids are Ints.
     */
    @GET("mobile/piece-rates")
    suspend fun getPieceRates(): Response<PieceRateListResModel>

    @POST("mobile/piece-rates")
    suspend fun createPieceRate(
        @Body body: PieceRateItemRequest
    ): Response<PieceRateItemResModel>

    @POST("mobile/piece-rates/{id}")
    suspend fun updatePieceRate(
        @Path("id") id: Int,
        @Body body: PieceRateItemRequest
    ): Response<PieceRateItemResModel>

    /**
     * Replies with DeleteBrandResModel, like most deletes in this interface.
     */
    @POST("mobile/piece-rates/{id}/delete")
    suspend fun deletePieceRate(
        @Path("id") id: Int
    ): Response<DeleteBrandResModel>
}
