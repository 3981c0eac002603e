package com.telvovex.sdk.common.request;

/**
 * The data a request is made from; a request reads what it needs.
 */
public class RequestData {
}
