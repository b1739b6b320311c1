/*
 * These are the icon kinds of the salary slip PDF. Because the shape follows the ordinal, adding
 * or moving a constant changes the icon every later row draws.
 */
package com.my.carocushion.Utils;

/**
 * Icon of a salary slip amount row or section header. SalarySlipPdf.drawTypeIcon picks the shape by
 * ordinal, so the order is the drawing order: the two section headers (rupee glyph, bag), then the
 * earnings rows and the deduction rows as SalarySlipPdf.buildBreakdown lists them.
 */
public enum CurrencyHeaderMode {
    RUPEE_HEADER,
    BAG_HEADER,
    BASIC,
    HRA,
    CONVEYANCE,
    SPECIAL,
    OTHER_ALLOWANCE,
    OT,
    PF,
    PROF_TAX,
    ESI,
    TDS,
    OTHER_DED,
    LEAVE,
    ADVANCE
}
