/*
 * Carries video state as parallel public arrays, each preallocated with eight slots; String slots
 * start null, int slots start 0, and buzzer is a single value.
 */
package com.zendevo.zendevo.entity.basestation;

public class EventVideoStateCHG {
    public int enCh[] = new int[8];
    public int state[] = new int[8];
    public int battery_level[] = new int[8];
    public int wifiLevel[] = new int[8];
    public String mac[] = new String[8];
    public String name[] = new String[8];
    public int power_status[] = new int[8];
    public int temperature[] = new int[8];
    public int buzzer;
}
