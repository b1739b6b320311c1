package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import m8.b1_2;
import m8.i1_2;

/**
 * Two-argument function whose target type depends on the index: the fragment for 0, a char array
 * for 1, a list of strings for 2, and the flow holder otherwise.
 */
public final class BinaryFunction implements b8.p_2 {
    public final int index;
    public final Object target;

    public BinaryFunction(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final Object d(Object o, Object o1) {
        switch (this.index) {
            case 0:
                return SeatCoversFragment.onIndexedFlag((SeatCoversFragment) this.target, (Integer) o, (Boolean) o1);
            case 1: {
                char[] chars = (char[]) this.target;
                CharSequence sequence = (CharSequence) o;
                int startIndex = (Integer) o1;
                // Finds the next delimiter at or after startIndex. It returns the found index
                // paired with a length of 1, or null when none remains.
                c8.j.e(sequence, "$this$DelimitedRangesSequence");
                int found = k8.j.c0(sequence, chars, startIndex, false);
                if (found < 0) {
                    return null;
                } else {
                    Integer boxed = found;
                    Integer one = 1;
                    return new n7.g_2(boxed, one);
                }
            }
            case 2: {
                List list = (List) this.target;
                CharSequence sequence = (CharSequence) o;
                int startIndex = (Integer) o1;
                c8.j.e(sequence, "$this$DelimitedRangesSequence");
                // Finds the earliest match among several string delimiters. The result is an index
                // and a length pair, or null when nothing matches.
                int size = list.size();
                n7.g_2 result = null;
                n7.g_2 found;
                l1: {
                    // A single delimiter uses a plain substring search. The empty and too-many
                    // checks inside cannot fire, because size is already known to be 1.
                    if (size == 1) {
                        int size1 = list.size();
                        if (size1 == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size1 != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = (String) list.get(0);
                        int foundIndex = k8.j.b0(sequence, delimiter, startIndex, false, 4);
                        if (foundIndex >= 0) {
                            Integer boxed = foundIndex;
                            found = new n7.g_2(boxed, delimiter);
                        } else {
                            found = null;
                        }
                    } else {
                        // Negative start indexes are clamped to 0, and the scan walks every
                        // position up to the sequence length.
                        h8.a_2 range = new h8.c_2(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range.i;
                        int last = range.h;
                        // For a String the regionMatches path is used; other CharSequences take
                        // the generic comparison below. Both return the first delimiter in list
                        // order that matches at the lowest position.
                        if (isString) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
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
                                    } while (!k8.q.J(0, startIndex, delim.length(), delim, text, false));
                                    String match = (String) candidate;
                                    if (match != null) {
                                        Integer boxed = startIndex;
                                        found = new n7.g_2(boxed, match);
                                        break l1;
                                    }
                                    // This stops after testing the last position instead of
                                    // stepping past it.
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
                                } while (!k8.j.h0(delim, 0, sequence, startIndex, delim.length(), false));
                                String match = (String) candidate;
                                if (match != null) {
                                    Integer boxed = startIndex;
                                    found = new n7.g_2(boxed, match);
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
                // Converts the matched delimiter into its length, so the caller receives start and
                // length. For example, a match of ", " at 4 gives the pair (4, 2).
                if (found != null) {
                    Object first = found.g;
                    Integer length = ((String) found.h).length();
                    result = new n7.g_2(first, length);
                }
                return result;
            }
            default: {
                // Counts context elements while checking that emission happens from the
                // collector's own coroutine. A mismatching element returns Integer.MIN_VALUE so
                // that the total can no longer equal the expected count.
                q8.o_2 holder = (q8.o_2) this.target;
                int index = (Integer) o;
                r7.f_2 element = (r7.f_2) o1;
                r7.g_2 key = element.getKey();
                r7.f_2 other = holder.h.j0(key);
                if (key == m8.w_2.h) {
                    b1_2 expected = (b1_2) other;
                    b1_2 current = (b1_2) element;
                    // Walks up the job parents from the emitting job until it reaches the expected
                    // job, a non-scope job, or null.
                    while (true) {
                        if (current == null) {
                            current = null;
                            break;
                        }
                        if (current == expected || !(current instanceof r8.r_2)) {
                            break;
                        }
                        r8.r_2 node = (r8.r_2) current;
                        m8.o_2 job = (m8.o_2) i1_2.h.get(node);
                        if (job != null) {
                            current = job.getParent();
                        } else {
                            current = null;
                        }
                    }
                    if (current != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + current + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job key is counted only when a job was present, so that the counts agree
                    // with the collector's context.
                    if (expected != null) {
                        index++;
                    }
                } else if (element != other) {
                    index = Integer.MIN_VALUE;
                } else {
                    index++;
                }
                return index;
            }
        }
    }
}
