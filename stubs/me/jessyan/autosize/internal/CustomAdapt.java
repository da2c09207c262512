// Stand-in for the unserved AndroidAutoSize library: a screen that gives its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true: the design size is a width; false: a height. */
    boolean isBaseOnWidth();

    /** The design width (or height) in dp. */
    float getSizeInDp();
}
