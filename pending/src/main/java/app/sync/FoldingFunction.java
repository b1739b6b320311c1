package app.sync;

import com.my.carocushion.data.response.RetailerPaymentItem;

/**
 * Two-argument function whose behavior is chosen by caseIndex; each case casts its arguments to
 * the types that case expects, so the caller must pair the index with matching argument types.
 */
public final class FoldingFunction implements b8.p_2 {
    public final int caseIndex;

    public FoldingFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object d(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                // Newest payment date first; on equal dates, entries with a negative id come first.
                RetailerPaymentItem retailerPaymentItem = (RetailerPaymentItem) first;
                RetailerPaymentItem retailerPaymentItem2 = (RetailerPaymentItem) second;
                // Dates are read from the second item first, so the comparison runs second against
                // first and yields descending date order.
                String paymentDate = retailerPaymentItem2.getPaymentDate();
                if (paymentDate == null) {
                    paymentDate = "";
                }
                // Only the first ten characters are compared, so two entries on the same day with
                // different times count as equal here; a null date becomes an empty string and
                // sorts after every dated entry.
                String dateKey = k8.j.r0(10, paymentDate);
                String paymentDate2 = retailerPaymentItem.getPaymentDate();
                int compareTo = dateKey.compareTo(k8.j.r0(10, paymentDate2 != null ? paymentDate2 : ""));
                if (compareTo == 0) {
                    Integer id2 = retailerPaymentItem.getId();
                    // A null id is treated as 0, which counts as not negative.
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
                            // When both ids are negative they are compared in ascending order,
                            // first against second.
                            compareTo = c8.j.g(intValue, id5 != null ? id5.intValue() : 0);
                        } else {
                            Integer id6 = retailerPaymentItem2.getId();
                            int intValue2 = id6 != null ? id6.intValue() : 0;
                            Integer id7 = retailerPaymentItem.getId();
                            // When neither id is negative the operands are swapped, so
                            // non-negative ids sort in descending order.
                            compareTo = c8.j.g(intValue2, id7 != null ? id7.intValue() : 0);
                        }
                    } else {
                        compareTo = 1;
                    }
                }
                return Integer.valueOf(compareTo);
            }
            case 1: {
                Boolean bool = (Boolean) first;
                // The element is ignored and the accumulator is returned unchanged.
                bool.booleanValue();
                r7.f_2 element = (r7.f_2) second;
                return bool;
            }
            case 2: {
                r7.h_2 acc = (r7.h_2) first;
                r7.f_2 element = (r7.f_2) second;
                return acc.C(element);
            }
            case 3: {
                r7.h_2 acc = (r7.h_2) first;
                r7.f_2 element = (r7.f_2) second;
                return acc.C(element);
            }
            case 4: {
                Integer number = (Integer) first;
                r7.f_2 element = (r7.f_2) second;
                // Counts the elements folded, adding one per element and ignoring its value.
                return Integer.valueOf(number.intValue() + 1);
            }
            case 5: {
                String str = (String) first;
                r7.f_2 element = (r7.f_2) second;
                c8.j.e(str, "acc");
                c8.j.e(element, "element");
                // The first element is placed without a leading separator, giving "a", then "a,
                // b".
                String joined = str.length() == 0 ? element.toString() : str + ", " + element;
                return joined;
            }
            case 6: {
                r7.h_2 acc = (r7.h_2) first;
                r7.f_2 element = (r7.f_2) second;
                c8.j.e(acc, "acc");
                c8.j.e(element, "element");
                // Removes any existing entry with the element's key, so the element replaces it
                // rather than appearing twice.
                r7.h_2 remaining = acc.F(element.getKey());
                r7.i_2 empty = r7.i_2.g;
                r7.h_2 combined = element;
                // The entry under interceptorKey is always moved to the outermost position so it
                // stays first after the combine.
                if (remaining != empty) {
                    r7.d_2 interceptorKey = r7.d_2.g;
                    r7.e_2 interceptor = (r7.e_2) remaining.j0(interceptorKey);
                    if (interceptor == null) {
                        combined = new r7.b_2(element, remaining);
                    } else {
                        r7.h_2 rest = remaining.F(interceptorKey);
                        if (rest == empty) {
                            combined = new r7.b_2(interceptor, element);
                        } else {
                            combined = new r7.b_2(interceptor, new r7.b_2(element, rest));
                        }
                    }
                }
                return combined;
            }
            case 7: {
                r7.f_2 element = (r7.f_2) second;
                Object result;
                int count = 1;
                if (element instanceof r8.v_2) {
                    Integer num = first instanceof Integer ? (Integer) first : null;
                    if (num != null) {
                        count = num.intValue();
                    }
                    // A count of zero returns the element itself instead of a number; any other
                    // count, or a missing one, yields count plus one.
                    if (count == 0) {
                        result = element;
                    } else {
                        result = Integer.valueOf(count + 1);
                    }
                } else {
                    result = first;
                }
                return result;
            }
            case 8: {
                r8.v_2 found = (r8.v_2) first;
                r7.f_2 element = (r7.f_2) second;
                Object result;
                // Keeps the first r8.v_2 element found; later matches never replace it.
                if (found == null) {
                    result = element instanceof r8.v_2 ? (r8.v_2) element : null;
                } else {
                    result = found;
                }
                return result;
            }
            default: {
                r8.y_2 state = (r8.y_2) first;
                r7.f_2 element = (r7.f_2) second;
                if (element instanceof r8.v_2) {
                    r8.v_2 threadElement = (r8.v_2) element;
                    Object oldValue = threadElement.c(state.a);
                    Object[] values = state.b;
                    int index = state.d;
                    // The old value and the element are written at the same index before state.d
                    // advances, so the two arrays stay aligned; the arrays must have room for
                    // every matching element.
                    values[index] = oldValue;
                    r8.v_2[] elements = state.c;
                    state.d = index + 1;
                    elements[index] = threadElement;
                }
                return state;
            }
        }
    }
}
