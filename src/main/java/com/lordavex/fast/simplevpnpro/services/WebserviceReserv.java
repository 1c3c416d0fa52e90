/*
 * Declares a second Webservice type that adds no members of its own.
 */
package com.lordavex.fast.simplevpnpro.services;

public interface WebserviceReserv extends Webservice {}
