package com.umeng.api.exp;

/**
 * Stand-in for the Umeng share SDK's exception (stubs/, see README): the failure a share listener
 * can be told of.
 */
public class UMSNSException extends Exception {
}
