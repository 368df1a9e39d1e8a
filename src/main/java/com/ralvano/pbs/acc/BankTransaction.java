/*
 * Records a movement on a BankAccount: deposit and withdrawal amounts, a numeric id and an
 * optional CashJournal. It inherits the date, document, status, description, reconciliation and
 * registrar fields of BaseTransaction.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;

public class BankTransaction extends BaseTransaction implements Serializable {

    /**
     * Null until the Long constructor or setId assigns it.
     */
    private Long id                         = null;
    private BankAccount account             = null;
    /**
     * Both amounts start at zero, so a movement in one direction can leave the other field alone
     * and still read as a number.
     */
    private Double depositAmount            = new Double(0);
    private Double withdrawAmount           = new Double(0);
    private CashJournal cashJournal         = null;

    public BankTransaction() {
    }

    public BankTransaction(Long id) {
        this.id = id;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double amount) {
        this.depositAmount = amount;
    }

    public Double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(Double amount) {
        this.withdrawAmount = amount;
    }

    public BankAccount getAccount() {
        return account;
    }

    public void setAccount(BankAccount account) {
        this.account = account;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public CashJournal getCashJournal() {
        return cashJournal;
    }

    public void setCashJournal(CashJournal cashJournal) {
        this.cashJournal = cashJournal;
    }
}
