/*
 * Declares the remote EJB interface for administering accounting periods, account formats and
 * account types, and each method can fail with RemoteException. Formats and types follow the same
 * pattern of add, list, fetch one and remove. Periods have open and close calls instead of remove.
 * Each single-item getter takes an instance of the type it returns.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface AccountingAdminFacade extends EJBObject {

    public void addPeriod(Period period)
        throws RemoteException;
    public Collection getPeriods()
        throws RemoteException;
    public Period getPeriod(Period period)
        throws RemoteException;
    public void openPeriod(Period period, Boolean open)
        throws RemoteException;
    public void closePeriod(Period period)
        throws RemoteException;

    public void addAccountFormat(AccountFormat format)
        throws RemoteException;
    public Collection getAccountFormats()
        throws RemoteException;
    /**
     * Gives the formats as a Map, beside the Collection that getAccountFormats returns.
     */
    public Map getAccountFormatsMap()
        throws RemoteException;
    public AccountFormat getAccountFormat(AccountFormat format)
        throws RemoteException;
    public void removeAccountFormat(AccountFormat format)
        throws RemoteException;

    public void addAccountType(AccountType accountType)
        throws RemoteException;
    public Collection getAccountTypes()
        throws RemoteException;
    public AccountType getAccountType(AccountType accountType)
        throws RemoteException;
    public void removeAccountType(AccountType accountType)
        throws RemoteException;
}
