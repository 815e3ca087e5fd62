/*
 * Declares a class with no fields or methods of its own.
 */
package com.telverio.yueh.response;

public class ServiceResponse {
}
