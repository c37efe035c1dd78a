/*
 * Exposes one shared StatClick instance that keeps the default click-logging behaviour.
 */
package com.quadara.chimed_stat;

public class Stat {

    public static StatClick click = new StatClick(){};
}
