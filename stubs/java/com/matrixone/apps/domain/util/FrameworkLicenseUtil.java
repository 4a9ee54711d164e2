/* Stand-in for the host platform's licence server: there is none here, so no licence is ever
 * reserved and every check is refused. */
package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.util.MatrixException;

public class FrameworkLicenseUtil {

    public static void checkLicenseReserved(Context context, String licence, Object product) throws MatrixException {
        throw new MatrixException("Licence " + licence + " is not reserved");
    }
}
