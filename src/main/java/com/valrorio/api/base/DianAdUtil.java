/*
 * Declares an empty public class with no fields or methods.
 */
package com.valrorio.api.base;

public class DianAdUtil {

}
