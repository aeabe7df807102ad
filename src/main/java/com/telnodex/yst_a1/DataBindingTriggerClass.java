/*
 * Empty class with no members, so it holds no state or logic.
 */
package com.telnodex.yst_a1;

public class DataBindingTriggerClass {
}
