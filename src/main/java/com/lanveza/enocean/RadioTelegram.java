package com.lanveza.enocean;

import java.nio.ByteBuffer;

/**
 * Stores information about a radio telegram in EnOcean style.
 */
public final class RadioTelegram {
	
	/**
	 * The EnOcean short receiver id (4 bytes only) of this RadioTelegram.
	 */
	private byte[] shortReceiverId;

	/**
	 * The EnOcean receiver ID of this RadioTelegram.
	 */
	private long receiver;

	/**
	 * The data to send.
	 */
	private byte[] command;

	/**
	 * The type of this message.
	 */
	private int type;
	
	/**
	 * Returns the EnOcean short ID as byte array.
	 */
	public final byte[] getShortReceiverId() {
		return shortReceiverId;
	}
	
	/**
	 * Returns the long ID of the intended receiver.
	 * 
	 * @return Long ID of the receiver.
	 */
	public final long getReceiver() {
		return receiver;
	}

	/**
	 * @return The command bytes to send.
	 */
	public final byte[] getCommand() {
		return command;
	}

	/**
	 * Returns the message type.
	 * 
	 * @return The message type.
	 */
	public final int getType() {
		return type;
	}
	
	/**
	 * Constructor for a RadioTelegram.
	 * @param argReceiver The receiver ID.
	 * @param argCommand The command bytes.
	 * @param argType The message type.
	 */
	public RadioTelegram(final long argReceiver, final byte[] argCommand, final int argType) {
		receiver = argReceiver;
		// The command array is stored by reference, so later changes by the caller alter what gets
		// sent.
		command = argCommand;
		type = argType;
		
		// putLong writes big-endian, so bytes 4 to 7 are the low 32 bits: 0x0000000012345678 gives
		// {12, 34, 56, 78}. Any higher bits are dropped from the short ID.
		final byte[] recID = ByteBuffer.allocate(8).putLong(argReceiver).array();
		shortReceiverId = new byte[]{recID[4],recID[5],recID[6],recID[7]};
	}
	
}
