/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.galnolin.xinli.ui.activity;

public final class PlaceholderActivityJ {
}
