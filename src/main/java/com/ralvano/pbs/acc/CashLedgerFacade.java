/*
 * Declares the remote EJB interface for the cash ledger, covering bank accounts, cash journals and
 * bank transactions, and each call can fail with RemoteException. An account can be fetched by a
 * BankAccount or by a String id, or listed as ids through a prefix. A journal reports its debit
 * and its credit accounts. Transactions are added, searched, fetched, deleted and given a new
 * status.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface CashLedgerFacade extends EJBObject {
    // account
    public void addAccount(BankAccount account)
        throws RemoteException;
    public Collection getAccountsIdsByPrefix(String prefix)
        throws RemoteException;
    public Collection searchAccounts(AccountSearchCriteria criteria)
        throws RemoteException;
    public BankAccount getAccount(BankAccount accountId)
        throws RemoteException;
    public BankAccount getAccount(String accountId)
        throws RemoteException;
    // journal
    public Collection getJournals()
        throws RemoteException;
    public CashJournal getJournal(CashJournal journalId)
        throws RemoteException;
    public void addJournal(CashJournal journal)
        throws RemoteException;
    public Collection getJournalDebitAccounts(CashJournal journal)
        throws RemoteException;
    public Collection getJournalCreditAccounts(CashJournal journal)
        throws RemoteException;

    /**
     * Adding takes a BankTransaction, unlike the plain Transaction that
     * AccountingFacade.addTransaction takes.
     */
    public void addTransaction(BankTransaction transaction)
    throws RemoteException;

    public Collection searchTransactions(TransactionSearchCriteria criteria)
    throws RemoteException;

    public void deleteTransaction(Transaction transaction)
    throws RemoteException;

    public BankTransaction getBankTransaction(BankTransaction transaction)
    throws RemoteException;

    public void changeCashTransactionStatus(BankTransaction transaction, String status)
    throws RemoteException;
}
