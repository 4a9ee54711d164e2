/* Stand-in for the host platform: a list of strings. */
package matrix.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class StringList extends ArrayList<String> {

    public StringList() {
    }

    public StringList(Collection<String> values) {
        super(values);
    }

    public void addElement(String value) {
        add(value);
    }

    public void sort() {
        Collections.sort(this);
    }

    public StringList unmodifiableCopy() {
        return new StringList(this);
    }
}
