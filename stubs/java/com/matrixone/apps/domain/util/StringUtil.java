/* Stand-in for the host platform: string helpers. */
package com.matrixone.apps.domain.util;

import java.util.Arrays;
import java.util.regex.Pattern;

import matrix.util.StringList;

public class StringUtil {

    public static StringList split(String value, String separator) {
        return new StringList(Arrays.asList(value.split(Pattern.quote(separator))));
    }
}
