/*
 * Builds SQL condition text that tests one value against a collection of LIKE masks.
 */
package com.ralvano.pbs.acc;

import java.util.Collection;
import java.util.Iterator;

public class AccountUtils {

    public static String getMasksCondition(String value, Collection col) {

        // Starting with 1=0 makes an empty collection yield "(1=0 )", which matches nothing; each
        // mask adds an "or ... like ..." term. Example: value 1000 with masks 10% and 2% gives
        // "(1=0  or '1000' like '10%' or '1000' like '2%')".
        StringBuffer cond = new StringBuffer("(1=0 ");
        for (Iterator it = col.iterator(); it.hasNext();) {
            String c = (String)it.next();
            cond.append(" or '" + escape(value) + "' like '" + escape(c) + "'");
        }

        cond.append(")");

        return cond.toString();
    }

    // doubles single quotes so the text stays inside its SQL literal
    private static String escape(String s) {
        return s == null ? null : s.replace("'", "''");
    }
}
