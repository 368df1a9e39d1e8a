/*
 * Holds six Double amounts: a debit and a credit value for each of an initial figure, a turnover
 * and a resulting balance. Account extends it and works on these fields directly.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;

public class Balance implements Serializable {

    /**
     * Each amount starts at zero, so a fresh instance reads 0 rather than null. The setters store
     * whatever they receive, including null. The fields are protected so that subclasses can reach
     * them without the accessors.
     */
    protected Double initialDebit = new Double(0);
    protected Double initialCredit = new Double(0);
    protected Double turnoverDebit = new Double(0);
    protected Double turnoverCredit = new Double(0);
    protected Double balanceDebit = new Double(0);
    protected Double balanceCredit = new Double(0);

    public Double getBalanceCredit() {
        return this.balanceCredit;
    }
    public void setBalanceCredit(Double balanceCredit) {
        this.balanceCredit = balanceCredit;
    }

    public Double getBalanceDebit() {
        return this.balanceDebit;
    }
    public void setBalanceDebit(Double balanceDebit) {
        this.balanceDebit = balanceDebit;
    }

    public Double getInitialCredit() {
        return this.initialCredit;
    }
    public void setInitialCredit(Double initialCredit) {
        this.initialCredit = initialCredit;
    }

    public Double getInitialDebit() {
        return this.initialDebit;
    }
    public void setInitialDebit(Double initialDebit) {
        this.initialDebit = initialDebit;
    }

    public Double getTurnoverCredit() {
        return this.turnoverCredit;
    }
    public void setTurnoverCredit(Double turnoverCredit) {
        this.turnoverCredit = turnoverCredit;
    }

    public Double getTurnoverDebit() {
        return this.turnoverDebit;
    }
    public void setTurnoverDebit(Double turnoverDebit) {
        this.turnoverDebit = turnoverDebit;
    }
}
