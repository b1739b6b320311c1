/*
 * Provides several two-argument functions in one class, chosen by caseIndex. Case 0 compares two
 * RetailerPaymentItem values and returns an Integer ordering. Cases 1 to 8 have the shape of a
 * fold step: they take an accumulator and a CoroutineContext.Element and return the next
 * accumulator, whose type differs by case. Any caseIndex outside 0 to 8 returns null.
 */
package app.sync;

import com.my.carocushion.data.response.RetailerPaymentItem;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ThreadContextElement;

public final class FoldingFunction implements Function2 {
    public final int caseIndex;

    public FoldingFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                // Newest payment date first; on equal dates, entries with a negative id come first.
                RetailerPaymentItem retailerPaymentItem = (RetailerPaymentItem) first;
                RetailerPaymentItem retailerPaymentItem2 = (RetailerPaymentItem) second;
                String paymentDate = retailerPaymentItem2.getPaymentDate();
                if (paymentDate == null) {
                    paymentDate = "";
                }
                // Only the first 10 characters are compared, and a missing date counts as empty.
                // The second item's key is compared to the first's, which reverses string order:
                // if the first key sorts after the second, compareTo is negative and the first
                // item comes first.
                String dateKey = StringsKt.take(paymentDate, 10);
                String paymentDate2 = retailerPaymentItem.getPaymentDate();
                int compareTo = dateKey.compareTo(StringsKt.take(paymentDate2 != null ? paymentDate2 : "", 10));
                if (compareTo == 0) {
                    Integer id2 = retailerPaymentItem.getId();
                    // A null id counts as 0, which is not negative.
                    boolean firstNegative = (id2 != null ? id2.intValue() : 0) < 0;
                    Integer id3 = retailerPaymentItem2.getId();
                    boolean secondNegative = (id3 != null ? id3.intValue() : 0) < 0;
                    if (firstNegative && !secondNegative) {
                        compareTo = -1;
                    } else if (firstNegative || !secondNegative) {
                        if (firstNegative && secondNegative) {
                            Integer id4 = retailerPaymentItem.getId();
                            int intValue = id4 != null ? id4.intValue() : 0;
                            Integer id5 = retailerPaymentItem2.getId();
                            // When both ids are negative they sort ascending, so -5 comes before
                            // -2 because compare gives -1.
                            compareTo = Intrinsics.compare(intValue, id5 != null ? id5.intValue() : 0);
                        } else {
                            Integer id6 = retailerPaymentItem2.getId();
                            int intValue2 = id6 != null ? id6.intValue() : 0;
                            Integer id7 = retailerPaymentItem.getId();
                            // When neither id is negative they sort descending: with ids 8 and 3,
                            // comparing 3 against 8 gives -1, so 8 sorts first.
                            compareTo = Intrinsics.compare(intValue2, id7 != null ? id7.intValue() : 0);
                        }
                    } else {
                        compareTo = 1;
                    }
                }
                return Integer.valueOf(compareTo);
            }
            case 1: {
                Boolean bool = (Boolean) first;
                bool.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Returns the accumulator unchanged and ignores the element; unboxing a null
                // Boolean throws NullPointerException.
                return bool;
            }
            case 2: {
                CoroutineContext acc = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // CoroutineContext.plus, where an element whose key is already present replaces
                // the old one.
                return acc.plus(element);
            }
            case 3: {
                CoroutineContext acc = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Same plus step as case 2.
                return acc.plus(element);
            }
            case 4: {
                Integer number = (Integer) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Adds 1 per element whatever the element is, so folding an n-element context from
                // 0 gives n.
                return Integer.valueOf(number.intValue() + 1);
            }
            case 5: {
                String str = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Joins element texts with ", ": starting from "", element A gives "A", then B
                // gives "A, B".
                String joined = str.length() == 0 ? element.toString() : str + ", " + element;
                return joined;
            }
            case 6: {
                CoroutineContext acc = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Any entry with the same key is removed first, so element appears only once in
                // the result.
                CoroutineContext remaining = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                CoroutineContext combined = element;
                // If element was the only entry left, the result is element alone.
                if (remaining != empty) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        // With no ContinuationInterceptor present, element is simply appended
                        // after the remaining entries.
                        combined = new CombinedContext(remaining, element);
                    } else {
                        // When an interceptor exists it is taken out and added back last, giving
                        // the order rest, element, interceptor.
                        CoroutineContext rest = remaining.minusKey(interceptorKey);
                        if (rest == empty) {
                            combined = new CombinedContext(element, interceptor);
                        } else {
                            combined = new CombinedContext(new CombinedContext(rest, element), interceptor);
                        }
                    }
                }
                return combined;
            }
            case 7: {
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Object result;
                int count = 1;
                if (element instanceof ThreadContextElement) {
                    Integer num = first instanceof Integer ? (Integer) first : null;
                    if (num != null) {
                        count = num.intValue();
                    }
                    // In a fold started from 0, the first ThreadContextElement returns the element
                    // itself, which is not an Integer. The second then resets count to 1 and
                    // returns 2, and the third returns 3.
                    if (count == 0) {
                        result = element;
                    } else {
                        result = Integer.valueOf(count + 1);
                    }
                } else {
                    // Elements that are not ThreadContextElement pass the accumulator through
                    // unchanged.
                    result = first;
                }
                return result;
            }
            case 8: {
                ThreadContextElement found = (ThreadContextElement) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Object result;
                // Keeps the first ThreadContextElement found; later matches never replace it.
                if (found == null) {
                    // While nothing has been found yet, an element that is not a
                    // ThreadContextElement keeps the result null.
                    result = element instanceof ThreadContextElement ? (ThreadContextElement) element : null;
                } else {
                    result = found;
                }
                return result;
            }
        }
        // Any caseIndex other than 0 to 8 reaches here and yields null.
        return null;
    }
}
