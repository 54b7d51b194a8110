/*
 * Stand-in for the GDT ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.qq.e.ads.interstitial;

/**
 * A type only: nothing creates one.
 */
public class InterstitialAD {
}
