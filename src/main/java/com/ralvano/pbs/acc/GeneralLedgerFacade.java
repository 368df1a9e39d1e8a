/*
 * Declares the remote EJB interface for general ledger accounts and journals. It mirrors the
 * account and journal calls of CashLedgerFacade, but works with Account and Journal instead of
 * BankAccount and CashJournal.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface GeneralLedgerFacade extends EJBObject {
    // account
    public void addAccount(Account account)
        throws RemoteException;
    public Collection searchAccounts(AccountSearchCriteria criteria)
        throws RemoteException;
    public Collection getAccountsIdsByPrefix(String prefix)
        throws RemoteException;
    /**
     * getAccount is overloaded: one form takes an Account, the other a String id.
     */
    public Account getAccount(Account accountId)
        throws RemoteException;
    public Account getAccount(String accountId)
        throws RemoteException;
    // journal
    public Collection getJournals()
        throws RemoteException;
    public Journal getJournal(Journal journalId)
        throws RemoteException;
    public void addJournal(Journal journal)
        throws RemoteException;
    /**
     * These return the debit-side and credit-side account collections of the given journal.
     */
    public Collection getJournalDebitAccounts(Journal journal)
        throws RemoteException;
    public Collection getJournalCreditAccounts(Journal journal)
        throws RemoteException;
}
