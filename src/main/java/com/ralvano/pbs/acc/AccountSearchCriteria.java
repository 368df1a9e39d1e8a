/*
 * Carries an account number and an account name for the ledger facades' account searches; both
 * stay null until set.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;

public class AccountSearchCriteria implements Serializable {
    private String accountNo;
    private String accountName;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
