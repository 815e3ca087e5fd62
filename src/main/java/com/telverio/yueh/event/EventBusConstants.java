/*
 * Non-final static strings named for data and sell-order refreshes.
 */
package com.telverio.yueh.event;

public class EventBusConstants {

    public static String  REFRESH_DATA="fresh_data";
    public static String  REFRESH_SELLORDER="fresh_sellorder";



}
