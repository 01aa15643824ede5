/*
 * Stand-in for AT Internet's CustomVar (see Tracker in this folder): the scope of a custom variable.
 */
package com.atinternet.tracker;

public class CustomVar {
    public enum CustomVarType {
        App, Screen
    }
}
