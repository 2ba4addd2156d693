package com.norroren.app;

import com.getcapacitor.BridgeActivity;

/**
 * MainActivity
 *
 * Extends BridgeActivity to load the Capacitor WebView bridge.
 * This Java class is intentionally minimal — just the Capacitor shell.
 */
public class MainActivity extends BridgeActivity {}
