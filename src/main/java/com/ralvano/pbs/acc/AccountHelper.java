/*
 * Assembles an Account id from named segment values according to an AccountFormat. Callers first
 * add values with addSegment. getAccount then walks the format's segments in order, checks each
 * value and concatenates them into the new account's id, and the returned account keeps the
 * format.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AccountHelper implements Serializable {

    private AccountFormat accountFormat;
    private Map segments = new HashMap();

    public AccountHelper(AccountFormat af) {
        this.accountFormat = af;
    }

    /**
     * Values are keyed by segment description, so a repeated name overwrites the earlier value;
     * returning this allows chained calls.
     */
    public AccountHelper addSegment(String segmentName, String segmentData) {
        segments.put(segmentName, segmentData);
        return this;
    }

    public Account getAccount()
    throws AccountException {

        int i = 0;
        StringBuffer accountId = new StringBuffer();
        Iterator it = accountFormat.getSegments().iterator();
        while (it.hasNext()) {
            AccountFormat.FormatSegment fs = (AccountFormat.FormatSegment)it.next();
            String data = (String)segments.get(fs.getDescription());
            // The first getMandatorySegments() segments by position must have a value, and any
            // value given must match its segment length exactly. Example: with lengths 2 and 3 and
            // one mandatory segment, the values "01" and "123" give id "01123". Leaving out the
            // second segment gives "01", because a missing optional segment adds nothing. Leaving
            // out the first throws.
            if (data == null && i < accountFormat.getMandatorySegments() ||
            data != null && data.length() != fs.getLength().longValue()) {
                throw new AccountException("Invalid segment value: " +
                                           "AccountFormat=" + accountFormat.getId() +
                                           ", segment=" + fs.getDescription() +
                                           ", value=" + data);
            }
            accountId.append(data == null ? "" : data);
            i++;
        }

        Account a = new Account(accountId.toString());
        a.setFormat(accountFormat);
        return a;
    }
}
