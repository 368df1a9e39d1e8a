/*
 * Declares the remote EJB interface for adding, searching, fetching and deleting transactions and
 * for changing their status. Apart from add and search, each method takes a Transaction that names
 * the one to act on.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface AccountingFacade extends EJBObject {

    public void addTransaction(Transaction transaction)
    throws RemoteException;

    public Collection searchTransactions(TransactionSearchCriteria criteria)
    throws RemoteException;

    public void deleteTransaction(Transaction transactionId)
    throws RemoteException;

    public Transaction getTransaction(Transaction transactionId)
    throws RemoteException;

    public void changeTransactionStatus(Transaction transactionId, String newStatus)
    throws RemoteException;
}
