package androidx.room

class n1_2(
    private val steps: Array<x_2>,
    private val state: o1_2,
    private val stateSink: d1_2,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        // Each step is applied with its position in the array.
        for ((index, step) in steps.withIndex()) {
            // Ordinal 0 is skipped, while 1 and 2 receive the index; any other ordinal throws.
            when (step.ordinal) {
                0 -> {}
                1 -> o1_2.c(state, stateSink, index)
                2 -> o1_2.d(state, stateSink, index)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
