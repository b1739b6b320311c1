package app.sync;

/**
 * Resumes getLeavesCache; I$0 and L$0 keep locals across suspension.
 */
public final class TimedContinuation extends t7.c_2 {
    public int I$0;
    public String L$0;
    public int label;
    public Object result;
    public final EmployeeRepository this$0;

    public TimedContinuation(EmployeeRepository employeeRepository, t7.c_2 continuation) {
        super(continuation);
        this.this$0 = employeeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EmployeeRepository.getLeavesCache(this.this$0, 0, 0, 0, null, this);
    }
}
