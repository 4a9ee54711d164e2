/* Stand-in for the host platform: the row list of tables and choosers, one Map a row. */
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.Map;

public class MapList extends ArrayList<Map> {
}
