/*
 * Declares a public class with an empty body: no fields, no methods.
 */
package com.evlato.pack;

@SuppressWarnings("unused")
public class DataBindingInfo {

    
}
