/*
 * Stand-in for the UI framework's server-side text field (com.ulcjava).
 */
package com.ulcjava.base.application;

public class ULCTextField extends ULCComponent {
}
