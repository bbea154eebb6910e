/*
 * Stand-in for the SearchDialog library's StringsHelper (not served by any registry), written
 * from the app's call: highlights in a text the characters of its longest common subsequence with
 * a query.
 */
package ir.mirrajabi.searchdialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class StringsHelper {
    private StringsHelper() {
    }

    /**
     * The source text with each character of its longest common subsequence with the query
     * (compared case-insensitively) coloured.
     */
    public static SpannableStringBuilder highlightLCS(String source, String query, int color) {
        SpannableStringBuilder result = new SpannableStringBuilder(source == null ? "" : source);
        if (source == null || query == null || query.isEmpty()) {
            return result;
        }
        String a = source.toLowerCase();
        String b = query.toLowerCase();
        int[][] length = new int[a.length() + 1][b.length() + 1];
        for (int i = a.length() - 1; i >= 0; i--) {
            for (int j = b.length() - 1; j >= 0; j--) {
                length[i][j] = a.charAt(i) == b.charAt(j)
                        ? length[i + 1][j + 1] + 1
                        : Math.max(length[i + 1][j], length[i][j + 1]);
            }
        }
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            if (a.charAt(i) == b.charAt(j)) {
                result.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
                j++;
            } else if (length[i + 1][j] >= length[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return result;
    }
}
