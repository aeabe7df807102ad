/*
 * Plain mutable holder for body and ambient temperature readings and their raw text.
 */
package com.telnodex.yst_a1;

public class TemperatureInfo {
    public float bodyTemp;
    public float ambientTemp;
    public float ambientTemp485;

    public String rawData;
    public String rawData485;

}
