/*
 * Client run that looks up the four facades through JNDI and sets up a period, an account format,
 * two accounts and a journal. It then posts one accepted and one refused general-ledger
 * transaction, approves the posting it finds, and ends with a deposit and a withdrawal on a bank
 * account. Each step uses objects made by earlier steps, so the calls must run in this order.
 */
package com.ralvano.pbs.acc;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.naming.InitialContext;

/**
 * Deploys the module (jndi.properties) and runs a short client through the four facades.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        InitialContext ctx = new InitialContext();
        AccountingAdminFacade admin =
            ((AccountingAdminFacadeHome)ctx.lookup(AccountingAdminFacadeHome.JNDI_NAME)).create();
        GeneralLedgerFacade ledger =
            ((GeneralLedgerFacadeHome)ctx.lookup(GeneralLedgerFacadeHome.JNDI_NAME)).create();
        AccountingFacade accounting =
            ((AccountingFacadeHome)ctx.lookup(AccountingFacadeHome.JNDI_NAME)).create();
        CashLedgerFacade cash =
            ((CashLedgerFacadeHome)ctx.lookup(CashLedgerFacadeHome.JNDI_NAME)).create();

        Period period = new Period("2026-12");
        period.setFrom(Timestamp.valueOf("2026-12-01 00:00:00"));
        period.setTo(Timestamp.valueOf("2026-12-31 00:00:00"));
        admin.addPeriod(period);
        // The period must be open before anything dated inside it is added; the tests expect
        // postings into a closed or missing period to be refused.
        admin.openPeriod(period, Boolean.TRUE);
        System.out.println("period 2026-12 open: " + admin.getPeriod(period).getOpen());
        AccountFormat format = new AccountFormat("F1");
        format.getSegments().add(new AccountFormat.FormatSegment("group", new Long(2)));
        format.getSegments().add(new AccountFormat.FormatSegment("number", new Long(2)));
        admin.addAccountFormat(format);
        System.out.println("format F1 segments: "
                           + admin.getAccountFormat(format).getSegments().size());
        admin.addAccountType(new AccountType("ASSET"));

        // The helper joins segment values in format order, so group "10" and number "01" give the
        // id "1001"; suppliers gets only the group segment and becomes "20".
        Account till = new AccountHelper(format).addSegment("group", "10")
            .addSegment("number", "01").getAccount();
        Account suppliers = new AccountHelper(format).addSegment("group", "20").getAccount();
        System.out.println("built ids: " + till.getId() + ", " + suppliers.getId());
        till.setAccountType(new AccountType("ASSET"));
        till.setBalanceType(Account.ACCOUNT_REAL);
        ledger.addAccount(till);
        ledger.addAccount(suppliers);
        Journal journal = new Journal("J1");
        // A trailing % matches any suffix, as the journals test shows, so only ids starting with
        // "10" may be debited and ids starting with "2" credited.
        journal.setDebitMasks(Arrays.asList(new String[] {"10%"}));
        journal.setCreditMasks(Arrays.asList(new String[] {"2%"}));
        ledger.addJournal(journal);

        Transaction t = new Transaction();
        t.setJournal(journal);
        t.setDebitAccount(till);
        t.setCreditAccount(suppliers);
        t.setAmount(new Double(50));
        t.setTransactionDate(Timestamp.valueOf("2026-12-05 10:00:00"));
        accounting.addTransaction(t);
        // The same object is sent again with the accounts swapped; debit "20" matches no debit
        // mask, so the facade is expected to throw TransactionException, which is printed instead
        // of ending the run.
        t.setDebitAccount(suppliers);
        t.setCreditAccount(till);
        try {
            accounting.addTransaction(t);
        } catch (TransactionException e) {
            System.out.println("refused: " + e.getMessage());
        }
        print(ledger.getAccount(till));
        print(ledger.getAccount(suppliers));
        TransactionSearchCriteria criteria = new TransactionSearchCriteria();
        criteria.setAccountNo(till.getId());
        // Assumes at least one match; the accepted posting debits till, so get(0) finds it.
        t = (Transaction)((List)accounting.searchTransactions(criteria)).get(0);
        accounting.changeTransactionStatus(t, BaseTransaction.APPROVED);
        System.out.println("found transaction " + t.getId() + " of " + t.getAmount()
                           + ", status now " + accounting.getTransaction(t).getStatus());

        BankAccount bank = new BankAccount("B01");
        cash.addAccount(bank);
        CashJournal cashJournal = new CashJournal("CJ1");
        cashJournal.setDebitMasks(Arrays.asList(new String[] {"B%"}));
        cashJournal.setCreditMasks(cashJournal.getDebitMasks());
        cash.addJournal(cashJournal);
        BankTransaction bt = new BankTransaction();
        bt.setAccount(bank);
        bt.setCashJournal(cashJournal);
        // t now holds the copy found by the search, dated inside December, so the bank entry falls
        // in the open period.
        bt.setTransactionDate(t.getTransactionDate());
        bt.setDepositAmount(new Double(50));
        cash.addTransaction(bt);
        // The same object is sent again as a withdrawal of 30 after the deposit of 50.
        bt.setDepositAmount(new Double(0));
        bt.setWithdrawAmount(new Double(30));
        cash.addTransaction(bt);
        print(cash.getAccount(bank));
    }

    private static void print(Account a) {
        System.out.println("account " + a.getId() + ": turnover " + a.getTurnoverDebit() + " / "
                           + a.getTurnoverCredit() + ", balance " + a.getBalanceDebit() + " / "
                           + a.getBalanceCredit());
    }
}
