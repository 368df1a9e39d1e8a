/*
 * Account subtype that the CASH ledger builds for its accounts.
 */
package com.ralvano.pbs.acc;

public class BankAccount extends Account {

    public BankAccount() {
    }

    public BankAccount(String id) {
        super(id);
    }
}
