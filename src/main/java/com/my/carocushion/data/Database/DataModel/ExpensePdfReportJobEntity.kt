package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Stored state of an expense PDF report generation job. */
@Entity(
    tableName = "expense_pdf_report_jobs",
    indices = [Index(value = ["companyId", "userId", "createdAtMillis"])],
)
data class ExpensePdfReportJobEntity(
    @PrimaryKey
    val jobId: String,
    val companyId: Int,
    val userId: Int,
    val kind: String,
    val title: String,
    val periodLabel: String,
    val typeLabel: String,
    val fromDate: String,
    val toDate: String,
    val year: Int?,
    val month: Int?,
    val date: String?,
    val status: String,
    val entryCount: Int,
    val filePath: String?,
    val fileSizeBytes: Long,
    val errorMessage: String?,
    val progressPercent: Int,
    val progressMessage: String?,
    val generationStartedAt: String?,
    val maxEntryIdAtStart: Int?,
    val partsJson: String?,
    val checkpointJson: String?,
    val createdAtMillis: Long,
    val readyAtMillis: Long?,
    val targetUserId: Int? = null,
    val reportScope: String = "COMPANY",
)
