/*
 * Declares the EJB home for AccountingFacade; COMP_NAME puts java:comp/env/ejb/ before JNDI_NAME,
 * and create returns the remote interface.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountingFacadeHome extends EJBHome {

    public static final String JNDI_NAME = "AccountingFacade";
    public static final String COMP_NAME = "java:comp/env/ejb/" + JNDI_NAME;

    public AccountingFacade create()
        throws CreateException, RemoteException;
}
