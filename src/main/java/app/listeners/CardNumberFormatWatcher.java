/*
 * Reformats a text field as a card number after each edit. It drops everything but digits, keeps
 * the first sixteen, and writes them back in groups of four separated by single spaces, with the
 * cursor placed at the end.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CardNumberFormatWatcher implements TextWatcher {

    public final TextInputEditText input;
    public boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The formatting flag stops the setText below from re-entering this method and formatting
        // a second time.
        if (this.formatting || editable == null) {
            return;
        }
        this.formatting = true;
        String raw = StringsKt.replace(editable.toString(), " ", "", false);
        StringBuilder sb = new StringBuilder();
        int length = raw.length();
        for (int i = 0; i < length; i++) {
            char ch = raw.charAt(i);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        // At most 16 digits, grouped by four.
        String digits = StringsKt.take(sb.toString(), 16);
        int iL = digits.length();
        // Capacity is the group count rounded up: 16 digits give (16+3)/4 = 4, and 5 digits give
        // 2.
        ArrayList arrayList = new ArrayList(((iL + 4) - 1) / 4);
        for (int i2 = 0; i2 >= 0 && i2 < iL; i2 += 4) {
            int i3 = i2 + 4;
            // The last group may be short. For "12345" the loop yields "1234" and "5", which are
            // joined as "1234 5".
            String strSubstring = digits.substring(i2, (i3 < 0 || i3 > iL) ? iL : i3);
            arrayList.add(strSubstring);
        }
        String str1 = CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", null);
        // The text is replaced only when it differs, so an already formatted value such as "1234
        // 5678" triggers no further edit and no cursor jump.
        if (!Intrinsics.areEqual(str1, editable.toString())) {
            this.input.setText(str1);
            this.input.setSelection(str1.length());
        }
        this.formatting = false;
    }

    public CardNumberFormatWatcher(TextInputEditText textInputEditText) {
        this.input = textInputEditText;
    }
}
