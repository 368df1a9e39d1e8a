/*
 * Declares the EJB home for CashLedgerFacade; COMP_NAME puts java:comp/env/ejb/ before JNDI_NAME,
 * and create returns the remote interface.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CashLedgerFacadeHome extends EJBHome {

    public static final String JNDI_NAME = "CashLedgerFacade";
    public static final String COMP_NAME = "java:comp/env/ejb/" + JNDI_NAME;

    public CashLedgerFacade create()
        throws CreateException, RemoteException;
}
