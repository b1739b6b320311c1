package app.sync;

/**
 * Resumes getCount; L$0 holds a boxed count across suspension.
 */
public final class CountContinuation extends t7.c_2 {
    public Integer L$0;
    public int label;
    public Object result;
    public final RetailerLedgerRepository this$0;

    public CountContinuation(RetailerLedgerRepository retailerLedgerRepository, t7.c_2 continuation) {
        super(continuation);
        this.this$0 = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCount(0, 0, null, this);
    }
}
