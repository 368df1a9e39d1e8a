/*
 * Posting record that pairs a debit and a credit account under a journal for one amount; date,
 * status and registeredBy come from BaseTransaction. The id can only be given through the
 * constructor, so records built with the no-argument constructor carry a null id.
 */
package com.ralvano.pbs.acc;

public class Transaction extends BaseTransaction {

    private Long id;
    private Journal journal;
    private Account debitAccount;
    private Account creditAccount;
    /**
     * Defaults to 0.0, so an unset amount is never null.
     */
    private Double amount = new Double(0);

    public Transaction() {
    }

    public Transaction(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal journal) {
        this.journal = journal;
    }

    public Account getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(Account debitAccount) {
        this.debitAccount = debitAccount;
    }

    public Account getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(Account creditAccount) {
        this.creditAccount = creditAccount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
