/*
 * Applies observe operations to a trigger-based invalidation tracker through the given transactor,
 * starting or stopping tracking per table.
 */
package androidx.room

class n1_2(
    private val steps: Array<ObservedTableStates.ObserveOp>,
    private val state: TriggerBasedInvalidationTracker,
    private val stateSink: Transactor,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        // Each step is applied with its position in the array.
        for ((index, step) in steps.withIndex()) {
            // The array index is passed as the table position: ordinal 1 starts tracking, ordinal
            // 2 stops it, and ordinal 0 does nothing.
            when (step.ordinal) {
                0 -> {}
                1 -> state.startTrackingTable(stateSink, index)
                2 -> state.stopTrackingTable(stateSink, index)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
