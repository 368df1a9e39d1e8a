/*
 * Pairs a parameter name with any value through two public, mutable fields.
 */
package com.ralvano.pbs.acc;

public class ParamCall {
    public String paramName;
    public Object data;

    public ParamCall(String paramName, Object data) {
        this.paramName = paramName;
        this.data = data;
    }
}
