/*
 * Wraps any object as an AWT Transferable so it can be handed over inside the same JVM as a
 * reference, without serialization. It offers exactly one flavor, a JVM-local object reference
 * typed as java.lang.Object.
 */
package com.lanveza.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public final class LocalObjectTransferable implements Transferable {
	
	private Object data;
	
	/**
	 * Static and shared by all instances; the MIME type is the JVM-local object reference type, so
	 * receivers get the same object instance.
	 */
	private static DataFlavor LOCAL_OBJECT_FLAVOR =
	new DataFlavor("application/x-java-jvm-local-objectref; class=java.lang.Object", "Local Object");

	public LocalObjectTransferable(final Object data) {
		this.data = data;
	}
	
	public final DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { LOCAL_OBJECT_FLAVOR };
    }

    public final boolean isDataFlavorSupported(final DataFlavor flavor) {
            return flavor.equals(LOCAL_OBJECT_FLAVOR);
    }

    public final Object getTransferData(final DataFlavor flavor) {
            if (flavor.equals(LOCAL_OBJECT_FLAVOR)) {
                    return data;
            }
            // Any other flavor yields null instead of an exception, so callers must check
            // isDataFlavorSupported or handle null.
            return null;
    }

}
