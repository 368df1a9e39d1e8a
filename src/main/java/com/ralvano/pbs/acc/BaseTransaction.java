/*
 * Holds the fields shared by transactions: a Timestamp date, a document number, a status code, a
 * description, a reconciliation flag and who registered the transaction. BankTransaction extends
 * it, and TransactionException carries one as the failed transaction.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.sql.Timestamp;

public class BaseTransaction implements Serializable {

    /**
     * Status codes stored in status. PENDING and WAITING both hold "W", so a status set with
     * either constant matches both.
     */
    public static final String PLANNED         = "P";
    public static final String APPROVED        = "A";
    public static final String REJECTED        = "R";
    public static final String PENDING         = "W";
    public static final String WAITING         = "W";


    private Timestamp transactionDate       = null;
    private String documentNo               = null;
    /**
     * A new transaction begins as PLANNED, and setStatus accepts any string, not only these codes.
     */
    private String status                   = PLANNED;
    private String description              = null;
    /**
     * Starts FALSE, so a new transaction counts as unreconciled and getReconciled stays non-null
     * until it is set otherwise.
     */
    private Boolean reconciled              = Boolean.FALSE;
    private String registeredBy             = null;

    public BaseTransaction() {}

    public Boolean getReconciled() {
        return reconciled;
    }

    public void setReconciled(Boolean reconciled) {
        this.reconciled = reconciled;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String transactionStatus) {
        this.status = transactionStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String transactionDesc) {
        this.description = transactionDesc;
    }

    public Timestamp getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Timestamp transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getRegisteredBy() {
        return registeredBy;
    }

    public void setRegisteredBy(String registeredBy) {
        this.registeredBy = registeredBy;
    }
}
