package com.lanveza.util;

import static com.lanveza.enocean.support.Air.bytes;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * The BitUtil rules that the telegram decoders and encoders of the device classes rest on.
 */
class BitUtilTest {

	@Test
	void bitFieldsAreMsbFirstInArraysAndLsbFirstInInts() {
		// SmartDeviceConfig: message bytes D7 00 (little-endian) read high byte first give 215.
		assertEquals(215, BitUtil.getBits(bytes(0x00, 0xD7), 0, 16));
		// Offset 0 is bit 7 of byte 0; nibbles of byte 1 at offsets 8 and 12.
		assertEquals(1, BitUtil.getBits(bytes(0x80), 0, 1));
		assertEquals(0xA, BitUtil.getBits(bytes(0x00, 0xA5), 8, 4));
		assertEquals(0x5, BitUtil.getBits(bytes(0x00, 0xA5), 12, 4));
		// A 32-bit sender ID behind 5 header bytes, unsigned as long, signed as int.
		byte[] frame = bytes(0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFE);
		assertEquals(0xFFFFFFFEL, BitUtil.getLongBits(frame, 40, 32));
		assertEquals(-2, BitUtil.getBits(frame, 40, 32));
		// Thanos register frame: value in bits 0-15, register low byte 16-23, high nibble 24-27,
		// 8 in bits 28-31 (the LRN bit of DB0 set = data telegram).
		boolean[] bits = new boolean[32];
		BitUtil.setBits(bits, 0x1234, 0, 16);
		BitUtil.setBits(bits, 834 % 256, 16, 8);
		BitUtil.setBits(bits, 834 / 256, 24, 4);
		BitUtil.setBits(bits, 8, 28, 4);
		assertArrayEquals(bytes(0x12, 0x34, 0x42, 0x38), BitUtil.toBytes(bits));
		// A negative offset keeps its low bits (two's complement).
		BitUtil.setBits(bits, -5, 0, 8);
		assertEquals(0xFB, BitUtil.getBits(BitUtil.toBytes(bits), 0, 8));
		// 4BS teach-in with EEP A5-02-05, manufacturer 0x002, DB0 0x80.
		assertArrayEquals(bytes(0x08, 0x28, 0x02, 0x80), BitUtil.createTeachInData((byte) 2, (byte) 5, (byte) 0, (byte) 2, (byte) 0x80));
		// Int forms: bit 0 is the value 1; mesh byte with tx power in bits 3-5, network in 0-2.
		int mesh = BitUtil.writeBits(BitUtil.writeBits(BitUtil.setBit(0, 7), 5, 3), 2, 0);
		assertEquals(0xAA, mesh);
		assertEquals(5, BitUtil.readBits(mesh, 3, 3));
		assertEquals(2, BitUtil.readBits(mesh, 3, 0));
		assertTrue(BitUtil.isBitSet((byte) 0x80, 7));
		assertFalse(BitUtil.isBitSet(BitUtil.clearBit(mesh, 7), 7));
	}

	@Test
	void idsTurnIntoFourBytesAndBack() {
		assertArrayEquals(bytes(0x01, 0x85, 0xA3, 0xF2), BitUtil.toBytes(0x0185A3F2L));
		assertEquals(0x0185A3F2L, BitUtil.getLongBits(BitUtil.toBytes(0x0185A3F2L), 0, 32));
		// -1 (no ID / broadcast) is FF FF FF FF; read back unsigned it is 0xFFFFFFFF, as int -1.
		assertArrayEquals(bytes(0xFF, 0xFF, 0xFF, 0xFF), BitUtil.toBytes(-1L));
		assertEquals(0xFFFFFFFFL, BitUtil.getLongBits(BitUtil.toBytes(-1L), 0, 32));
		assertEquals(-1, BitUtil.bytesToInt(BitUtil.toBytes(-1L)));
		// Length prefix of the eBox file frames and signed 16-bit values with FF FF in front.
		assertEquals(70000, BitUtil.bytesToInt(BitUtil.toBytes(70000)));
		assertEquals(-12, BitUtil.bytesToInt(bytes(0xFF, 0xFF, 0xFF, 0xF4)));
		assertEquals((byte) 0xF2, BitUtil.idToByte(0x0185A3F2L));
	}

	@Test
	void hexForms() {
		assertEquals("0185A3F2", BitUtil.longToHex(0x0185A3F2L, false));
		assertEquals("0185A3F2", BitUtil.longToHex(0x0185A3F2L, true));
		assertEquals("FFFFFFFF", BitUtil.intToHex(-1, true));
		assertEquals("05", BitUtil.intToHex(5, false));
		// DeviceVectors builds "A5-02-05" from the last two digits of toPaddedHex.
		assertEquals("A5", BitUtil.toPaddedHex(0xA5).substring(6));
		assertEquals("0A", BitUtil.byteToHex((byte) 0x0A));
		assertEquals("0185A3F2", BitUtil.toHexString(bytes(0x01, 0x85, 0xA3, 0xF2)));
		assertArrayEquals(bytes(0x01, 0x85, 0xA3, 0xF2), BitUtil.hexToBytes("0185a3F2"));
		assertThrows(NumberFormatException.class, () -> BitUtil.hexToBytes("0X12"));
		assertThrows(IllegalArgumentException.class, () -> BitUtil.hexToBytes("185A3F2"));
		assertEquals("#0102FF", BitUtil.colorToHex(new Color(1, 2, 255)));
		assertEquals("#000000", BitUtil.colorToHex(null));
	}

	@Test
	void temperatureConversions() {
		assertEquals(68, BitUtil.toFahrenheit(20));
		assertEquals(20, BitUtil.toCelsius(68));
		assertEquals(-1, BitUtil.toCelsius(31));
		assertEquals(70.7, BitUtil.toFahrenheitPrecise(21.5));
		assertEquals(21.5, BitUtil.toCelsiusPrecise(70.7));
		// The Celsius spinners of AirSettingsPanel end at 50.0 and 15.0.
		assertEquals(50.0, BitUtil.toCelsiusPrecise(BitUtil.toFahrenheitPrecise(50.0)));
		assertEquals(15.0, BitUtil.toCelsiusPrecise(59.0));
	}

	@Test
	void linearRawScaling() {
		assertEquals(2.5, BitUtil.rawToValue(125, 0.0, 5.0, 0, 250));
		assertEquals(250, BitUtil.rawToIntValue(125L, 0, 500, 0, 250));
		assertEquals((byte) 128, BitUtil.valueToRaw(20.0, 0.0, 40.0, 0, 255));
		for (int raw = 0; raw <= 127; raw++) {
			assertEquals((byte) raw, BitUtil.valueToRaw(BitUtil.rawToValue(raw, 0.0, 12.7, 0, 127), 0.0, 12.7, 0, 127));
		}
	}
}
