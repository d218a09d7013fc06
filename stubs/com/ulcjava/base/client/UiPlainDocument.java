/*
 * Stand-in for the UI framework's client text document (com.ulcjava): the plain document of its
 * text components, which takes the DocumentFilter that the extensions set.
 */
package com.ulcjava.base.client;

import javax.swing.text.PlainDocument;

public class UiPlainDocument extends PlainDocument {
}
