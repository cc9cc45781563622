/*
 * XML wrapper with root SmartSensorList holding devices as an inline list; ConfigFiles writes and
 * reads device lists through it.
 */
package com.lanveza.util;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="SmartSensorList")
public class SensorListHolder {
	@ElementList(inline = true, required = false, data = true, name = "SmartSensorList")
    private Vector<?> sensors;

    /**
     * Persister uses this constructor before filling the field; the list stays null if the file
     * has no entries, since it is not required.
     */
    public SensorListHolder() {
    }

    public SensorListHolder(Vector<?> l) {
        this.sensors = l;
    }

    public final Vector<?> getSensors() {
        return sensors;
    }
}
