/*
 * An empty class with no fields or methods.
 */
package com.cynelin.office;

public class DataBindingInfo {
}
