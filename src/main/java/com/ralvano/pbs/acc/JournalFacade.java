/*
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
package com.ralvano.pbs.acc;

public class JournalFacade {
}
