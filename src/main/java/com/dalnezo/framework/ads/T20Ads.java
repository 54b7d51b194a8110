/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalnezo.framework.ads;

public class T20Ads  {

}
