/*
 * Holds one expense PDF report job as a Gson-mapped data class, where each SerializedName gives
 * the snake_case JSON key for its field. Identity, period and filter values, progress, output
 * file, parts and checkpoint travel together in one immutable record, so a changed job is a new
 * copy. Two getter-only properties derive flags from stored fields; they have no backing field, so
 * Gson neither writes nor reads them.
 */
package com.my.carocushion.data.expense

import com.google.gson.annotations.SerializedName

/**
 * 📄 비용 PDF 보고서 작업 1건.
 */
data class ExpensePdfReportJob(
    @SerializedName("id")
    val id: String,
    @SerializedName("kind")
    val kind: ExpensePdfReportKind,
    @SerializedName("title")
    val title: String,
    @SerializedName("period_label")
    val periodLabel: String,
    @SerializedName("type_label")
    val typeLabel: String,
    @SerializedName("from_date")
    val fromDate: String? = null,
    @SerializedName("to_date")
    val toDate: String? = null,
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("month")
    val month: Int? = null,
    /** 일자별 보고서의 기준일 */
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("status")
    val status: ExpensePdfReportStatus,
    @SerializedName("entry_count")
    val entryCount: Int = 0,
    @SerializedName("file_path")
    val filePath: String? = null,
    @SerializedName("file_size_bytes")
    val fileSizeBytes: Long = 0L,
    /** 보고서의 파트 목록 */
    @SerializedName("parts")
    val parts: List<ExpensePdfReportPart> = emptyList(),
    @SerializedName("generation_started_at")
    val generationStartedAt: String? = null,
    /** 생성 시작 시점의 최대 엔트리 id */
    @SerializedName("max_entry_id_at_start")
    val maxEntryIdAtStart: Int? = null,
    @SerializedName("checkpoint")
    val checkpoint: ExpensePdfReportCheckpoint? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("progress_percent")
    val progressPercent: Int = 0,
    @SerializedName("progress_message")
    val progressMessage: String? = null,
    @SerializedName("created_at_millis")
    val createdAtMillis: Long,
    @SerializedName("ready_at_millis")
    val readyAtMillis: Long? = null,
    @SerializedName("company_id")
    val companyId: Int,
    /** 요청 User ID */
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("target_user_id")
    val targetUserId: Int? = null,
    @SerializedName("report_scope")
    val reportScope: ExpensePdfReportScope = ExpensePdfReportScope.COMPANY
) {
    // True only for two or more parts, so an empty list or a single part gives false. isUserCash
    // below needs both USER_CASH scope and a positive targetUserId; a null target counts as 0, so
    // USER_CASH with a null or 0 target gives false.
    val isMultiPart: Boolean
        get() = parts.size > 1

    /** 대상 사용자가 지정된 USER_CASH 범위 보고서 여부 */
    val isUserCash: Boolean
        get() = reportScope == ExpensePdfReportScope.USER_CASH && (targetUserId ?: 0) > 0
}
