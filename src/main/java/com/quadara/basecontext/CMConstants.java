/*
 * Holds one compile-time switch, ADS_TESTING_MODE, fixed at false.
 */
package com.quadara.basecontext;

public class CMConstants {
    public final static boolean ADS_TESTING_MODE = false;
}
