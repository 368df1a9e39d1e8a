/*
 * Checked exception carrying only a message; AccountHelper.getAccount throws it for bad segment
 * values.
 */
package com.ralvano.pbs.acc;

public class AccountException extends Exception {

    public AccountException(String msg){
        super(msg);
    }

}
