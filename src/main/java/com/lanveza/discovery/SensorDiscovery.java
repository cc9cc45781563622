/*
 * Finds sensors on the local network over UDP port 44465. A listener thread receives replies, and
 * the constructor that takes sensor IDs also starts a background worker. That worker broadcasts
 * one request per ID, two seconds apart, while a progress dialog tracks it. Requests and replies
 * start with the same constant int followed by a message type: 5 for a request, 6 for a reply.
 * Accepted replies reach the status window on the Swing event thread, and stop() ends the listener
 * by clearing the running flag and closing the shared socket.
 */
package com.lanveza.discovery;

import com.lanveza.gui.ProgressDialog;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public final class SensorDiscovery
{
	private Thread workerThread;
	private Thread listenerThread;
	private SensorFinderDialog statusWindow;

	/**
	 * Checked by the listener loop on every pass; volatile so a stop() from another thread is seen
	 * within one receive timeout.
	 */
	private volatile boolean running = true;
	private volatile DatagramSocket socket = null;
	/**
	 * Replies that carry this ebox ID are dropped; the one-argument constructor leaves it at 0, so
	 * replies with ebox ID 0 are dropped there.
	 */
	private long eboxId = 0;

	public SensorDiscovery(SensorFinderDialog argMeshStatusWindow)
	{
		statusWindow = argMeshStatusWindow;
		listenerThread = new Thread(createListenerTask());
		listenerThread.start();
	}

	public SensorDiscovery(SensorFinderDialog argMeshStatusWindow, Vector<Long> argSensorVector, long argEboxID)
	{
		statusWindow = argMeshStatusWindow;
		statusWindow.setExitEnabled(false);

		this.eboxId = argEboxID;
		listenerThread = new Thread(createListenerTask());
		listenerThread.start();

		final Vector sensorIds = argSensorVector;
		
		final SwingWorker worker = new SwingWorker()
		{
			private Void findSensors()
			{

				// Three IDs, for example, give progress values 0, 1 and 2 against a maximum of 3,
				// and the loop takes about six seconds because of the pause after each send.
				for (int i = 0; i < sensorIds.size(); i++)
				{
					firePropertyChange("progressInfo", (String) null, String.valueOf(sensorIds.get(i)));
					firePropertyChange("progress", null, i);

					sendRequest((Long) sensorIds.get(i));

					try
					{
						// Spaces requests two seconds apart; an interrupt only prints its trace
						// and the loop goes on with the next ID.
						Thread.sleep(2000);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}

				}

				firePropertyChange("progressInfo", (String) null, "");
				firePropertyChange("state", (SwingWorker.StateValue) null, SwingWorker.StateValue.DONE);

				statusWindow.setExitEnabled(true);
				return null;

			}

			@Override
			protected final Object doInBackground() throws Exception
			{
				return findSensors();
			}
		};

		// The dialog is parented to the first window the toolkit reports, and its maximum is the
		// number of IDs.
		final ProgressDialog progressDialog = new ProgressDialog(Window.getWindows()[0], "Finding sensor", worker, false);
		progressDialog.setProgressMax(sensorIds.size());
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

		worker.execute();

	}

	public final void stop()
	{
		// Clearing the flag first makes the listener leave its loop after the next timeout, or
		// after the failed receive caused by closing the socket below.
		running = false;
		listenerThread.interrupt();

		if (workerThread != null)
		{
			workerThread.interrupt();
		}

		if (socket != null)
		{
			socket.disconnect();
			socket.close();
			socket = null;
		}

	}

	private Runnable createListenerTask()
	{
		return new Runnable()
		{
			@Override
			public final void run()
			{

				byte[] buffer = new byte[10 * 1024];

				try
				{
					// Binds the same port that requests are sent to, so this host's own broadcasts
					// arrive here too; they carry type 5 and fall through the switch.
					socket = new DatagramSocket(44465);
					// The 500 ms timeout makes receive return regularly so the loop can recheck
					// running; the timeout exception is swallowed by the outer catch.
					socket.setSoTimeout(500);
				} catch (Exception ex)
				{
					ex.printStackTrace();
					return;
				}

				while (running)
				{

					try
					{
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);

						byte[] receivedBulkBytes = packet.getData();

						byte[] receivedBytesTrunkated = new byte[packet.getLength()];
						System.arraycopy(packet.getData(), 0, receivedBytesTrunkated, 0, packet.getLength());

						ByteArrayInputStream bais = new ByteArrayInputStream(receivedBulkBytes);
						DataInputStream dis = new DataInputStream(bais);

						if (dis.readInt() != 444650105)
						{
							continue;
						}

						try
						{
							int messageId = dis.readInt();

							switch (messageId)
							{
								// DiscoveryResponse
								case 6:
									// A reply is read in this order: sensor ID and ebox ID as
									// longs, a bacnet ID int, then a readUTF string with its
									// two-byte length prefix.
									final long temp_sensorID = dis.readLong();
									final long temp_eboxID = dis.readLong();
									final int temp_bacnetID = dis.readInt();
									final String temp_IP = dis.readUTF();

									if (temp_eboxID != eboxId)
									{
										// addSensor runs on the Swing event thread through
										// invokeLater, not on this listener thread.
										SwingUtilities.invokeLater(new Runnable()
										{
											@Override
											public void run()
											{
												statusWindow.addSensor(temp_sensorID, temp_eboxID, temp_bacnetID, temp_IP);
											}
										});
									}

									break;

							}

						} catch (Exception ex)
						{
							ex.printStackTrace();
						} finally
						{
							try
							{
								dis.close();
							} catch (Exception ex)
							{
							}

							try
							{
								bais.close();
							} catch (Exception ex)
							{
							}
						}

					} catch (Exception ex)
					{
					}
				}
				// Copied to a local because stop() may set the field to null at the same time.
				final DatagramSocket listenSocket = socket;
				if (listenSocket != null)
				{
					listenSocket.close();
				}

			}
		};
	}

	public final void sendRequest(long argID)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// A request is 16 bytes: the constant int, type 5, then the sensor ID as a long.
			dos.writeInt(444650105);
			dos.writeInt(5);
			dos.writeLong(argID);
			SensorDiscovery.broadcast(baos.toByteArray());
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	private static boolean broadcast(byte[] data)
	{
		List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>();

		try
		{
			NetworkInterface networkInterface;
			Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements())
			{
				networkInterface = ifaces.nextElement();
				if (!networkInterface.isLoopback() && networkInterface.isUp() && !networkInterface.isVirtual() && !networkInterface.isPointToPoint())
				{
					interfaces.add(networkInterface);
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (interfaces.size() == 0)
		{
			return false;
		}

		try
		{

			InetAddress broadcastAddr = InetAddress.getByName("255.255.255.255");

			DatagramPacket packet = new DatagramPacket(data, data.length, broadcastAddr, 44465);
			DatagramSocket datagramSocket;

			for (NetworkInterface ni : interfaces)
			{
				NetworkInterface selectedInterface = ni;

				if (selectedInterface.isLoopback() || selectedInterface.isVirtual())
				{
					continue;
				}

				Enumeration<InetAddress> addresses = selectedInterface.getInetAddresses();

				while (addresses.hasMoreElements())
				{
					InetAddress adapterAddress = addresses.nextElement();

					if (adapterAddress instanceof Inet6Address)
					{
						continue;
					}

					// Binding to each adapter's IPv4 address on an ephemeral port sends the
					// broadcast out through that adapter, so a host with two usable IPv4 addresses
					// sends two copies.
					datagramSocket = new DatagramSocket(new InetSocketAddress(adapterAddress, 0));
					try
					{
						datagramSocket.connect(broadcastAddr, 44465);
						datagramSocket.send(packet);
					} finally
					{
						datagramSocket.close();
					}

				}

			}

			// True once every address was tried; any exception stops the remaining sends and
			// returns false.
			return true;

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return false;
	}

}
