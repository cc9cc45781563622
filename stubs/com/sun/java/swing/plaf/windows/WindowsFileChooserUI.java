/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsFileChooserUI, which only the Windows JDK
 * ships. util.SensorFileManager creates it with a JFileChooser and calls installUI; here it is the
 * cross-platform Metal file chooser UI under that name, so the choosers work on Linux.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class WindowsFileChooserUI extends MetalFileChooserUI {

    public WindowsFileChooserUI(JFileChooser chooser) {
        super(chooser);
    }
}
