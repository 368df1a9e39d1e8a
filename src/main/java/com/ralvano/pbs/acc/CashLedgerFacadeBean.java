/*
 * Serves the cash ledger, which holds bank accounts, cash journals and bank transactions, all
 * stored through FacadeBean's helpers under the CASH ledger. Cash journals are stored as plain
 * Journal records, so addJournal and toCashJournal copy the same five fields across in opposite
 * directions. addTransaction checks a bank transaction's period, the journal masks for each side
 * that has an amount, and the account balance before storing it.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CashLedgerFacadeBean extends FacadeBean {

    public void addAccount(BankAccount account) {
        storeAccount(CASH, account);
    }

    public Collection getAccountsIdsByPrefix(String prefix) {
        return getAccountsIdsByPrefix(CASH, prefix);
    }

    public Collection searchAccounts(AccountSearchCriteria criteria) {
        return searchAccounts(CASH, criteria);
    }

    /**
     * Only the argument's id is used.
     */
    public BankAccount getAccount(BankAccount accountId) {
        return getAccount(accountId.getId());
    }

    public BankAccount getAccount(String accountId) {
        // Under CASH, loadAccount builds a BankAccount, so this cast holds; the result is null for
        // an unknown id.
        return (BankAccount)loadAccount(CASH, accountId);
    }

    public Collection getJournals() {
        List journals = new ArrayList();
        for (Iterator it = loadJournals(CASH).iterator(); it.hasNext();) {
            journals.add(toCashJournal((Journal)it.next()));
        }
        return journals;
    }

    public CashJournal getJournal(CashJournal journalId) {
        Journal j = loadJournal(CASH, journalId.getId());
        // An unknown id gives null instead of a conversion.
        return j == null ? null : toCashJournal(j);
    }

    /**
     * A field added to CashJournal must be copied here and in toCashJournal, or it is lost on the
     * round trip through Journal.
     */
    public void addJournal(CashJournal journal) {
        Journal j = new Journal(journal.getId());
        j.setDebitView(journal.getDebitView());
        j.setCreditView(journal.getCreditView());
        j.setDebitMasks(journal.getDebitMasks());
        j.setCreditMasks(journal.getCreditMasks());
        j.setNames(journal.getNames());
        storeJournal(CASH, j);
    }

    private CashJournal toCashJournal(Journal j) {
        CashJournal cj = new CashJournal(j.getId());
        cj.setDebitView(j.getDebitView());
        cj.setCreditView(j.getCreditView());
        cj.setDebitMasks(j.getDebitMasks());
        cj.setCreditMasks(j.getCreditMasks());
        cj.setNames(j.getNames());
        return cj;
    }

    /**
     * Accounts whose ids match any of the journal's debit masks, loaded in full; see
     * journalAccounts.
     */
    public Collection getJournalDebitAccounts(CashJournal journal) {
        return journalAccounts(CASH, journal.getId(), DEBIT);
    }

    public Collection getJournalCreditAccounts(CashJournal journal) {
        return journalAccounts(CASH, journal.getId(), CREDIT);
    }

    /**
     * A deposit is on the debit side, so it is checked against the debit masks, and a withdrawal
     * against the credit masks. A side with no positive amount skips its mask check. For example,
     * deposit 50 and withdraw 0 checks only the debit masks, then adds 50 to the debit balance.
     */
    public void addTransaction(BankTransaction t) throws RemoteException {
        checkPeriod(t);
        BankAccount account = getAccount(t.getAccount());
        CashJournal journal = getJournal(t.getCashJournal());
        // Both amounts must be set, since each is unboxed here.
        double deposit = t.getDepositAmount().doubleValue();
        double withdraw = t.getWithdrawAmount().doubleValue();
        if (deposit > 0) {
            checkMasks(account.getId(), journal.getDebitMasks(), t);
        }
        if (withdraw > 0) {
            checkMasks(account.getId(), journal.getCreditMasks(), t);
        }
        checkBalance(account, deposit, withdraw, t);
        storeTransaction(CASH, new Object[] {journal.getId(), account.getId(), t.getDepositAmount(),
                                             t.getWithdrawAmount()}, t);
    }

    public Collection searchTransactions(TransactionSearchCriteria criteria) {
        return searchTransactions(CASH, criteria);
    }

    public void deleteTransaction(Transaction transaction) {
        removeTransaction(CASH, transaction.getId());
    }

    public BankTransaction getBankTransaction(BankTransaction transaction) {
        return (BankTransaction)getTransaction(CASH, transaction.getId());
    }

    public void changeCashTransactionStatus(BankTransaction transaction, String status) {
        updateStatus(CASH, transaction.getId(), status);
    }
}
