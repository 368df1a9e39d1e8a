/*
 * Serves account, journal and journal-account lookups by forwarding every call to an inherited
 * FacadeBean helper, with GENERAL always passed as the first argument. The tests expect accounts
 * stored here to be missing from the cash facade's lookups, and cash accounts to be missing from
 * these.
 */
package com.ralvano.pbs.acc;

import java.util.Collection;

public class GeneralLedgerFacadeBean extends FacadeBean {

    public void addAccount(Account account) {
        storeAccount(GENERAL, account);
    }

    public Collection searchAccounts(AccountSearchCriteria criteria) {
        return searchAccounts(GENERAL, criteria);
    }

    public Collection getAccountsIdsByPrefix(String prefix) {
        return getAccountsIdsByPrefix(GENERAL, prefix);
    }

    /**
     * Only the id of the passed account is read; its other fields are ignored.
     */
    public Account getAccount(Account accountId) {
        return loadAccount(GENERAL, accountId.getId());
    }

    public Account getAccount(String accountId) {
        return loadAccount(GENERAL, accountId);
    }

    public Collection getJournals() {
        return loadJournals(GENERAL);
    }

    public Journal getJournal(Journal journalId) {
        return loadJournal(GENERAL, journalId.getId());
    }

    public void addJournal(Journal journal) {
        storeJournal(GENERAL, journal);
    }

    /**
     * The tests expect the accounts whose ids match the journal's debit masks, ordered by id; the
     * credit variant below differs only in passing CREDIT.
     */
    public Collection getJournalDebitAccounts(Journal journal) {
        return journalAccounts(GENERAL, journal.getId(), DEBIT);
    }

    public Collection getJournalCreditAccounts(Journal journal) {
        return journalAccounts(GENERAL, journal.getId(), CREDIT);
    }
}
