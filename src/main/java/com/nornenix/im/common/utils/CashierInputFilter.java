package com.nornenix.im.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a money amount well formed: digits, at most one dot, at most 2 decimals, no leading zeros
 * and no leading dot ("12.5" and "0.05" pass, "012", ".5" and "1.234" are refused). Deleting is
 * always allowed.
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d{0,8})(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end - start == 0) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
