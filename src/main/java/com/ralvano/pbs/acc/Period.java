/*
 * Serializable value holder for an accounting period: an id fixed at construction, a from/to date
 * range and two separate open and closed flags. The range and flags are stored as given, with no
 * checks between them.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.Date;

public class Period implements Serializable {

    private String id;
    private Date from;
    private Date to;
    /**
     * Both flags start FALSE, so a new period is neither open nor closed until a setter changes
     * it.
     */
    private Boolean open = Boolean.FALSE;
    private Boolean closed = Boolean.FALSE;

    public Period(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Boolean getClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }
}
