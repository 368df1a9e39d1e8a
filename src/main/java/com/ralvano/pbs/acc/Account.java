/*
 * Models a ledger account: it inherits the debit and credit amounts of Balance and adds an id, a
 * type, a format, a bank account link, zero-balance correspondent accounts, a names map, a parent
 * account and an alias. Identity rests only on id, because equals and hashCode compare and hash
 * only that string. Two instances with the same id therefore act as the same key in a map or set,
 * even when their other fields differ.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Account extends Balance
                     implements Serializable {

    /**
     * These four single-letter codes are the values meant for balanceType, but setBalanceType
     * stores any string without checking it against them.
     */
    public static final String ACCOUNT_REAL      = "R";
    public static final String ACCOUNT_NOMINAL   = "N";
    public static final String ACCOUNT_UNIVERSAL = "U";
    public static final String ACCOUNT_CONTROL   = "C";

    /**
     * Key of the account; AccountHelper.getAccount builds it by joining segment values.
     */
    private String id;
    private AccountType accountType;
    // "R" - Real, "N" - Nominal; default = "U" - universal
    private String balanceType = ACCOUNT_UNIVERSAL;
    private AccountFormat format = null;
    private BankAccount bankAccount = null;
    /**
     * Starts as FALSE rather than null, so getZba returns a non-null flag until setZba is called
     * with null.
     */
    private Boolean zba = Boolean.FALSE;
    /**
     * Correspondent accounts for the debit and the credit side; both stay null until set.
     */
    private Account zbaDebitCorr = null;
    private Account zbaCreditCorr = null;

    /**
     * Raw map; getNames hands out this same instance, so a caller's changes to it change the
     * account, while setNames replaces the reference.
     */
    private Map names = new HashMap();

    /**
     * Null means the account has no parent.
     */
    private Account parentAccount = null;
    private String accountAlias = null;


    public Account() {
    }

    public Account(String id) {
        this.id = id;
    }

    /**
     * Needs a non-null id on this account, since id.equals runs on it; a null id throws
     * NullPointerException. Any argument that is not an Account, including null, gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Account) {
            return id.equals(((Account)obj).getId());
        }
        return false;
    }

    /**
     * Hashes only id so it stays consistent with equals, and it likewise needs a non-null id.
     */
    public int hashCode() {
        return id.hashCode();
    }

    public BankAccount getBankAccount() {
        return this.bankAccount;
    }
    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AccountFormat getFormat() {
        return this.format;
    }

    public void setFormat(AccountFormat format) {
        this.format = format;
    }

    public AccountType getAccountType() {
        return this.accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public Boolean getZba() {
        return this.zba;
    }

    public void setZba(Boolean zba) {
        this.zba = zba;
    }

    /**
     * These overrides read and write the same protected fields that Balance declares, so a value
     * set through either class is the same value.
     */
    public Double getBalanceCredit() {
        return balanceCredit;
    }

    public void setBalanceCredit(Double balanceCredit) {
        this.balanceCredit = balanceCredit;
    }

    public Double getBalanceDebit() {
        return balanceDebit;
    }

    public void setBalanceDebit(Double balanceDebit) {
        this.balanceDebit = balanceDebit;
    }

    public Double getInitialCredit() {
        return initialCredit;
    }

    public void setInitialCredit(Double initialCredit) {
        this.initialCredit = initialCredit;
    }

    public Double getInitialDebit() {
        return initialDebit;
    }

    public void setInitialDebit(Double initialDebit) {
        this.initialDebit = initialDebit;
    }

    public Double getTurnoverCredit() {
        return turnoverCredit;
    }

    public void setTurnoverCredit(Double turnoverCredit) {
        this.turnoverCredit = turnoverCredit;
    }

    public Double getTurnoverDebit() {
        return turnoverDebit;
    }

    public void setTurnoverDebit(Double turnoverDebit) {
        this.turnoverDebit = turnoverDebit;
    }

    public Account getZbaCreditCorr() {
        return this.zbaCreditCorr;
    }

    public void setZbaCreditCorr(Account zbaCreditCorr) {
        this.zbaCreditCorr = zbaCreditCorr;
    }

    public Account getZbaDebitCorr() {
        return this.zbaDebitCorr;
    }

    public void setZbaDebitCorr(Account zbaDebitCorr) {
        this.zbaDebitCorr = zbaDebitCorr;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public Map getNames() {
        return names;
    }

    public void setNames(Map names) {
        this.names = names;
    }

    public Account getParentAccount() {
        return parentAccount;
    }

    public void setParentAccount(Account parentAccount) {
        this.parentAccount = parentAccount;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }
}
