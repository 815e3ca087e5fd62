/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.telverio.yueh.bean;

public class AddAddress {
}
