/*
 * Declares the EJB home for AccountingAdminFacade; COMP_NAME puts java:comp/env/ejb/ before
 * JNDI_NAME, and create returns the remote interface.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountingAdminFacadeHome extends EJBHome {

    public static final String JNDI_NAME = "AccountingAdminFacade";
    public static final String COMP_NAME = "java:comp/env/ejb/" + JNDI_NAME;

    public AccountingAdminFacade create()
        throws CreateException, RemoteException;
}
