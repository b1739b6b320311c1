/*
 * Checks ExpensePdfReportJobMapper's round trip between report jobs and their stored entities with
 * a real Gson, plus the ordering of ExpensePdfReportJobPreferKeepComparator. Parts and checkpoints
 * are held as JSON text. The tests therefore cover both a good round trip and how unreadable or
 * unknown stored values are read back.
 */
package com.my.carocushion.data.expense

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpensePdfReportJobMapperTest {
    private val mapper = ExpensePdfReportJobMapper(Gson())

    private fun job(id: String, createdAt: Long, readyAt: Long? = null, parts: List<ExpensePdfReportPart> = emptyList()) =
        ExpensePdfReportJob(
            id = id, kind = ExpensePdfReportKind.MONTHLY, title = "March", periodLabel = "Mar 2026",
            typeLabel = "All", status = ExpensePdfReportStatus.READY, parts = parts,
            createdAtMillis = createdAt, readyAtMillis = readyAt, companyId = 7, userId = 3,
        )

    @Test
    fun partsSurviveTheRoundTripAndAnEmptyListIsStoredAsNull() {
        val part = ExpensePdfReportPart("p1", "Part 1", ExpensePdfReportPartKind.values().first(), "2026-03-01", "2026-03-15", filePath = "/x/p1.pdf")
        val withParts = mapper.toEntity(job("j1", 1L, parts = listOf(part, part.copy(id = "p2"))))
        assertEquals(listOf("p1", "p2"), mapper.fromEntity(withParts).parts.map { it.id })

        val empty = mapper.toEntity(job("j2", 1L))
        // An empty parts list is written as a null column, and reading null back still gives an
        // empty list, not null.
        assertNull(empty.partsJson)
        assertTrue(mapper.fromEntity(empty).parts.isEmpty())
    }

    @Test
    fun unknownNamesAndBadJsonFallBackToDefaults() {
        // Names that match no constant and truncated JSON are written straight into the entity,
        // bypassing what toEntity itself would produce.
        val stored = mapper.toEntity(job("j1", 1L)).copy(
            kind = "WEEKLY", status = "ARCHIVED", reportScope = "BRANCH",
            partsJson = "{not json", checkpointJson = "[1,2",
        )
        val read = mapper.fromEntity(stored)
        assertEquals(ExpensePdfReportKind.CUSTOM, read.kind)
        assertEquals(ExpensePdfReportStatus.FAILED, read.status)
        assertEquals(ExpensePdfReportScope.COMPANY, read.reportScope)
        assertTrue(read.parts.isEmpty())
        assertNull(read.checkpoint)
    }

    @Test
    fun comparatorPutsTheKeptJobFirstThenNewestReadyOrCreated() {
        val jobs = listOf(
            job("old", createdAt = 10),
            job("ready-late", createdAt = 5, readyAt = 50),
            job("keep", createdAt = 1),
            job("new", createdAt = 40),
        )
        val sorted = jobs.sortedWith(ExpensePdfReportJobPreferKeepComparator("keep")).map { it.id }
        // Ranking uses readyAt when set and createdAt otherwise: ready-late scores 50, new 40 and
        // old 10, while keep leads despite its createdAt of 1.
        assertEquals(listOf("keep", "ready-late", "new", "old"), sorted)
    }
}
