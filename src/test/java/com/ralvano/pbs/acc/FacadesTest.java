/*
 * Integration tests for the four facades over one shared fixture built by deploy: two periods with
 * November closed, six general-ledger accounts, journal J1, two bank accounts and cash journal
 * CJ1. Each test tags its postings with its own registeredBy value and searches by that tag, so
 * results stay apart whatever order JUnit runs the tests in. The helpers build transactions that
 * name accounts and journals by id only. refused asserts the exact TransactionException reason.
 */
package com.ralvano.pbs.acc;

import static com.ralvano.pbs.acc.TransactionException.*;
import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class FacadesTest {

    static AccountingAdminFacade admin;
    static GeneralLedgerFacade ledger;
    static AccountingFacade accounting;
    static CashLedgerFacade cash;
    /**
     * Shared by deploy, accountHelper and accountFormats; one mandatory segment lets a group-only
     * id pass.
     */
    static AccountFormat format = new AccountFormat("F1");

    @BeforeClass
    public static void deploy() throws Exception {
        InitialContext ctx = new InitialContext();
        admin =
            ((AccountingAdminFacadeHome)ctx.lookup(AccountingAdminFacadeHome.JNDI_NAME)).create();
        ledger = ((GeneralLedgerFacadeHome)ctx.lookup(GeneralLedgerFacadeHome.JNDI_NAME)).create();
        accounting = ((AccountingFacadeHome)ctx.lookup(AccountingFacadeHome.JNDI_NAME)).create();
        cash = ((CashLedgerFacadeHome)ctx.lookup(CashLedgerFacadeHome.JNDI_NAME)).create();
        format.setMandatorySegments(1);
        format.getSegments().add(new AccountFormat.FormatSegment("group", new Long(2)));
        format.getSegments().add(new AccountFormat.FormatSegment("number", new Long(4)));
        String[] months = {"2026-12", "2026-11"};
        for (int i = 0; i < months.length; i++) {
            Period p = new Period(months[i]);
            p.setFrom(day(months[i] + "-01"));
            // Both months end on the 30th at 10:00, the same time day() uses, so a posting on
            // 2026-12-30 still falls inside December.
            p.setTo(day(months[i] + "-30"));
            admin.addPeriod(p);
            admin.openPeriod(p, Boolean.TRUE);
        }
        // November is opened and then closed, leaving open false and closed true, as the periods
        // test checks.
        admin.closePeriod(new Period("2026-11"));

        Account a = account(new Account("1001"), "R", 100, "Cash");
        a.setFormat(format);
        ledger.addAccount(a);
        a = account(new Account("1002"), "U", 0, "Bank account");
        // 1002 has 2001 as its counterpart on both sides; transactionChecks expects postings of
        // 1002 against any other account to be refused.
        a.setZba(Boolean.TRUE);
        a.setZbaDebitCorr(new Account("2001"));
        a.setZbaCreditCorr(new Account("2001"));
        a.setParentAccount(new Account("1001"));
        ledger.addAccount(a);
        String[] more = {"2001 N 0", "2002 N 0", "3001 U 0", "3002 N 0"};
        for (int i = 0; i < more.length; i++) {
            String[] f = more[i].split(" ");
            ledger.addAccount(account(new Account(f[0]), f[1], Double.parseDouble(f[2]), "n"));
        }
        Journal j = new Journal("J1");
        // Debit masks 10% and 3% select 1001 1002 3001 3002; credit masks 2% and 10% select 1001
        // 1002 2001 2002.
        j.setDebitMasks(Arrays.asList(new String[] {"10%", "3%"}));
        j.setCreditMasks(Arrays.asList(new String[] {"2%", "10%"}));
        ledger.addJournal(j);

        // account returns Account, so the cast restores BankAccount for addAccount.
        cash.addAccount((BankAccount)account(new BankAccount("B01"), "R", 200, "Main bank"));
        cash.addAccount((BankAccount)account(new BankAccount("B02"), "U", 0, "Payroll bank"));
        CashJournal cj = new CashJournal("CJ1");
        cj.setDebitMasks(Arrays.asList(new String[] {"B%"}));
        // Debit mask B% admits both banks and credit mask B01 only the first, which
        // bankTransactions relies on to refuse a withdrawal from B02.
        cj.setCreditMasks(Arrays.asList(new String[] {"B01"}));
        cash.addJournal(cj);
    }

    static Timestamp day(String day) {
        return Timestamp.valueOf(day + " 10:00:00");
    }

    static Account account(Account a, String balanceType, double initialDebit, String name) {
        a.setBalanceType(balanceType);
        a.setInitialDebit(new Double(initialDebit));
        a.getNames().put("en", name);
        return a;
    }

    /**
     * The journal and accounts are new objects carrying only their ids; the tests rely on the
     * facade finding the stored records by those ids.
     */
    static Transaction post(String debit, String credit, double amount, String day, String by) {
        Transaction t = new Transaction();
        t.setJournal(new Journal("J1"));
        t.setDebitAccount(new Account(debit));
        t.setCreditAccount(new Account(credit));
        t.setAmount(new Double(amount));
        t.setTransactionDate(day(day));
        t.setRegisteredBy(by);
        return t;
    }

    static BankTransaction bank(String account, double deposit, double withdraw, String day) {
        BankTransaction t = new BankTransaction();
        t.setCashJournal(new CashJournal("CJ1"));
        t.setAccount(new BankAccount(account));
        t.setDepositAmount(new Double(deposit));
        t.setWithdrawAmount(new Double(withdraw));
        t.setTransactionDate(day(day));
        return t;
    }

    /**
     * fail sits inside the try, but its AssertionError is not a TransactionException, so a stored
     * transaction still fails the test; anything other than a Transaction is cast to
     * BankTransaction.
     */
    static void refused(int reason, BaseTransaction t) throws Exception {
        try {
            if (t instanceof Transaction) {
                accounting.addTransaction((Transaction)t);
            } else {
                cash.addTransaction((BankTransaction)t);
            }
            fail("stored");
        } catch (TransactionException e) {
            assertEquals(reason, e.getReason());
        }
    }

    /**
     * Joins ids with single spaces and trims the trailing one; an empty collection gives "".
     */
    static String ids(Collection accounts) {
        StringBuffer ids = new StringBuffer();
        for (Iterator it = accounts.iterator(); it.hasNext();) {
            ids.append(((Account)it.next()).getId()).append(' ');
        }
        return ids.toString().trim();
    }

    static TransactionSearchCriteria by(String by) {
        TransactionSearchCriteria c = new TransactionSearchCriteria();
        c.setBy(by);
        return c;
    }

    @Test
    public void periods() throws Exception {
        Period nov = admin.getPeriod(new Period("2026-11"));
        assertEquals("false true", nov.getOpen() + " " + nov.getClosed());
        // November comes first although it was added second.
        assertEquals("2026-11", ((Period)((List)admin.getPeriods()).get(0)).getId());
    }

    @Test
    public void accountFormats() throws Exception {
        admin.addAccountFormat(format);
        AccountFormat f = (AccountFormat)admin.getAccountFormatsMap().get("F1");
        AccountFormat.FormatSegment number = (AccountFormat.FormatSegment)f.getSegments().get(1);
        // Index 1 is the second segment added, "number" with length 4.
        assertEquals("number 4", number.getDescription() + " " + number.getLength());
        admin.removeAccountFormat(f);
        assertNull(admin.getAccountFormat(f));
    }

    @Test
    public void accountHelper() throws Exception {
        // Segments added out of order still come out in format order: group "10" then number
        // "2001" give "102001".
        AccountHelper helper = new AccountHelper(format).addSegment("number", "2001");
        assertEquals("102001", helper.addSegment("group", "10").getAccount().getId());
        helper = new AccountHelper(format).addSegment("group", "10");
        assertEquals("10", helper.getAccount().getId());
        // Name and value pairs, each expected to throw AccountException: "1" is shorter than the
        // group length of 2, and "number" alone leaves out the mandatory first segment.
        String[] wrong = {"group", "1", "number", "2001"};
        for (int i = 0; i < wrong.length; i += 2) {
            try {
                new AccountHelper(format).addSegment(wrong[i], wrong[i + 1]).getAccount();
                fail(wrong[i]);
            } catch (AccountException e) {
            }
        }
    }

    @Test
    public void accountTypes() throws Exception {
        AccountType type = new AccountType("LIAB");
        type.setDescription("Liabilities");
        admin.addAccountType(type);
        assertEquals("Liabilities", admin.getAccountType(type).getDescription());
        admin.removeAccountType(type);
        // Zero is expected because the fixture adds no account type.
        assertEquals(0, admin.getAccountTypes().size());
    }

    @Test
    public void accounts() throws Exception {
        Account a = ledger.getAccount("1001");
        assertEquals("Cash F1 100.0", a.getNames().get("en") + " " + a.getFormat().getId() + " "
                     + a.getInitialDebit());
        a = ledger.getAccount(new Account("1002"));
        assertEquals("2001 1001", a.getZbaDebitCorr().getId() + " " + a.getParentAccount().getId());
        assertNull(ledger.getAccount("9999"));
        AccountSearchCriteria c = new AccountSearchCriteria();
        // Six fixture accounts; the bank accounts stored through the cash facade are not counted.
        assertEquals(6, ledger.searchAccounts(c).size());
        c.setAccountName("BANK");
        // Name search ignores case, so "BANK" matches "Bank account"; the banks named "Main bank"
        // and "Payroll bank" are in the cash ledger and are not returned.
        assertEquals("1002", ids(ledger.searchAccounts(c)));
        c.setAccountName(null);
        c.setAccountNo("10");
        // Account number search matches by prefix, so "10" gives 1001 and 1002.
        assertEquals("1001 1002", ids(ledger.searchAccounts(c)));
        assertEquals("[2001, 2002]", ledger.getAccountsIdsByPrefix("2").toString());
    }

    @Test
    public void journals() throws Exception {
        Journal j = (Journal)((List)ledger.getJournals()).get(0);
        assertEquals("[2%, 10%]", j.getCreditMasks().toString());
        // Results come ordered by id, not by mask order.
        assertEquals("1001 1002 3001 3002", ids(ledger.getJournalDebitAccounts(j)));
        j = ledger.getJournal(j);
        assertEquals("1001 1002 2001 2002", ids(ledger.getJournalCreditAccounts(j)));
    }

    @Test
    public void transactions() throws Exception {
        accounting.addTransaction(post("1001", "2001", 50, "2026-12-05", "post"));
        TransactionSearchCriteria c = by("post");
        c.setAccountNo("1001");
        c.setDebitCredit("C");
        // 1001 is only on the debit side of this posting, so a credit-side search finds nothing.
        assertEquals(0, accounting.searchTransactions(c).size());
        c.setDebitCredit("D");
        c.setFrom(day("2026-12-01"));
        c.setTo(day("2026-12-05"));
        Transaction t = (Transaction)((List)accounting.searchTransactions(c)).get(0);
        accounting.changeTransactionStatus(t, BaseTransaction.APPROVED);
        t = accounting.getTransaction(t);
        assertEquals("A 2001", t.getStatus() + " " + t.getCreditAccount().getId());
        accounting.deleteTransaction(t);
        assertNull(accounting.getTransaction(t));
    }

    @Test
    public void transactionChecks() throws Exception {
        // November is closed, so the date gives WRONG_PERIOD.
        refused(WRONG_PERIOD, post("3001", "1001", 1, "2026-11-10", "c"));
        // 2001 matches no debit mask of J1.
        refused(WRONG_JOURNAL_ACCOUNT, post("2001", "1001", 1, "2026-12-05", "c"));
        // 1002 may only be posted against its counterpart 2001, on either side, as the accepted
        // posting below shows.
        refused(WRONG_CORR_ACCOUNT, post("1002", "1001", 1, "2026-12-05", "c"));
        refused(WRONG_CORR_ACCOUNT, post("3001", "1002", 1, "2026-12-05", "c"));
        // Crediting 500 to 1001, type R with initial debit 100, would take it from 100 to -400.
        refused(WRONG_BALANCE_REAL, post("3001", "1001", 500, "2026-12-05", "c"));
        // 3002 has type N; debiting it is refused, while crediting 2002, also type N, is accepted
        // in balances.
        refused(WRONG_BALANCE_NOMINAL, post("3002", "1001", 10, "2026-12-05", "c"));
        accounting.addTransaction(post("1002", "2001", 10, "2026-12-30", "c"));
        assertEquals(1, accounting.searchTransactions(by("c")).size());
    }

    @Test
    public void balances() throws Exception {
        accounting.addTransaction(post("3001", "1001", 30, "2026-12-06", "b"));
        accounting.addTransaction(post("3001", "2002", 20, "2026-12-06", "b"));
        Account a = ledger.getAccount("1001");
        // 1001 starts with a debit of 100, so a credit of 30 gives credit turnover 30 and debit
        // balance 100 - 30 = 70.
        assertEquals("30.0 70.0 0.0", a.getTurnoverCredit() + " " + a.getBalanceDebit() + " "
                     + a.getBalanceCredit());
        a = ledger.getAccount("2002");
        // 2002 starts at 0, so the credit of 20 shows as credit balance 20 and no debit balance.
        assertEquals("0.0 20.0", a.getBalanceDebit() + " " + a.getBalanceCredit());
        List found = (List)accounting.searchTransactions(by("b"));
        // The test expects the first match to be the 3001 to 1001 posting; rejecting it takes its
        // 30 back out of 1001's credit turnover.
        accounting.changeTransactionStatus((Transaction)found.get(0), BaseTransaction.REJECTED);
        assertEquals(new Double(0), ledger.getAccount("1001").getTurnoverCredit());
    }

    @Test
    public void cashAccountsAndJournals() throws Exception {
        assertEquals(new Double(200), cash.getAccount(new BankAccount("B01")).getInitialDebit());
        assertNull(ledger.getAccount("B01"));
        AccountSearchCriteria c = new AccountSearchCriteria();
        c.setAccountName("payroll");
        assertEquals("B02", ids(cash.searchAccounts(c)));
        assertEquals("[B01, B02]", cash.getAccountsIdsByPrefix("B").toString());
        CashJournal cj = (CashJournal)((List)cash.getJournals()).get(0);
        assertEquals("B01 B02", ids(cash.getJournalDebitAccounts(cj)));
        assertEquals("B01", ids(cash.getJournalCreditAccounts(cash.getJournal(cj))));
    }

    @Test
    public void bankTransactions() throws Exception {
        cash.addTransaction(bank("B01", 50, 0, "2026-12-07"));
        cash.addTransaction(bank("B01", 0, 30, "2026-12-07"));
        // A withdrawal is checked against the credit masks, and B02 does not match B01.
        refused(WRONG_JOURNAL_ACCOUNT, bank("B02", 0, 5, "2026-12-07"));
        // B01 holds 200 + 50 - 30 = 220, so a withdrawal of 1000 is refused.
        refused(WRONG_BALANCE_REAL, bank("B01", 0, 1000, "2026-12-07"));
        // The fixture has no October period.
        refused(WRONG_PERIOD, bank("B01", 5, 0, "2026-10-01"));
        BankAccount b = cash.getAccount("B01");
        // Deposits count as debit turnover and withdrawals as credit turnover, and the debit
        // balance is 200 + 50 - 30 = 220.
        assertEquals("50.0 30.0 220.0", b.getTurnoverDebit() + " " + b.getTurnoverCredit() + " "
                     + b.getBalanceDebit());
        TransactionSearchCriteria c = new TransactionSearchCriteria();
        c.setAccountNo("B01");
        c.setDebitCredit("C");
        List found = (List)cash.searchTransactions(c);
        BankTransaction t = (BankTransaction)found.get(0);
        // Only the one stored withdrawal matches, because refused transactions are not stored.
        assertEquals("1 30.0", found.size() + " " + t.getWithdrawAmount());
        cash.changeCashTransactionStatus(t, BaseTransaction.APPROVED);
        assertEquals("A", cash.getBankTransaction(t).getStatus());
        // The transaction is deleted through a Transaction that carries only the bank
        // transaction's id.
        cash.deleteTransaction(new Transaction(t.getId()));
        assertNull(cash.getBankTransaction(t));
    }
}
