/*
 * Remote exception for a rejected transaction, carrying a reason code and the offending
 * transaction; the reason chooses the message.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;

public class TransactionException extends RemoteException {

    public static final int WRONG_JOURNAL_ACCOUNT = 0;
    public static final int WRONG_CORR_ACCOUNT = 1;
    public static final int WRONG_PERIOD = 2;
    public static final int WRONG_BALANCE_REAL = 3;
    public static final int WRONG_BALANCE_NOMINAL = 4;

    /**
     * Indexed by the reason constants, so the order must match them: code 2, WRONG_PERIOD, gives
     * "error.transaction.period.not.open".
     */
    private static String[] msgs = {"error.transaction.journal.no.such.account",
                                    "error.transaction.account.not.corresponding",
                                    "error.transaction.period.not.open",
                                    "error.transaction.balance.real",
                                    "error.transaction.balance.nominal"
    };

    private int reason;
    private BaseTransaction transaction;

    /**
     * Leaves reason at 0, which equals WRONG_JOURNAL_ACCOUNT, and leaves transaction null.
     */
    public TransactionException() {
        super();
    }

    /**
     * reason must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException during the msgs
     * lookup, before the fields are set.
     */
    public TransactionException(int reason, BaseTransaction transaction) {
        super(msgs[reason]);
        this.reason = reason;
        this.transaction = transaction;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public BaseTransaction getTransaction() {
        return transaction;
    }

    public void setTransaction(BaseTransaction transaction) {
        this.transaction = transaction;
    }

}
