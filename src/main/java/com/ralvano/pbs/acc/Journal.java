/*
 * Describes a general ledger journal with the same shape as CashJournal: an id, debit and credit
 * views, debit and credit masks and a names map. GeneralLedgerFacade takes it to list journals and
 * to fetch their debit and credit accounts. Equality and hashing use only the id.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Journal implements Serializable {

    private String id = null;

    private String debitView = null;
    private String creditView = null;

    /**
     * The masks start as empty lists, and the getters return these live collections, so adding to
     * them changes the journal.
     */
    private Collection debitMasks = new ArrayList();
    private Collection creditMasks = new ArrayList();

    private Map names = new HashMap();

    public Journal() {
    }

    public Journal(String id) {
        this.id = id;
    }

    /**
     * Needs a non-null id on this journal; it compares only id and gives false for non-Journal
     * arguments, including null.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Journal) {
            return id.equals(((Journal)obj).getId());
        }
        return false;
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String getCreditView() {
        return this.creditView;
    }

    public void setCreditView(String creditView) {
        this.creditView = creditView;
    }

    public String getDebitView() {
        return this.debitView;
    }

    public void setDebitView(String debitView) {
        this.debitView = debitView;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map getNames() {
        return names;
    }

    public void setNames(Map names) {
        this.names = names;
    }

    public Collection getCreditMasks() {
        return this.creditMasks;
    }

    public void setCreditMasks(Collection creditMasks) {
        this.creditMasks = creditMasks;
    }

    public Collection getDebitMasks() {
        return debitMasks;
    }

    public void setDebitMasks(Collection debitMasks) {
        this.debitMasks = debitMasks;
    }
}
