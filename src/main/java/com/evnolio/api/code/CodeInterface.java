/*
 * Declares an interface with no methods; implementing it adds no behaviour.
 */
package com.evnolio.api.code;

public interface CodeInterface {
}
