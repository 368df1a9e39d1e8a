/*
 * Stores and reads accounting periods, account formats and account types with FacadeBean's
 * execute, first and values helpers, each running one SQL statement on its own connection. Periods
 * and account types each go through one private mapper that appends a where or order clause to a
 * fixed select and turns rows into objects. A format spans two tables, its own row and its segment
 * rows, so adding, loading and removing a format each touch both.
 */
package com.ralvano.pbs.acc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountingAdminFacadeBean extends FacadeBean {

    /**
     * Inserts one periods row from the period's five fields, in column order.
     */
    public void addPeriod(Period period) {
        execute("insert into periods (id, date_from, date_to, is_open, is_closed) "
                + "values (?, ?, ?, ?, ?)", new Object[] {period.getId(), period.getFrom(),
                period.getTo(), period.getOpen(), period.getClosed()});
    }

    public Collection getPeriods() {
        // Periods come back ordered by their first day.
        return periods(" order by date_from", new Object[0]);
    }

    /**
     * Only the argument's id is read; returns null when no row has it, else the first match.
     */
    public Period getPeriod(Period period) {
        List periods = periods(" where id = ?", new Object[] {period.getId()});
        return periods.isEmpty() ? null : (Period)periods.get(0);
    }

    /**
     * where is appended right after the table name, so it must begin with a space, as in " where
     * id = ?" or " order by date_from"; params fill its placeholders in order. Columns map by
     * position: 0 id, 1 and 2 the dates, 3 and 4 the flags.
     */
    private List periods(String where, Object[] params) {
        List periods = new ArrayList();
        List rows = execute("select id, date_from, date_to, is_open, is_closed from periods"
                            + where, params);
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[])it.next();
            Period p = new Period((String)row[0]);
            p.setFrom((java.util.Date)row[1]);
            p.setTo((java.util.Date)row[2]);
            p.setOpen((Boolean)row[3]);
            p.setClosed((Boolean)row[4]);
            periods.add(p);
        }
        return periods;
    }

    /**
     * Sets only is_open and leaves is_closed as it was, so a closed period opened here stays
     * closed; checkPeriod accepts a period only when it is open and not closed.
     */
    public void openPeriod(Period period, Boolean open) {
        execute("update periods set is_open = ? where id = ?", new Object[] {open, period.getId()});
    }

    /**
     * Closing also clears is_open, so a closed period reads as both closed and not open.
     */
    public void closePeriod(Period period) {
        execute("update periods set is_open = ?, is_closed = ? where id = ?",
                new Object[] {Boolean.FALSE, Boolean.TRUE, period.getId()});
    }

    /**
     * The format row is written before its segments. pos counts from 0 in list order, so three
     * segments get 0, 1 and 2, the order getAccountFormat reads them back in.
     */
    public void addAccountFormat(AccountFormat format) {
        execute("insert into account_formats (id, mandatory_segments) values (?, ?)",
                new Object[] {format.getId(), new Integer(format.getMandatorySegments())});
        int pos = 0;
        for (Iterator it = format.getSegments().iterator(); it.hasNext();) {
            AccountFormat.FormatSegment fs = (AccountFormat.FormatSegment)it.next();
            execute("insert into format_segments (format_id, pos, description, seg_length) "
                    + "values (?, ?, ?, ?)",
                    new Object[] {format.getId(), new Integer(pos++), fs.getDescription(),
                                  fs.getLength()});
        }
    }

    public Collection getAccountFormats() {
        // Copies the map values into a new list whose order follows the HashMap, not the ids.
        return new ArrayList(getAccountFormatsMap().values());
    }

    /**
     * One query for the ids, then a full getAccountFormat per id, which is two more queries per
     * format; the map is keyed by format id.
     */
    public Map getAccountFormatsMap() {
        Map formats = new HashMap();
        for (Iterator it = values("select id from account_formats", new Object[0]).iterator();
             it.hasNext();) {
            AccountFormat af = getAccountFormat(new AccountFormat((String)it.next()));
            formats.put(af.getId(), af);
        }
        return formats;
    }

    /**
     * Only the argument's id is read; returns null when no format row has it, otherwise a new
     * object with its segments added in pos order.
     */
    public AccountFormat getAccountFormat(AccountFormat format) {
        Object[] row = first("select mandatory_segments from account_formats where id = ?",
                             new Object[] {format.getId()});
        if (row == null) {
            return null;
        }
        AccountFormat af = new AccountFormat(format.getId());
        af.setMandatorySegments(((Integer)row[0]).intValue());
        List rows = execute("select description, seg_length from format_segments "
                            + "where format_id = ? order by pos", new Object[] {format.getId()});
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] segment = (Object[])it.next();
            af.getSegments().add(new AccountFormat.FormatSegment((String)segment[0],
                                                                 (Long)segment[1]));
        }
        return af;
    }

    /**
     * Segments are deleted first, so no segment row is left with a format_id whose format row is
     * gone.
     */
    public void removeAccountFormat(AccountFormat format) {
        execute("delete from format_segments where format_id = ?", new Object[] {format.getId()});
        execute("delete from account_formats where id = ?", new Object[] {format.getId()});
    }

    public void addAccountType(AccountType accountType) {
        execute("insert into account_types (id, description) values (?, ?)",
                new Object[] {accountType.getId(), accountType.getDescription()});
    }

    public Collection getAccountTypes() {
        return accountTypes(" order by id", new Object[0]);
    }

    /**
     * Returns null when no type has the argument's id.
     */
    public AccountType getAccountType(AccountType accountType) {
        List types = accountTypes(" where id = ?", new Object[] {accountType.getId()});
        return types.isEmpty() ? null : (AccountType)types.get(0);
    }

    /**
     * As in periods, where must begin with a space; column 0 is the id and 1 the description.
     */
    private List accountTypes(String where, Object[] params) {
        List types = new ArrayList();
        List rows = execute("select id, description from account_types" + where, params);
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[])it.next();
            AccountType type = new AccountType((String)row[0]);
            type.setDescription((String)row[1]);
            types.add(type);
        }
        return types;
    }

    public void removeAccountType(AccountType accountType) {
        execute("delete from account_types where id = ?", new Object[] {accountType.getId()});
    }
}
