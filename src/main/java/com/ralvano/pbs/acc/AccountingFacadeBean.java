/*
 * Posts and manages general-ledger transactions. addTransaction gets a GeneralLedgerFacade bean
 * for the journal and accounts, runs FacadeBean's checks, and stores the entry in the GENERAL
 * ledger's table. The other methods pass a transaction's id to FacadeBean's shared helpers.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

public class AccountingFacadeBean extends FacadeBean {

    public void addTransaction(Transaction t) throws RemoteException {
        GeneralLedgerFacade ledger;
        try {
            ledger = ((GeneralLedgerFacadeHome)lookup(GeneralLedgerFacadeHome.COMP_NAME)).create();
        } catch (CreateException e) {
            throw new EJBException(e);
        }
        // Checks run in order: period, journal masks, correcting accounts, balances. The first
        // failure throws, and nothing is stored.
        checkPeriod(t);
        Journal journal = ledger.getJournal(t.getJournal());
        checkMasks(t.getDebitAccount().getId(), journal.getDebitMasks(), t);
        checkMasks(t.getCreditAccount().getId(), journal.getCreditMasks(), t);
        // Accounts are reloaded by id, so the checks below see their zba flags, correcting
        // accounts and balances.
        Account debit = ledger.getAccount(t.getDebitAccount());
        Account credit = ledger.getAccount(t.getCreditAccount());
        // A zba account may only be paired with its correcting account. A zba debit account needs
        // the credit account to equal its zbaDebitCorr, and a zba credit account needs the debit
        // account to equal its zbaCreditCorr.
        if (Boolean.TRUE.equals(debit.getZba()) && !credit.equals(debit.getZbaDebitCorr())
            || Boolean.TRUE.equals(credit.getZba()) && !debit.equals(credit.getZbaCreditCorr())) {
            throw new TransactionException(TransactionException.WRONG_CORR_ACCOUNT, t);
        }
        // The same amount lands on the debit account's debit side and the credit account's credit
        // side. For example, a credit account with a debit balance of 50 and an amount of 100
        // gives -50, which a real account refuses.
        double amount = t.getAmount().doubleValue();
        checkBalance(debit, amount, 0, t);
        checkBalance(credit, 0, amount, t);
        storeTransaction(GENERAL, new Object[] {journal.getId(), debit.getId(), credit.getId(),
                                                t.getAmount()}, t);
    }

    public Collection searchTransactions(TransactionSearchCriteria criteria) {
        return searchTransactions(GENERAL, criteria);
    }

    public void deleteTransaction(Transaction transactionId) {
        removeTransaction(GENERAL, transactionId.getId());
    }

    public Transaction getTransaction(Transaction transactionId) {
        return (Transaction)getTransaction(GENERAL, transactionId.getId());
    }

    public void changeTransactionStatus(Transaction transactionId, String newStatus) {
        updateStatus(GENERAL, transactionId.getId(), newStatus);
    }
}
