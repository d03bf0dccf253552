package com.gardavel.music;

/**
 * The values a composable lambda carries that the network helpers read: its arity and its
 * current value.
 */
public class ComposeHelpers {
    public int arity;
    public Object value;
}
