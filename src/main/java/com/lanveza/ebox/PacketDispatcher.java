package com.lanveza.ebox;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.util.BitUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Builds the packets that the program sends through an eBox or BAP link when the link is its
 * radio, and dispatches the packets that such a link receives. Every frame that does not start
 * with the eBox or BAP header is one Java-serialized {@link TCMPacket}: a radio telegram (ESP3
 * packet type RADIO_ERP1, or RADIO_ERP2 for an ERP2 radio) with the RORG, the payload without
 * RORG, sender ID and status, the sender and destination IDs and the status, or a remote
 * management telegram (REMOTE_MAN_COMMAND) with function, manufacturer and message as data.
 */
public final class PacketDispatcher {

	/**
	 * Builds a radio telegram for the link.
	 * 
	 * @param argType
	 *            the RORG of the telegram
	 * @param argSenderID
	 *            the EnOcean ID the telegram is sent from (the radio's ID)
	 * @param argDestination
	 *            the destination ID, -1 for a broadcast
	 * @param argData
	 *            the payload without RORG, sender ID and status
	 * @param argStatus
	 *            the status byte
	 * @param argErp2
	 *            whether the radio sends ERP2 telegrams
	 * @return the serialized packet, or an empty array if it could not be serialized
	 */
	public static byte[] createRadioPacket(int argType, long argSenderID, long argDestination, byte[] argData, byte argStatus,
			boolean argErp2) {
		int type = argErp2 ? SensorMessage.RADIO_ERP2 : SensorMessage.RADIO_ERP1;
		return serialize(new TCMPacket(System.currentTimeMillis(), argData.length + 6, type, 0, 0, argType & 0xFF, argData.length, 0,
				argStatus & 0xFF, argData, new byte[0], BitUtil.toBytes(argSenderID), BitUtil.toBytes(argDestination), 0, 0, 0xFF));
	}

	/**
	 * Builds a remote management telegram for the link, sent from the radio itself.
	 * 
	 * @param argData
	 *            function (2 bytes), manufacturer (2 bytes) and message
	 * @param argDestination
	 *            the destination ID (4 bytes)
	 * @return the serialized packet, or an empty array if it could not be serialized
	 */
	public static byte[] createRemoteManPacket(byte[] argData, byte[] argDestination) {
		return serialize(new TCMPacket(System.currentTimeMillis(), argData.length, SensorMessage.REMOTE_MAN_COMMAND, 0, 0, 0, argData.length, 0, 0,
				argData, new byte[0], new byte[4], argDestination, 0, 0, 0xFF));
	}

	/**
	 * Decodes a packet received from a link and hands it on as a SensorMessage (no ERP2 radio).
	 * 
	 * @param argFrame
	 *            the received frame
	 */
	public static void dispatch(byte[] argFrame) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(argFrame)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!FileLink.isPacketClass(desc.getName()))
					throw new InvalidClassException(desc.getName(), "unexpected class in packet");
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy classes are not expected in a packet");
			}
		}) {
			new SensorMessage((TCMPacket) in.readObject(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static byte[] serialize(TCMPacket argPacket) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(argPacket);
			out.close();
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
