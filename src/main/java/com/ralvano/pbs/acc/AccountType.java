/*
 * Serializable value with an account type's id, fixed at construction, and a settable description.
 */
package com.ralvano.pbs.acc;

import java.io.Serializable;

public class AccountType implements Serializable {

    private String id;
    private String description;

    public AccountType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
