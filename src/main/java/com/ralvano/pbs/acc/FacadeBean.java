/*
 * Base of the facade beans: empty session-bean callbacks, JNDI lookup, a JDBC runner, and storage
 * of accounts, journals, names, masks and transactions that serves either ledger. Each Ledger
 * constant carries its code, its transaction table, and SQL expressions for each side, so one set
 * of queries works for both. Accounts, journals and masks of both ledgers share tables, told apart
 * by the ledger code. Names share a table too, with an owner made from the code plus A for
 * accounts or J for journals. Each execute call opens and closes its own connection.
 */
package com.ralvano.pbs.acc;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base of the facade beans: session-bean plumbing, JDBC, and the steps the two ledgers share.
 */
public abstract class FacadeBean implements SessionBean {

    /**
     * Side codes stored in the masks table and compared with a search's debitCredit value.
     */
    public static final String DEBIT = "D";
    public static final String CREDIT = "C";

    /**
     * This column order fixes both the parameter order in storeAccount and the row indexes 0 to 10
     * read in loadAccount.
     */
    private static final String ACCOUNT_COLUMNS = "account_type, balance_type, format, "
        + "bank_account, zba, zba_debit_corr, zba_credit_corr, parent_account, account_alias, "
        + "initial_debit, initial_credit";
    /**
     * Shared tail of both transaction tables; transactions reads these columns at indexes 5 to 10,
     * after the id and the four ledger columns.
     */
    private static final String BASE_COLUMNS = "transaction_date, document_no, status, "
        + "description, reconciled, registered_by";

    /**
     * A ledger's code in the shared account and journal tables, and its transaction table with
     * four own columns, the account on each side and the amount on each side.
     */
    protected static class Ledger {
        /**
         * Written to the ledger column of the shared tables and used as the start of name owners.
         */
        String code;
        String table;
        /**
         * The four ledger columns, in the order of storeTransaction's own array and of row indexes
         * 1 to 4.
         */
        String columns;
        /**
         * SQL giving the debit-side account. CASH uses a case expression that is null when the
         * side has no amount, which keeps such rows out of that side's sums and searches.
         */
        String debitAccount;
        String creditAccount;
        /**
         * Amount summed for each side; GENERAL uses amount on both sides.
         */
        String debitAmount;
        String creditAmount;

        Ledger(String code, String table, String columns, String debitAccount,
               String creditAccount, String debitAmount, String creditAmount) {
            this.code = code;
            this.table = table;
            this.columns = columns;
            this.debitAccount = debitAccount;
            this.creditAccount = creditAccount;
            this.debitAmount = debitAmount;
            this.creditAmount = creditAmount;
        }

        /**
         * Object that loadAccount fills in; CASH gives a BankAccount instead.
         */
        Account newAccount(String id) {
            return new Account(id);
        }

        /**
         * Reads the id and the four ledger columns, indexes 0 to 4; transactions fills in the
         * shared columns afterwards.
         */
        BaseTransaction newTransaction(Object[] row) {
            Transaction t = new Transaction((Long)row[0]);
            t.setJournal(new Journal((String)row[1]));
            t.setDebitAccount(new Account((String)row[2]));
            t.setCreditAccount(new Account((String)row[3]));
            t.setAmount((Double)row[4]);
            return t;
        }
    }

    /**
     * Each row moves amount from credit_account to debit_account, so one row counts on both sides.
     */
    protected static final Ledger GENERAL = new Ledger("G", "transactions",
        "journal, debit_account, credit_account, amount", "debit_account", "credit_account",
        "amount", "amount");

    /**
     * A deposit is on the debit side of its bank account, a withdrawal on the credit side.
     */
    protected static final Ledger CASH = new Ledger("C", "bank_transactions",
        "journal, account, deposit, withdraw", "(case when deposit > 0 then account end)",
        "(case when withdraw > 0 then account end)", "deposit", "withdraw") {
        // Makes loadAccount under CASH return BankAccount objects, which CashLedgerFacadeBean
        // casts to.
        Account newAccount(String id) {
            return new BankAccount(id);
        }

        // Indexes 2 to 4 are account, deposit and withdraw, as in CASH's column list.
        BaseTransaction newTransaction(Object[] row) {
            BankTransaction t = new BankTransaction((Long)row[0]);
            t.setCashJournal(new CashJournal((String)row[1]));
            t.setAccount(new BankAccount((String)row[2]));
            t.setDepositAmount((Double)row[3]);
            t.setWithdrawAmount((Double)row[4]);
            return t;
        }
    };

    /**
     * The bean keeps no fields, so its lifecycle callbacks have nothing to do.
     */
    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * A new InitialContext per call; a NamingException becomes an unchecked EJBException.
     */
    protected Object lookup(String name) {
        try {
            return new InitialContext().lookup(name);
        } catch (NamingException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Runs one statement with its parameters. Returns the rows of a query, each an Object[].
     */
    protected List execute(String sql, Object[] params) {
        try {
            // Each call gets its own connection from the jdbc/pbs data source and closes it in the
            // finally below, on success or failure.
            Connection con = ((DataSource)lookup("java:comp/env/jdbc/pbs")).getConnection();
            try {
                PreparedStatement ps = con.prepareStatement(sql);
                // JDBC parameters are 1-based, so params[0] fills the first placeholder.
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                List rows = new ArrayList();
                // true only when a result set came back; inserts, updates and deletes return an
                // empty list.
                if (ps.execute()) {
                    ResultSet rs = ps.getResultSet();
                    // Each row is copied into an Object[] of the column count, so callers read
                    // columns by 0-based position.
                    int n = rs.getMetaData().getColumnCount();
                    while (rs.next()) {
                        Object[] row = new Object[n];
                        for (int i = 0; i < n; i++) {
                            row[i] = rs.getObject(i + 1);
                        }
                        rows.add(row);
                    }
                }
                return rows;
            } finally {
                con.close();
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Null when the query returns no rows; any rows after the first are ignored.
     */
    protected Object[] first(String sql, Object[] params) {
        List rows = execute(sql, params);
        return rows.isEmpty() ? null : (Object[])rows.get(0);
    }

    /**
     * Column 0 of each row, in row order.
     */
    protected List values(String sql, Object[] params) {
        List values = new ArrayList();
        for (Iterator it = execute(sql, params).iterator(); it.hasNext();) {
            values.add(((Object[])it.next())[0]);
        }
        return values;
    }

    /**
     * Id of an optional account reference, or null when there is none.
     */
    protected static String id(Account account) {
        return account == null ? null : account.getId();
    }

    /**
     * One names row per map entry, with the key as lang; an empty map inserts nothing. Because the
     * owner carries the A or J suffix, an account and a journal with the same id keep separate
     * names.
     */
    protected void saveNames(String owner, String id, Map names) {
        for (Iterator it = names.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry)it.next();
            execute("insert into names (owner, id, lang, name) values (?, ?, ?, ?)",
                    new Object[] {owner, id, e.getKey(), e.getValue()});
        }
    }

    /**
     * Reverse of saveNames: a map from lang to name for one owner and id, empty when there are
     * none.
     */
    protected Map loadNames(String owner, String id) {
        Map names = new HashMap();
        List rows = execute("select lang, name from names where owner = ? and id = ?",
                            new Object[] {owner, id});
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[])it.next();
            names.put(row[0], row[1]);
        }
        return names;
    }

    /**
     * pos numbers the masks from 0 in the collection's iteration order, which loadMasks restores.
     */
    protected void saveMasks(Ledger ledger, String id, String side, Collection masks) {
        int pos = 0;
        for (Iterator it = masks.iterator(); it.hasNext();) {
            execute("insert into masks (ledger, id, side, pos, mask) values (?, ?, ?, ?, ?)",
                    new Object[] {ledger.code, id, side, new Integer(pos++), it.next()});
        }
    }

    /**
     * Masks for one ledger, journal and side, in stored order.
     */
    protected List loadMasks(Ledger ledger, String id, String side) {
        return values("select mask from masks where ledger = ? and id = ? and side = ? "
                      + "order by pos", new Object[] {ledger.code, id, side});
    }

    /**
     * Optional references are stored by id only, null when absent. The 13 placeholders are the
     * ledger, the id and the 11 ACCOUNT_COLUMNS, in that order.
     */
    protected void storeAccount(Ledger ledger, Account a) {
        execute("insert into accounts (ledger, id, " + ACCOUNT_COLUMNS + ") "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {ledger.code, a.getId(),
                              a.getAccountType() == null ? null : a.getAccountType().getId(),
                              a.getBalanceType(),
                              a.getFormat() == null ? null : a.getFormat().getId(),
                              id(a.getBankAccount()), a.getZba(), id(a.getZbaDebitCorr()),
                              id(a.getZbaCreditCorr()), id(a.getParentAccount()),
                              a.getAccountAlias(), a.getInitialDebit(), a.getInitialCredit()});
        // The names map is iterated, so it must be present, even if empty.
        saveNames(ledger.code + "A", a.getId(), a.getNames());
    }

    /**
     * Returns null for an unknown id. References come back as new objects holding only an id.
     * Turnover and balances are worked out from the ledger's transaction table.
     */
    protected Account loadAccount(Ledger ledger, String id) {
        Object[] row = first("select " + ACCOUNT_COLUMNS + " from accounts "
                             + "where ledger = ? and id = ?", new Object[] {ledger.code, id});
        if (row == null) {
            return null;
        }
        // The ledger picks the class: a BankAccount under CASH, an Account under GENERAL.
        Account a = ledger.newAccount(id);
        a.setAccountType(row[0] == null ? null : new AccountType((String)row[0]));
        a.setBalanceType((String)row[1]);
        a.setFormat(row[2] == null ? null : new AccountFormat((String)row[2]));
        a.setBankAccount(row[3] == null ? null : new BankAccount((String)row[3]));
        a.setZba((Boolean)row[4]);
        a.setZbaDebitCorr(row[5] == null ? null : new Account((String)row[5]));
        a.setZbaCreditCorr(row[6] == null ? null : new Account((String)row[6]));
        a.setParentAccount(row[7] == null ? null : new Account((String)row[7]));
        a.setAccountAlias((String)row[8]);
        // The balance step below unboxes both initial amounts, so they must be non-null.
        a.setInitialDebit((Double)row[9]);
        a.setInitialCredit((Double)row[10]);
        a.setNames(loadNames(ledger.code + "A", id));

        // Sums the account's amounts on each side over every transaction that is not REJECTED,
        // with 0 when there are none. Under GENERAL the first sum reads sum(case when
        // debit_account = ? then amount end). Under CASH a deposit counts as debit and a
        // withdrawal as credit.
        Object[] turnover = first("select coalesce(sum(case when " + ledger.debitAccount
                                  + " = ? then " + ledger.debitAmount + " end), 0), "
                                  + "coalesce(sum(case when " + ledger.creditAccount + " = ? then "
                                  + ledger.creditAmount + " end), 0) from " + ledger.table
                                  + " where status <> ?",
                                  new Object[] {id, id, BaseTransaction.REJECTED});
        // The sums may come back as any Number type, so they are converted through Number.
        a.setTurnoverDebit(new Double(((Number)turnover[0]).doubleValue()));
        a.setTurnoverCredit(new Double(((Number)turnover[1]).doubleValue()));
        // Net debit is split into two non-negative halves. For example, initial debit 100,
        // turnover debit 50, initial credit 0 and turnover credit 200 give -50, so balanceDebit is
        // 0 and balanceCredit is 50.
        double balance = a.getInitialDebit().doubleValue() + a.getTurnoverDebit().doubleValue()
            - a.getInitialCredit().doubleValue() - a.getTurnoverCredit().doubleValue();
        a.setBalanceDebit(new Double(balance > 0 ? balance : 0));
        a.setBalanceCredit(new Double(balance < 0 ? -balance : 0));
        return a;
    }

    /**
     * sql must select ids in its first column, with params filling its placeholders in order. Each
     * id is replaced in place by its fully loaded account, one loadAccount per id.
     */
    protected List loadAccounts(Ledger ledger, String sql, List params) {
        List accounts = values(sql, params.toArray());
        for (int i = 0; i < accounts.size(); i++) {
            accounts.set(i, loadAccount(ledger, (String)accounts.get(i)));
        }
        return accounts;
    }

    /**
     * A null criteria field adds no condition. accountNo matches as an id prefix, and accountName
     * as a case-insensitive substring of any of the account's names. For example, 10 and Cash give
     * id like '10%' and lower(n.name) like '%cash%'. The alias a lets the subquery refer to the
     * outer row's id.
     */
    protected List searchAccounts(Ledger ledger, AccountSearchCriteria criteria) {
        StringBuffer sql = new StringBuffer("select id from accounts a where ledger = ?");
        List params = new ArrayList();
        params.add(ledger.code);
        if (criteria.getAccountNo() != null) {
            sql.append(" and id like ?");
            params.add(criteria.getAccountNo() + "%");
        }
        if (criteria.getAccountName() != null) {
            sql.append(" and exists (select 1 from names n where n.owner = ? and n.id = a.id"
                       + " and lower(n.name) like ?)");
            params.add(ledger.code + "A");
            params.add("%" + criteria.getAccountName().toLowerCase() + "%");
        }
        return loadAccounts(ledger, sql.append(" order by id").toString(), params);
    }

    /**
     * Ids only, no accounts loaded; prefix is matched against the start of each id.
     */
    protected List getAccountsIdsByPrefix(Ledger ledger, String prefix) {
        return values("select id from accounts where ledger = ? and id like ? order by id",
                      new Object[] {ledger.code, prefix + "%"});
    }

    /**
     * Writes the journal row, then the debit masks, then the credit masks, then the names, each
     * through its own execute.
     */
    protected void storeJournal(Ledger ledger, Journal j) {
        execute("insert into journals (ledger, id, debit_view, credit_view) values (?, ?, ?, ?)",
                new Object[] {ledger.code, j.getId(), j.getDebitView(), j.getCreditView()});
        saveMasks(ledger, j.getId(), DEBIT, j.getDebitMasks());
        saveMasks(ledger, j.getId(), CREDIT, j.getCreditMasks());
        saveNames(ledger.code + "J", j.getId(), j.getNames());
    }

    /**
     * Null for an unknown id; otherwise the journal with its masks in stored order and its names.
     */
    protected Journal loadJournal(Ledger ledger, String id) {
        Object[] row = first("select debit_view, credit_view from journals "
                             + "where ledger = ? and id = ?", new Object[] {ledger.code, id});
        if (row == null) {
            return null;
        }
        Journal j = new Journal(id);
        j.setDebitView((String)row[0]);
        j.setCreditView((String)row[1]);
        j.setDebitMasks(loadMasks(ledger, id, DEBIT));
        j.setCreditMasks(loadMasks(ledger, id, CREDIT));
        j.setNames(loadNames(ledger.code + "J", id));
        return j;
    }

    /**
     * One query for the ids in id order, then loadJournal per id.
     */
    protected List loadJournals(Ledger ledger) {
        List journals = values("select id from journals where ledger = ? order by id",
                               new Object[] {ledger.code});
        for (int i = 0; i < journals.size(); i++) {
            journals.set(i, loadJournal(ledger, (String)journals.get(i)));
        }
        return journals;
    }

    /**
     * ORs an id like test over the journal's masks for the side. The 1=0 seed keeps the clause
     * valid with no masks, so a journal without masks yields no accounts. For example, two masks
     * give (1=0 or id like ? or id like ?).
     */
    protected List journalAccounts(Ledger ledger, String journalId, String side) {
        StringBuffer sql = new StringBuffer("select id from accounts where ledger = ? and (1=0");
        List params = new ArrayList();
        params.add(ledger.code);
        for (Iterator it = loadMasks(ledger, journalId, side).iterator(); it.hasNext();) {
            sql.append(" or id like ?");
            params.add(it.next());
        }
        return loadAccounts(ledger, sql.append(") order by id").toString(), params);
    }

    /**
     * own holds the values of ledger.columns in that order, followed here by the six shared
     * fields; the id column is not set.
     */
    protected void storeTransaction(Ledger ledger, Object[] own, BaseTransaction t) {
        execute("insert into " + ledger.table + " (" + ledger.columns + ", " + BASE_COLUMNS + ") "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {own[0], own[1], own[2], own[3], t.getTransactionDate(),
                              t.getDocumentNo(), t.getStatus(), t.getDescription(),
                              t.getReconciled(), t.getRegisteredBy()});
    }

    /**
     * Rows are laid out as 0 id, 1 to 4 the ledger columns, 5 to 10 BASE_COLUMNS; where must begin
     * with a space.
     */
    protected List transactions(Ledger ledger, String where, Object[] params) {
        List transactions = new ArrayList();
        List rows = execute("select id, " + ledger.columns + ", " + BASE_COLUMNS + " from "
                            + ledger.table + where, params);
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[])it.next();
            BaseTransaction t = ledger.newTransaction(row);
            t.setTransactionDate((Timestamp)row[5]);
            t.setDocumentNo((String)row[6]);
            t.setStatus((String)row[7]);
            t.setDescription((String)row[8]);
            t.setReconciled((Boolean)row[9]);
            t.setRegisteredBy((String)row[10]);
            transactions.add(t);
        }
        return transactions;
    }

    protected BaseTransaction getTransaction(Ledger ledger, Long id) {
        List found = transactions(ledger, " where id = ?", new Object[] {id});
        return found.isEmpty() ? null : (BaseTransaction)found.get(0);
    }

    /**
     * Deletes the row from this ledger's table only.
     */
    protected void removeTransaction(Ledger ledger, Long id) {
        execute("delete from " + ledger.table + " where id = ?", new Object[] {id});
    }

    protected void updateStatus(Ledger ledger, Long id, String status) {
        execute("update " + ledger.table + " set status = ? where id = ?",
                new Object[] {status, id});
    }

    /**
     * Each non-null criterion adds one and-condition; the 1=1 seed lets every condition start with
     * and. Dates are compared by day only, so from and to include their whole days. For example,
     * only from set gives where 1=1 and cast(transaction_date as date) >= ?.
     */
    protected List searchTransactions(Ledger ledger, TransactionSearchCriteria c) {
        StringBuffer where = new StringBuffer(" where 1=1");
        List params = new ArrayList();
        on("registered_by = ?", c.getBy(), where, params);
        // accountNo must equal a side's account, while accountRange is used as a like pattern just
        // as given.
        onSides(ledger, c.getDebitCredit(), " = ?", c.getAccountNo(), where, params);
        onSides(ledger, c.getDebitCredit(), " like ?", c.getAccountRange(), where, params);
        on("cast(transaction_date as date) = ?", day(c.getDate()), where, params);
        on("cast(transaction_date as date) >= ?", day(c.getFrom()), where, params);
        on("cast(transaction_date as date) <= ?", day(c.getTo()), where, params);
        on("id = ?", c.getEntryNo(), where, params);
        // Ordered by date, with the id breaking ties.
        return transactions(ledger, where + " order by transaction_date, id", params.toArray());
    }

    /**
     * Adds the test and its single parameter together only when value is non-null, keeping
     * placeholders and params aligned.
     */
    private static void on(String test, Object value, StringBuffer where, List params) {
        if (value != null) {
            where.append(" and " + test);
            params.add(value);
        }
    }

    /**
     * java.sql.Date keeps the same milliseconds; its toString prints just the yyyy-mm-dd day.
     */
    private static java.sql.Date day(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    /**
     * debitCredit C tests only the credit side, D only the debit side, and any other value, null
     * included, both sides, with each tested side adding its own copy of value. For example, null
     * under GENERAL gives (1=0 or debit_account = ? or credit_account = ?) with two params. Under
     * CASH a side's expression is null when that side has no amount, so a deposit-only row matches
     * only on the debit side.
     */
    private static void onSides(Ledger ledger, String debitCredit, String test, String value,
                                StringBuffer where, List params) {
        if (value == null) {
            return;
        }
        where.append(" and (1=0");
        if (!CREDIT.equals(debitCredit)) {
            where.append(" or " + ledger.debitAccount + test);
            params.add(value);
        }
        if (!DEBIT.equals(debitCredit)) {
            where.append(" or " + ledger.creditAccount + test);
            params.add(value);
        }
        where.append(")");
    }

    /**
     * Throws WRONG_PERIOD unless the day of the transaction lies in a period that is open and not
     * closed, its first and last days included.
     */
    protected void checkPeriod(BaseTransaction t) throws RemoteException {
        AccountingAdminFacade admin;
        try {
            admin = ((AccountingAdminFacadeHome)lookup(AccountingAdminFacadeHome.COMP_NAME))
                .create();
        } catch (CreateException e) {
            throw new EJBException(e);
        }
        // The transaction date must be set. Days are compared as yyyy-mm-dd strings, which sort in
        // the same order as the days themselves.
        String date = day(t.getTransactionDate()).toString();
        // Any one open, unclosed period covering the day is enough, and the first found returns.
        for (Iterator it = admin.getPeriods().iterator(); it.hasNext();) {
            Period p = (Period)it.next();
            if (Boolean.TRUE.equals(p.getOpen()) && !Boolean.TRUE.equals(p.getClosed())
                && day(p.getFrom()).toString().compareTo(date) <= 0
                && date.compareTo(day(p.getTo()).toString()) <= 0) {
                return;
            }
        }
        throw new TransactionException(TransactionException.WRONG_PERIOD, t);
    }

    /**
     * Has the database evaluate the AccountUtils.getMasksCondition condition for this account id
     * and these masks. No row back means the account fits none of them, and the entry is refused.
     */
    protected void checkMasks(String accountId, Collection masks, BaseTransaction t)
    throws TransactionException {
        if (first("select 1 where " + AccountUtils.getMasksCondition(accountId, masks),
                  new Object[0]) == null) {
            throw new TransactionException(TransactionException.WRONG_JOURNAL_ACCOUNT, t);
        }
    }

    /**
     * Throws when the amounts, added to the account's balance, would leave a real account with a
     * credit balance or a nominal one with a debit balance.
     */
    protected void checkBalance(Account a, double debit, double credit, BaseTransaction t)
    throws TransactionException {
        // Works on the net balance, with debit positive. For example, balanceDebit 0,
        // balanceCredit 30, debit 0 and credit 20 give -50, which a real account refuses. An
        // account of any other balance type passes either way.
        double balance = a.getBalanceDebit().doubleValue() - a.getBalanceCredit().doubleValue()
            + debit - credit;
        if (Account.ACCOUNT_REAL.equals(a.getBalanceType()) && balance < 0) {
            throw new TransactionException(TransactionException.WRONG_BALANCE_REAL, t);
        }
        if (Account.ACCOUNT_NOMINAL.equals(a.getBalanceType()) && balance > 0) {
            throw new TransactionException(TransactionException.WRONG_BALANCE_NOMINAL, t);
        }
    }
}
