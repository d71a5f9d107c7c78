/*
 * Static helpers that build comma-separated "one of" StringJoiners and compare a LocaleList with
 * an object. For example, adding a and b to oneOfJoiner gives "(one of: a, b)".
 */
package app.util;

import android.os.LocaleList;

import java.util.StringJoiner;

public abstract class JoinerUtils {
    public static StringJoiner conversionCategoryJoiner() {
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

    public static StringJoiner oneOfJoiner() {
        return new StringJoiner(", ", "(one of: ", ")");
    }

    public static void addToJoiner(StringJoiner joiner, String text) {
        joiner.add(text);
    }

    /**
     * The comparison is done with the LocaleList's equals, so a null locales argument throws
     * NullPointerException, while a null o simply gives false.
     */
    public static boolean matchesLocaleList(Object o, LocaleList locales) {
        return locales.equals(o);
    }
}
