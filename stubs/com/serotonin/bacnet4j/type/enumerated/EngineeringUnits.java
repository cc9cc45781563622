/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): BACnet engineering units. Built from the numbers
 * in eep.xml and the EDE rows; toString() gives the standard name of units 0 to 189 (the EDE export
 * writes that table, upper-cased, into its units file, and the Excel sheet shows the names).
 */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

public class EngineeringUnits extends Enumerated {

    private static final String[] NAMES = {
            /* 0 */ "Square Meters", "Square Feet", "Milliamperes", "Amperes", "Ohms", "Volts",
            "Kilovolts", "Megavolts", "Volt Amperes", "Kilovolt Amperes",
            /* 10 */ "Megavolt Amperes", "Volt Amperes Reactive", "Kilovolt Amperes Reactive",
            "Megavolt Amperes Reactive", "Degrees Phase", "Power Factor", "Joules", "Kilojoules",
            "Watt Hours", "Kilowatt Hours",
            /* 20 */ "BTUs", "Therms", "Ton Hours", "Joules Per Kilogram Dry Air",
            "BTUs Per Pound Dry Air", "Cycles Per Hour", "Cycles Per Minute", "Hertz",
            "Grams Of Water Per Kilogram Dry Air", "Percent Relative Humidity",
            /* 30 */ "Millimeters", "Meters", "Inches", "Feet", "Watts Per Square Foot",
            "Watts Per Square Meter", "Lumens", "Luxes", "Foot Candles", "Kilograms",
            /* 40 */ "Pounds Mass", "Tons", "Kilograms Per Second", "Kilograms Per Minute",
            "Kilograms Per Hour", "Pounds Mass Per Minute", "Pounds Mass Per Hour", "Watts",
            "Kilowatts", "Megawatts",
            /* 50 */ "BTUs Per Hour", "Horsepower", "Tons Refrigeration", "Pascals", "Kilopascals",
            "Bars", "Pounds Force Per Square Inch", "Centimeters Of Water", "Inches Of Water",
            "Millimeters Of Mercury",
            /* 60 */ "Centimeters Of Mercury", "Inches Of Mercury", "Degrees Celsius",
            "Degrees Kelvin", "Degrees Fahrenheit", "Degree Days Celsius", "Degree Days Fahrenheit",
            "Years", "Months", "Weeks",
            /* 70 */ "Days", "Hours", "Minutes", "Seconds", "Meters Per Second", "Kilometers Per Hour",
            "Feet Per Second", "Feet Per Minute", "Miles Per Hour", "Cubic Feet",
            /* 80 */ "Cubic Meters", "Imperial Gallons", "Liters", "US Gallons",
            "Cubic Feet Per Minute", "Cubic Meters Per Second", "Imperial Gallons Per Minute",
            "Liters Per Second", "Liters Per Minute", "US Gallons Per Minute",
            /* 90 */ "Degrees Angular", "Degrees Celsius Per Hour", "Degrees Celsius Per Minute",
            "Degrees Fahrenheit Per Hour", "Degrees Fahrenheit Per Minute", "No Units",
            "Parts Per Million", "Parts Per Billion", "Percent", "Percent Per Second",
            /* 100 */ "Per Minute", "Per Second", "Psi Per Degree Fahrenheit", "Radians",
            "Revolutions Per Minute", "Currency 1", "Currency 2", "Currency 3", "Currency 4",
            "Currency 5",
            /* 110 */ "Currency 6", "Currency 7", "Currency 8", "Currency 9", "Currency 10",
            "Square Inches", "Square Centimeters", "BTUs Per Pound", "Centimeters",
            "Pounds Mass Per Second",
            /* 120 */ "Delta Degrees Fahrenheit", "Delta Degrees Kelvin", "Kilohms", "Megohms",
            "Millivolts", "Kilojoules Per Kilogram", "Megajoules", "Joules Per Degree Kelvin",
            "Joules Per Kilogram Degree Kelvin", "Kilohertz",
            /* 130 */ "Megahertz", "Per Hour", "Milliwatts", "Hectopascals", "Millibars",
            "Cubic Meters Per Hour", "Liters Per Hour", "Kilowatt Hours Per Square Meter",
            "Kilowatt Hours Per Square Foot", "Megajoules Per Square Meter",
            /* 140 */ "Megajoules Per Square Foot", "Watts Per Square Meter Degree Kelvin",
            "Cubic Feet Per Second", "Percent Obscuration Per Foot", "Percent Obscuration Per Meter",
            "Milliohms", "Megawatt Hours", "Kilo BTUs", "Mega BTUs",
            "Kilojoules Per Kilogram Dry Air",
            /* 150 */ "Megajoules Per Kilogram Dry Air", "Kilojoules Per Degree Kelvin",
            "Megajoules Per Degree Kelvin", "Newton", "Grams Per Second", "Grams Per Minute",
            "Tons Per Hour", "Kilo BTUs Per Hour", "Hundredths Seconds", "Milliseconds",
            /* 160 */ "Newton Meters", "Millimeters Per Second", "Millimeters Per Minute",
            "Meters Per Minute", "Meters Per Hour", "Cubic Meters Per Minute",
            "Meters Per Second Per Second", "Amperes Per Meter", "Amperes Per Square Meter",
            "Ampere Square Meters",
            /* 170 */ "Farads", "Henrys", "Ohm Meters", "Siemens", "Siemens Per Meter", "Teslas",
            "Volts Per Degree Kelvin", "Volts Per Meter", "Webers", "Candelas",
            /* 180 */ "Candelas Per Square Meter", "Degrees Kelvin Per Hour",
            "Degrees Kelvin Per Minute", "Joule Seconds", "Radians Per Second",
            "Square Meters Per Newton", "Kilograms Per Cubic Meter", "Newton Seconds",
            "Newtons Per Meter", "Watts Per Meter Per Degree Kelvin" };

    public EngineeringUnits(int value) {
        super(value);
    }

    @Override
    public String toString() {
        return nameFrom(NAMES);
    }
}
