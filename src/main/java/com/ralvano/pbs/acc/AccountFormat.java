/*
 * Holds an account-number format: an id fixed at construction, a settable count of mandatory
 * segments, and an ordered list of segments, each with a description and a length.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountFormat implements Serializable {

    private String id;
    private int mandatorySegments;
    /**
     * Raw list of FormatSegment objects whose order is the segment order. getSegments returns this
     * same list, so callers add segments through it, and AccountingAdminFacadeBean stores that
     * order as pos.
     */
    private List segments = new ArrayList();

    public AccountFormat(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getMandatorySegments() {
        return mandatorySegments;
    }

    public void setMandatorySegments(int mandatorySegments) {
        this.mandatorySegments = mandatorySegments;
    }

    public List getSegments() {
        return segments;
    }

    public static class FormatSegment implements Serializable {

        private String description;
        private Long length;

        public FormatSegment(String description, Long length) {
            this.description = description;
            this.length = length;
        }

        public String getDescription() {
            return description;
        }

        public Long getLength() {
            return length;
        }
    }
}
