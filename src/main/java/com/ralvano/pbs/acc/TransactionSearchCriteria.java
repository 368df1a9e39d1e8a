/*
 * Holds filters for transaction searches: a "by" selector, an account range, a debit-or-credit
 * side, a single date, a from-to span, an entry number and an account number. Every field is
 * public and starts null. The accessors read and write those same fields.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.Date;

public class TransactionSearchCriteria implements Serializable {

    public String  by = null;
    public String  accountRange = null;
    public String  debitCredit = null;
    /**
     * The dates are java.util.Date, while BaseTransaction stores its date as a java.sql.Timestamp.
     */
    public Date    date = null;
    public Date    from = null;
    public Date    to = null;
    public String  entryNo = null;
    public String  accountNo = null;

    /**
     * Joins all eight fields with their labels, and unset ones print as null. For example, with
     * only by set to "date", the text begins "Search By=date, accountRange=null,
     * debitCredit=null".
     */
    public String toString() {
        return "Search By=" + by
                + ", accountRange=" + accountRange
                + ", debitCredit=" + debitCredit
                + ", date=" + date
                + ", from=" + from
                + ", to=" + to
                + ", entryNo=" + entryNo
                + ", accountNo=" + accountNo;
    }
    public void setBy(String by) {
        this.by = by;
    }
    public String getBy() {
        return by;
    }
    public void setAccountRange(String accountRange) {
        this.accountRange = accountRange;
    }
    public String getAccountRange() {
        return accountRange;
    }
    public void setDebitCredit(String debitCredit) {
        this.debitCredit = debitCredit;
    }
    public String getDebitCredit() {
        return debitCredit;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public Date getDate() {
        return date;
    }
    public void setFrom(Date from) {
        this.from = from;
    }
    public Date getFrom() {
        return from;
    }
    public void setTo(Date to) {
        this.to = to;
    }
    public Date getTo() {
        return to;
    }

    public void setEntryNo(String entryNo) {
        this.entryNo = entryNo;
    }
    public String getEntryNo() {
        return entryNo;
    }
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
    public String getAccountNo() {
        return accountNo;
    }
}
