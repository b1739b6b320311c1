/*
 * Declares an empty class with no fields, so it carries no data.
 */
package com.my.carocushion.data.request

class SeatCoverDuplicateRequest
