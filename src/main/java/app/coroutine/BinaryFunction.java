/*
 * A two-argument function whose index selects one of four behaviours. Index 0 forwards an
 * (Integer, Boolean) pair to the fragment. Indexes 1 and 2 are delimiter searches over a
 * CharSequence from a start index, and they return null or a Pair of match position and delimiter
 * length. Any other index treats the target as a SafeCollector and compares a flow emission's
 * context, one element at a time, with the collector's own context, returning a running count.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class BinaryFunction implements Function2 {
    public final int index;
    /**
     * Its type depends on index: a fragment for 0, a char array for 1, a list of strings for 2,
     * and a SafeCollector otherwise.
     */
    public final Object target;

    public BinaryFunction(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.index) {
            case 0:
                return SeatCoversFragment.onIndexedFlag((SeatCoversFragment) this.target, (Integer) o, (Boolean) o1);
            case 1: {
                // Finds the first position at or after startIndex holding any of the chars,
                // matching case exactly. For chars ',' and '-' in "a,b-c", start 0 gives 1, start
                // 2 gives 3, and start 4 finds nothing and returns null.
                char[] chars = (char[]) this.target;
                CharSequence sequence = (CharSequence) o;
                int startIndex = (Integer) o1;
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                int found = StringsKt.indexOfAny(sequence, chars, startIndex, false);
                if (found < 0) {
                    return null;
                } else {
                    Integer boxed = found;
                    // A single-char delimiter always has length 1.
                    Integer one = 1;
                    return new Pair(boxed, one);
                }
            }
            case 2: {
                // Searches for the earliest position at or after startIndex where any string in
                // the list matches. It reports the match as a Pair of position and delimiter,
                // which is turned into position and length at the end.
                List list = (List) this.target;
                CharSequence sequence = (CharSequence) o;
                int startIndex = (Integer) o1;
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                int size = list.size();
                Pair result = null;
                Pair found;
                l1: {
                    if (size == 1) {
                        int size1 = list.size();
                        if (size1 == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size1 != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        // With exactly one delimiter, a plain indexOf search from startIndex is
                        // enough.
                        String delimiter = (String) list.get(0);
                        int foundIndex = StringsKt.indexOf(sequence, delimiter, startIndex, false);
                        if (foundIndex >= 0) {
                            Integer boxed = foundIndex;
                            found = new Pair(boxed, delimiter);
                        } else {
                            found = null;
                        }
                    } else {
                        // A negative start is clamped to 0. The range runs through
                        // sequence.length() inclusive, so the position just past the end is tried
                        // too, where only an empty delimiter can match.
                        IntProgression range = new IntRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length());
                        boolean isString = sequence instanceof String;
                        int step = range.getStep();
                        int last = range.getLast();
                        // Both branches run the same scan. A String only selects the String
                        // overload of regionMatches.
                        if (isString) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    // A fresh iterator is used at each position, so delimiters are
                                    // tried in list order and the first match wins. With ["a",
                                    // "ab"] against "abc" at 0, the result is "a" with length 1,
                                    // not "ab".
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String delim;
                                    String text;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        delim = (String) candidate;
                                        text = (String) sequence;
                                    } while (!StringsKt.regionMatches(delim, 0, text, startIndex, delim.length(), false));
                                    String match = (String) candidate;
                                    if (match != null) {
                                        Integer boxed = startIndex;
                                        found = new Pair(boxed, match);
                                        break l1;
                                    }
                                    // Stops after the last position in the range, and the result
                                    // is then null.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                found = null;
                            } else {
                                found = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = list.iterator();
                                Object candidate;
                                String delim;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    delim = (String) candidate;
                                } while (!StringsKt.regionMatches(delim, 0, sequence, startIndex, delim.length(), false));
                                String match = (String) candidate;
                                if (match != null) {
                                    Integer boxed = startIndex;
                                    found = new Pair(boxed, match);
                                    break l1;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            found = null;
                        } else {
                            found = null;
                        }
                    }
                }
                // Converts the matched delimiter into its length. For [", ", ";"] in "x;y, z" from
                // 0, nothing matches at 0, ";" matches at 1, and the result is Pair(1, 1).
                if (found != null) {
                    Object first = found.getFirst();
                    Integer length = ((String) found.getSecond()).length();
                    result = new Pair(first, length);
                }
                return result;
            }
            default: {
                // o is the count so far and o1 is one element of the emission's context. The
                // element is looked up by its key in the collector's collectContext.
                SafeCollector holder = (SafeCollector) this.target;
                int index = (Integer) o;
                CoroutineContext.Element element = (CoroutineContext.Element) o1;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element other = holder.collectContext.get(key);
                // An emitting Job may be wrapped in ScopeCoroutine layers, so the loop climbs
                // parents until it reaches the collector's Job or a job that is not a
                // ScopeCoroutine. A ScopeCoroutine whose parent is the expected Job passes, but a
                // launched child of that Job stops the loop early and throws.
                if (key == Job.Key) {
                    Job expected = (Job) other;
                    Job current = (Job) element;
                    while (true) {
                        if (current == null) {
                            current = null;
                            break;
                        }
                        if (current == expected || !(current instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine node = (ScopeCoroutine) current;
                        current = node.getParent();
                    }
                    if (current != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + current + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The Job counts only when the collector's context itself held one.
                    if (expected != null) {
                        index++;
                    }
                } else if (element != other) {
                    // Integer.MIN_VALUE plus any number of later increments stays negative, so a
                    // mismatched element cannot look like a valid count.
                    index = Integer.MIN_VALUE;
                } else {
                    index++;
                }
                return index;
            }
        }
    }
}
