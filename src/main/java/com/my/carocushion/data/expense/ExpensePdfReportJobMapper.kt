/*
 * Converts report jobs between the domain model and the database entity. Enum fields are stored as
 * their names, and the parts list and checkpoint are stored as Gson JSON strings. Reading is
 * lenient: an unknown enum name falls back to a default, and unparsable JSON yields an empty parts
 * list or no checkpoint, so a bad stored row still maps instead of throwing. Writing takes the
 * reverse path and stores empty parts as null.
 */
package com.my.carocushion.data.expense

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.my.carocushion.data.Database.DataModel.ExpensePdfReportJobEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExpensePdfReportJobMapper @Inject constructor(
    private val gson: Gson,
) {
    /**
     * Both parameterized types are built once per mapper. Gson needs the full generic type to
     * decode list elements as parts rather than as plain maps.
     */
    private val partsType = object : TypeToken<List<ExpensePdfReportPart>>() {}.type
    private val checkpointType = object : TypeToken<ExpensePdfReportCheckpoint>() {}.type

    /**
     * The fallbacks are: unknown kind becomes CUSTOM, unknown status becomes FAILED, and unknown
     * scope becomes COMPANY. A null or malformed partsJson gives an empty list, and a null or
     * malformed checkpointJson gives null. For example, a status string that matches no enum name
     * reads back as FAILED.
     */
    fun fromEntity(entity: ExpensePdfReportJobEntity): ExpensePdfReportJob = ExpensePdfReportJob(
        id = entity.jobId,
        kind = runCatching { ExpensePdfReportKind.valueOf(entity.kind) }.getOrDefault(ExpensePdfReportKind.CUSTOM),
        title = entity.title,
        periodLabel = entity.periodLabel,
        typeLabel = entity.typeLabel,
        fromDate = entity.fromDate,
        toDate = entity.toDate,
        year = entity.year,
        month = entity.month,
        date = entity.date,
        status = runCatching { ExpensePdfReportStatus.valueOf(entity.status) }.getOrDefault(ExpensePdfReportStatus.FAILED),
        entryCount = entity.entryCount,
        filePath = entity.filePath,
        fileSizeBytes = entity.fileSizeBytes,
        parts = entity.partsJson
            ?.runCatching { gson.fromJson<List<ExpensePdfReportPart>>(this, partsType) }
            ?.getOrNull()
            .orEmpty(),
        generationStartedAt = entity.generationStartedAt,
        maxEntryIdAtStart = entity.maxEntryIdAtStart,
        checkpoint = entity.checkpointJson?.runCatching {
            // runCatching wraps only the decode, so a parse failure turns into a null checkpoint
            // instead of failing the whole mapping.
            gson.fromJson<ExpensePdfReportCheckpoint>(this, checkpointType)
        }?.getOrNull(),
        errorMessage = entity.errorMessage,
        progressPercent = entity.progressPercent,
        progressMessage = entity.progressMessage,
        createdAtMillis = entity.createdAtMillis,
        readyAtMillis = entity.readyAtMillis,
        companyId = entity.companyId,
        userId = entity.userId,
        targetUserId = entity.targetUserId,
        reportScope = runCatching { ExpensePdfReportScope.valueOf(entity.reportScope) }.getOrDefault(ExpensePdfReportScope.COMPANY),
    )

    /**
     * A null fromDate or toDate is written as an empty string, so it comes back as an empty string
     * rather than null through fromEntity. An empty parts list is written as null, and fromEntity
     * turns that back into an empty list.
     */
    fun toEntity(job: ExpensePdfReportJob): ExpensePdfReportJobEntity = ExpensePdfReportJobEntity(
        jobId = job.id,
        companyId = job.companyId,
        userId = job.userId,
        kind = job.kind.name,
        title = job.title,
        periodLabel = job.periodLabel,
        typeLabel = job.typeLabel,
        fromDate = job.fromDate.orEmpty(),
        toDate = job.toDate.orEmpty(),
        year = job.year,
        month = job.month,
        date = job.date,
        status = job.status.name,
        entryCount = job.entryCount,
        filePath = job.filePath,
        fileSizeBytes = job.fileSizeBytes,
        errorMessage = job.errorMessage,
        progressPercent = job.progressPercent,
        progressMessage = job.progressMessage,
        generationStartedAt = job.generationStartedAt,
        maxEntryIdAtStart = job.maxEntryIdAtStart,
        partsJson = job.parts.takeIf { it.isNotEmpty() }?.let(gson::toJson),
        checkpointJson = job.checkpoint?.let(gson::toJson),
        createdAtMillis = job.createdAtMillis,
        readyAtMillis = job.readyAtMillis,
        targetUserId = job.targetUserId,
        reportScope = job.reportScope.name,
    )
}
